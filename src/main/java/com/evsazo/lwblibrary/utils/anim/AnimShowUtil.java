/*
 * Plays view animations and notifies an AnimListener when each one is done. The three flip methods
 * turn views about the Y axis with ObjectAnimator, either swapping one view for another or
 * flipping a single view in or out. The two showAnim methods play a frame animation, either in a
 * LoadingDialog or in an ImageView. They add up the frame durations and post a delayed action
 * through a Handler to close the dialog or call the listener. Every listener passed in must be
 * non-null.
 */
package com.evsazo.lwblibrary.utils.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.evsazo.lwblibrary.widget.dialog.LoadingDialog;

public class AnimShowUtil {

    /**
     * 翻转-横
     */
    public static void FlipAnimatorYViewShow(View oldView,View newView,long time,AnimListener listener){
        // Integer division of the measured width puts the pivot at the centre; an unmeasured view
        // (width 0) pivots at x 0.
        oldView.setPivotX(oldView.getMeasuredWidth() / 2);    //这里把它的轴心设置到中心,x轴传的是宽的一半
        float scale = oldView.getResources().getDisplayMetrics().density; //获取屏幕的密度
        // Scaling by density keeps the camera equally far on any screen, e.g. 20000 × 3.0 = 60000
        // at density 3, so the near edge does not look stretched while it turns.
        float distance = 20000 * scale; //远近,距离
        oldView.setCameraDistance(distance);
        newView.setCameraDistance(newView.getResources().getDisplayMetrics().density * 20000);
        // The first half turns the old view edge-on, from 0 to 90 degrees, and the second half
        // brings the new view from -90 to flat, so the whole flip takes twice time.
        ObjectAnimator oldViewAnim = ObjectAnimator.ofFloat(oldView, "rotationY", 0, 90);
        ObjectAnimator newViewAnim = ObjectAnimator.ofFloat(newView, "rotationY", -90, 0);
        newViewAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }
            @Override
            public void onAnimationEnd(Animator animator) {
                //执行完一次动画的时候，要清空动画，以便下次在执行
                newView.clearAnimation();
            }
            @Override
            public void onAnimationCancel(Animator animator) {
            }
            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        oldViewAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }
            @Override
            public void onAnimationEnd(Animator animator) {
                //执行完一次动画的时候，要清空动画，以便下次在执行
                oldView.clearAnimation();
                //需要隐藏控件 ，让它不占空间
                oldView.setVisibility(View.GONE);
                // Rotation is reset while the view is hidden so it appears flat if it is shown
                // again later.
                oldView.setRotationY(0);
                newView.setVisibility(View.VISIBLE);
                newViewAnim.setDuration(time).start();
                // finish() fires here, when the new view's half starts, not when it ends.
                listener.finish();
            }
            @Override
            public void onAnimationCancel(Animator animator) {
            }
            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        oldViewAnim.setDuration(time).start();
    }

    /**
     * 翻转显示当前页面
     */
    public static void FlipAnimatorYViewShowIn(View view,long time,AnimListener listener){
        AnimatorSet mSet = new AnimatorSet();
        // The target is null here; mSet.setTarget(view) below gives both animators the view before
        // the set starts.
        ObjectAnimator animator = ObjectAnimator.ofFloat(null, "rotationY", -180, 0);
        animator.setDuration(time);//开始动画时间
        animator.setStartDelay(0);//延迟
        ObjectAnimator animAlpha = ObjectAnimator.ofFloat(null, "alpha", 0f,1f);
        // A zero duration makes the alpha change a jump at 250 ms, not a fade, so the view appears
        // partway through the turn when time is over 250.
        animAlpha.setStartDelay(250);//延迟
        animAlpha.setDuration(0);//开始动画时间
        mSet.playTogether(animator,animAlpha);
        mSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // This runs once the longer animator is done, i.e. after max(time, 250) ms.
                listener.finish();
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        mSet.setTarget(view);
        mSet.start();

    }


    /**
     * 隐藏当前页面
     */
    public static void FlipAnimatorYViewShowOut(View oldView,long time,AnimListener listener){
        AnimatorSet mSet = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(null, "rotationY", 0, 180);
        animator.setDuration(time);//开始动画时间
        animator.setStartDelay(0);//延迟
        ObjectAnimator animAlpha = ObjectAnimator.ofFloat(null, "alpha", 1f,0f);
        // Alpha drops to 0 at 250 ms, hiding the view partway through the turn.
        animAlpha.setStartDelay(250);//延迟
        animAlpha.setDuration(0);//开始动画时间
        mSet.playTogether(animator,animAlpha);
        mSet.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Rotation goes back to 0 but alpha stays 0, so the view ends flat and invisible.
                oldView.setRotationY(0);
                listener.finish();
            }

        });
        mSet.setTarget(oldView);
        mSet.start();
    }


    /**
     * 加载中执行动画
     */
    public static void showAnim(Context context, int animId){
        LoadingDialog animDialog = new LoadingDialog(context,animId);
        animDialog.show();

        AnimationDrawable animationDrawable = animDialog.getAnimationDrawable();
        animationDrawable.start();

        // Adding the frame durations gives one pass of the animation, e.g. 5 frames of 80 ms give
        // 400 ms; with no frames the dialog is dismissed almost at once.
        int animationTime = 0;
        for(int i=0;i<animationDrawable.getNumberOfFrames();++i){
            int duration = animationDrawable.getDuration(i);

            //每一帧动画的时间相加
            animationTime += duration;
        }

        // Handler() binds to the calling thread's Looper, so this must be called on a thread that
        // has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //关闭弹窗
                animDialog.dismiss();
            }
        },animationTime);
    }


    /**
     * 播放动画
     */
    public static void showAnim(ImageView imageView, AnimListener listener){

        // The cast throws ClassCastException unless the image's drawable is an AnimationDrawable.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();

        int animationTime = 0;
        for(int i=0;i<animationDrawable.getNumberOfFrames();++i){
            int duration = animationDrawable.getDuration(i);

            //每一帧动画的时间相加
            animationTime += duration;
        }

        // finish() runs after one pass; a looping drawable keeps playing after that.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.finish();
            }
        },animationTime);
    }
}
