/*
 * Renders bullet comments over the video and follows the player's life cycle as a control
 * component. setupDanmaku, called from every constructor, builds a DanmakuContext and an empty
 * parser and installs a draw callback. onPlayStateChanged then prepares, pauses, resumes, restarts
 * and clears the danmaku engine to match playback. addUserDanmaku creates single items and swaps
 * in DanmakuDrawer, which paints a tinted rounded background or sets a gradient per item. Taps
 * pass through a GestureDetector to DanmakuTouchHelper, which hit-tests items before falling back
 * to a view click.
 */
package com.evsazo.lwblibrary.video.danmaku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evsazo.lwblibrary.R;
import com.evsazo.lwblibrary.utils.LogUtil;

import java.util.HashMap;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.ui.widget.DanmakuView;

import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 视频弹幕view
 */
public class QDanmakuView extends DanmakuView implements IControlComponent {

    /**
     * Its parse() returns an empty Danmakus, so the engine starts with no items and all content
     * comes from addUserDanmaku.
     */
    private master.flame.danmaku.danmaku.parser.BaseDanmakuParser danmakuParser;

    /**
     * Shared by prepare() and addUserDanmaku; addUserDanmaku replaces its cache stuffer on each
     * added item.
     */
    private DanmakuContext danmakuContext;

    /**
     * Custom stuffer: measure adds padding, drawBackground paints per-item backgrounds, and
     * drawText has an empty body, so this class paints no text itself.
     */
    private class DanmakuDrawer extends SpannedCacheStuffer{
        /**
         * Its parity picks the gradient pair: even gives the first pair, odd the second. It
         * advances only when a new position is seen.
         */
        private int colorIndex = 0;

        /**
         * Position of the last item that got a gradient; -1 means none yet, so the first item with
         * a real position always counts as new.
         */
        private int lastPosition = -1;

        /**
         * One Paint is reused across draws, so the shader, color and typeface set for one item
         * stay on it until they are overwritten.
         */
        final Paint paint = new Paint();

        @Override
        public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
            // Items flagged isClick are not measured at all. Every other item gets 4 dp of padding
            // before the base measurement, so the padding counts toward its size.
            if(!danmaku.isClick){
                danmaku.padding =  PlayerUtils.dp2px(getContext(),4);
                super.measure(danmaku, paint, fromWorkerThread);
            }
        }

        @Override
        public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
            paint.setAntiAlias(true);

