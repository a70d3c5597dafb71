package com.evsazo.lwblibrary.utils;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Builds LayoutParams whose height follows a width:height ratio. Height is the width divided by
 * w/h, truncated to int, plus a small per-method offset.
 */
public class TCLayoutParamsUtil {

    private static TCLayoutParamsUtil layoutParamsUtil;
    /**
     * Lazily creates one shared instance. The class holds no other state, so every caller gets
     * equivalent behaviour.
     */
    public static TCLayoutParamsUtil  getInstance(){
        if(layoutParamsUtil == null){
            layoutParamsUtil = new TCLayoutParamsUtil();
        }
        return layoutParamsUtil;
    }

    /**
     * The activity argument is not used; this behaves exactly like getInstance().
     */
    public static TCLayoutParamsUtil  getInstance(Activity activity){
        if(layoutParamsUtil == null){
            layoutParamsUtil = new TCLayoutParamsUtil();
        }
        return layoutParamsUtil;
    }

    /**
     * 获取AbsListView布局的LayoutParams
     * @param oneW 宽度
     * @param w 宽的份数
     * @param h 高的份数
     */
    public AbsListView.LayoutParams getALVLayoutParams(int oneW , int w , int h){
        // Example: oneW=1080, w=16, h=9 gives 1080/1.777… = 607.5, truncated to 607, plus 1 = 608.
        // Because of the +1 the result is always above the exact height, even when the division is
        // exact. Both w and h need to be positive.
        return new AbsListView.LayoutParams(oneW , (int) (oneW/((double)w/(double)h))+1);
    }

    /**
     * 获取AbsListView布局的LayoutParams，宽度为屏幕宽度
     * @param w 宽的份数
     * @param h 高的份数
     */
    public AbsListView.LayoutParams getALVLayoutParams(Activity activity , int w , int h){
        int oneW = TCSystemUtil.getWidthPixels(activity);
        // The width is read from the current display metrics on each call, so it follows the
        // orientation at the time of the call.
        return new AbsListView.LayoutParams(oneW , (int) (TCSystemUtil.getWidthPixels(activity)/((double)w/(double)h))+1);
    }

    /**
     * 获取AppBarLayout布局的LayoutParams
     * @param oneW 宽度
     * @param w 宽的份数
     * @param h 高的份数
     */
    public AppBarLayout.LayoutParams getAppLLayoutParams(int oneW , int w , int h){
        return new AppBarLayout.LayoutParams(oneW , (int) (oneW/((double)w/(double)h))+1);
    }

    /**
     * 获取ConstraintLayout布局的LayoutParams，宽度为屏幕宽度
     * @param w 宽的份数
     * @param h 高的份数
     */
    public ConstraintLayout.LayoutParams getCLLayoutParams(Activity activity , int w , int h){
        int oneW = TCSystemUtil.getWidthPixels(activity);
        return new ConstraintLayout.LayoutParams(oneW , (int) (TCSystemUtil.getWidthPixels(activity)/((double)w/(double)h))+1);
    }

    /**
     * 获取CollapsingToolbarLayout布局的LayoutParams
     * @param oneW 宽度
     * @param w 宽的份数
     * @param h 高的份数
     */
    public CollapsingToolbarLayout.LayoutParams getCoLLayoutParams(int oneW , float w , float h){
        // Height depends on the float that MoneyUtil.floatTomoney returns for w, h and "#.##", not
        // on w/h computed directly.
        float wh = MoneyUtil.floatTomoney(w,h,"#.##");
        return new CollapsingToolbarLayout.LayoutParams(oneW , (int) (oneW/wh)+1);
    }

    /**
     * 获取FrameLayout布局的LayoutParams
     * @param oneW 宽度
     * @param w 宽的份数
     * @param h 高的份数
     */
    public FrameLayout.LayoutParams getFLLayoutParams(int oneW , int w , int h){
        // This overload adds 3, not 1, so for the same width it returns a height 2 px larger than
        // the other int overloads.
        return new FrameLayout.LayoutParams(oneW , (int) (oneW/((double)w/(double)h))+3);
    }

    /**
     * 获取FrameLayout布局的LayoutParams，宽度为屏幕宽度
     * @param w 宽的份数
     * @param h 高的份数
     */
    public FrameLayout.LayoutParams getFLLayoutParams(Activity activity , int w , int h){
        int oneW = TCSystemUtil.getWidthPixels(activity);
        return new FrameLayout.LayoutParams(oneW , (int) (TCSystemUtil.getWidthPixels(activity)/((double)w/(double)h))+1);
    }

    /**
     * 获取LinearLayout布局的LayoutParams
     * @param oneW 宽度
     * @param w 宽的份数
     * @param h 高的份数
     */
    public LinearLayout.LayoutParams getLLLayoutParams(int oneW , int w , int h){
        return new LinearLayout.LayoutParams(oneW , (int) (oneW/((double)w/(double)h))+1);
    }

    /**
     * 获取LinearLayout布局的LayoutParams，宽度为屏幕宽度
     * @param w 宽的份数
     * @param h 高的份数
     */
    public LinearLayout.LayoutParams getLLLayoutParams(Activity activity , int w , int h){
        int oneW = TCSystemUtil.getWidthPixels(activity);
        return new LinearLayout.LayoutParams(oneW , (int) (TCSystemUtil.getWidthPixels(activity)/((double)w/(double)h))+1);
    }

    /**
     * 获取RelativeLayout布局的LayoutParams
     * @param oneW 宽度
     * @param w 宽在总数中所占的比例
     * @param h 高在总数中所占的比例
     */
    public ViewGroup.LayoutParams getRLLayoutParams(int oneW , float w , float h){
        float wh = MoneyUtil.floatTomoney(w,h,"#.##");
        // No offset here: the height is oneW / wh truncated. A RelativeLayout.LayoutParams is
        // returned behind the ViewGroup.LayoutParams type.
        return new RelativeLayout.LayoutParams(oneW , (int) ((oneW/wh)));
    }

    /**
     * 获取ViewGroup布局的LayoutParams
     * @param oneW 宽度
     * @param w 宽的份数
     * @param h 高的份数
     */
    public ViewGroup.LayoutParams getVGLayoutParams(int oneW , int w , int h){
        return new ViewGroup.LayoutParams(oneW , (int) (oneW/((double)w/(double)h))+1);
    }

    /**
     * 获取ViewGroup布局的LayoutParams，宽度为屏幕宽度
     * @param w 宽的份数
     * @param h 高的份数
     */
    public ViewGroup.LayoutParams getVGLayoutParams(Activity activity , int w , int h){
        int oneW = TCSystemUtil.getWidthPixels(activity);
        return new ViewGroup.LayoutParams(oneW , (int) (TCSystemUtil.getWidthPixels(activity)/((double)w/(double)h))+1);
    }

}