            if(danmaku.isClick){
                RectF rectF =  new RectF(0,0,0,0);
                canvas.drawRoundRect(rectF,0,0,paint);
            }else{
                // Three cases. An int[] background with a position gets a gradient shader. An
                // int[] background with position -1 gets a rounded tinted pill, and so does an
                // item without such a background.
                if(danmaku.backGround != null && danmaku.backGround instanceof int[]){
                    if(danmaku.position != -1){
                        RectF rectF =  new RectF(left - getResources().getDimensionPixelOffset(R.dimen.dp_2),top,
                                left + danmaku.paintWidth + getResources().getDimensionPixelOffset(R.dimen.dp_2),top+danmaku.paintHeight);
                        // The shader is rebuilt only when position differs from the previous one;
                        // e.g. positions 5, 5, 7 give the even pair for the first 5, no new shader
                        // for the second 5, then the odd pair for 7.
                        if(lastPosition != danmaku.position){
                            float [] positions = {0.5f, 1f};

                            int from;
                            int to;
                            if(colorIndex%2 == 0){
                                from = Color.parseColor("#D53FFA");
                                to = Color.parseColor("#17D53FFA");
                            }else{
                                from =  Color.parseColor("#FF9737");
                                to = Color.parseColor("#FF9737");
                            }
                            lastPosition = danmaku.position;
                            colorIndex++;
                            // The gradient spans paintWidth from the rect's left edge; with
                            // positions {0.5, 1}, the start color holds over the first half and
                            // then blends toward the end color.
                            Shader shader = new LinearGradient(rectF.left,0,rectF.left+danmaku.paintWidth,rectF.top+danmaku.paintHeight,
                                    new int[] {
                                            from,
                                            to
                                    }, positions, Shader.TileMode.CLAMP);
                            paint.setShader(shader);
                            return;
                        }
                    }else{
                        // Own items (userId set to 1 by addUserDanmaku) get a translucent red
                        // fill, and all others a translucent gray.
                        if(danmaku.userId != 0){
                            paint.setTypeface(Typeface.DEFAULT_BOLD);
                            paint.setColor(Color.parseColor("#65DD1A21"));
                        }else{
                            paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            paint.setColor(Color.parseColor("#65777777"));
                        }
                        // Corner radius of 20 dp; for rows shorter than 40 dp, the ends become
                        // full semicircles.
                        int maxRound = PlayerUtils.dp2px(getContext(),20);
                        RectF rectF =  new RectF(left,top,left+danmaku.paintWidth,top+danmaku.paintHeight);
                        canvas.drawRoundRect(rectF,maxRound,maxRound,paint);
                        return;
                    }
                }else{
                    if(danmaku.userId != 0){
                        paint.setTypeface(Typeface.DEFAULT_BOLD);
                        paint.setColor(Color.parseColor("#65DD1A21"));
                    }else{
                        paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        paint.setColor(Color.parseColor("#65777777"));
                    }
                    int maxRound = PlayerUtils.dp2px(getContext(),20);
                    RectF rectF =  new RectF(left,top,left+danmaku.paintWidth,top+danmaku.paintHeight);
                    canvas.drawRoundRect(rectF,maxRound,maxRound,paint);
                }
            }
        }

        @Override
        public void drawText(BaseDanmaku danmaku, String lineText, Canvas canvas,
                                float left, float top, Paint paint) {

        }
    }

    /**
     * Hit-testing helper bound to this view; onSingleTapUp asks it which items lie under a tap.
     */
    private master.flame.danmaku.ui.widget.DanmakuTouchHelper clickHandler;

    /**
     * Both XML constructors cap the rows at 3 through setupDanmaku.
     */
    public QDanmakuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupDanmaku(3);
    }

    public QDanmakuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupDanmaku(3);
    }

    /**
     * Stores the callback before setupDanmaku runs, so setup keeps it instead of installing the
     * default one.
     */
    public QDanmakuView(@NonNull Context context,master.flame.danmaku.controller.DrawHandler.Callback callback) {
        super(context);
        this.callback = callback;
        setupDanmaku(3);
    }


    /**
     * maxLines is stored under key 1 of the max-lines map. That is the same type number
     * addUserDanmaku passes to createDanmaku(1), so the cap applies to those items.
     */
    private void setupDanmaku(int maxLines){
        clickHandler =  master.flame.danmaku.ui.widget.DanmakuTouchHelper.instance(this);
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(1, maxLines);
        danmakuContext =  DanmakuContext.create();

        // Style 2 with value 3.0, no duplicate merging, speed factor 1.2, text scale 1.2 and
        // margin 40. The plain SpannedCacheStuffer set here stays until addUserDanmaku swaps in
        // DanmakuDrawer.
        danmakuContext.setDanmakuStyle(2, 3.0f).setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.2f).setScaleTextSize(1.2f).setCacheStuffer(new SpannedCacheStuffer(),
                null).setMaximumLines(maxLinesPair).preventOverlapping(null).setDanmakuMargin(40);

        danmakuParser =  new master.flame.danmaku.danmaku.parser.BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        };

        // Keeps a caller-supplied callback. Otherwise the default one calls start() once preparation
        // is reported.
        callback = callback != null ? callback : new master.flame.danmaku.controller.DrawHandler.Callback() {

            @Override
            public void prepared() {
                LogUtil.Companion.d("##prepared");
                start();
            }

            @Override
            public void updateTimer(DanmakuTimer timer) {

            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {

            }

            @Override
            public void drawingFinished() {
                LogUtil.Companion.d("##drawingFinished");
            }
        };
        // Goes through the overridden setCallback, which also keeps the callback field in step
        // with the engine.
        setCallback(callback);
        showFPS(false);
        enableDanmakuDrawingCache(false);
    }

    /**
     * Adds one item only when content is non-empty; null or empty content is ignored. tag marks
     * the item, a showTime of 0 means shortly after now, and isMyself picks the own-item fill.
     */
    public void addUserDanmaku(String tag, String content, long showTime,boolean isMyself) {
        if(content != null && !content.equals("")){

            // Installs a fresh DanmakuDrawer on every call, so its colorIndex and lastPosition
            // start again from 0 and -1.
            danmakuContext.setCacheStuffer(new DanmakuDrawer(),null);
            BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1);
            if (danmaku == null) {
                return ;
            }

            Drawable img =  ContextCompat.getDrawable(getContext(), R.drawable.icon_user_defualt);
            int max = PlayerUtils.dp2px(getContext(),24);
            img.setBounds(0,0,max,max);

            danmaku.text = "\t"+content+"\t";
            danmaku.textSize = PlayerUtils.dp2px(getContext(),13);
            danmaku.tag = tag;
            // Position -1 keeps the item out of DanmakuDrawer's gradient branch, so it always gets
            // the rounded tinted background.
            danmaku.position = -1;
            danmaku.priority = 0;
            danmaku.isLive = false;
            // A showTime of 0 schedules the item 1200 after getCurrentTime(); e.g. at 10000 it
            // shows at 11200. Any other value is used as the absolute show time.
            if(showTime == 0){
                danmaku.setTime(getCurrentTime() + 1200);
            }else{
                danmaku.setTime(showTime);
            }

            danmaku.textColor = Color.WHITE;
            danmaku.textShadowColor = Color.WHITE;
            // DanmakuDrawer reads userId only as zero or non-zero to pick the fill color.
            danmaku.userId = isMyself ? 1 : 0;
            addDanmaku(danmaku);
        }

    }


    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    /**
     * Maps player states to engine calls. IDLE releases the engine, PAUSED pauses only a prepared
     * engine, PLAYING resumes only one that is both prepared and paused, and COMPLETED empties it.
     * ERROR, BUFFERED and unlisted states do nothing.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
                release();
                break;
            case VideoView.STATE_PAUSED:
                if (isPrepared()) pause();
                break;
            case VideoView.STATE_PREPARING:
                // Runs on every preparation, so prepare is handed the same parser and context again each
                // time.
                if (isPrepared()) restart();
                prepare(danmakuParser,danmakuContext);
                break;
            case VideoView.STATE_PLAYING:
                if (isPrepared() && isPaused()) resume();
                break;
            case VideoView.STATE_ERROR:
                break;
            case VideoView.STATE_BUFFERED:
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                // On completion, clear() runs before clearDanmakusOnScreen().
                clear();clearDanmakusOnScreen();
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }



    /**
     * Built during field initialization with the view's context, which happens after the
     * superclass constructor and before setupDanmaku in each constructor body.
     */
    private  GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            boolean result = false;
            // Hit-tests the tap position. If any item is hit, the hit items go to performDanmakuClick; otherwise performViewClick
            // handles the tap, and its result is what gets returned.
            IDanmakus clickDanmakus = clickHandler.touchHitDanmaku(e.getX(),e.getY());
            if (clickDanmakus!= null && !clickDanmakus.isEmpty()) {
                result = clickHandler.performDanmakuClick(clickDanmakus,false);
            }else{
                Log.e("TAG", "onSingleTapUp clickDanmakus:"+(clickDanmakus == null ? 0 : clickDanmakus.size())+"/isEventConsumed:"+false);
                result = clickHandler.performViewClick();
            }
            return result;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                float distanceY) {
            return false;
        }

    });

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector only observes the event; its result is ignored, and the view's own handling
        // decides the return value.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    /**
     * Holds the engine callback. It is written by setCallback and by the third constructor, and
     * setupDanmaku reads it to keep an existing callback.
     */
    private master.flame.danmaku.controller.DrawHandler.Callback callback;


    @Override
    public void setCallback(master.flame.danmaku.controller.DrawHandler.Callback callback) {
        super.setCallback(callback);
        this.callback =  callback;
    }
}
