/*
 * ViewPager page transformer that stacks pages to the right of the current one as scaled, shifted
 * cards, and can rotate or fade the page leaving on the left. All settings live in one private
 * PageState whose fields start at zero, null or empty. transformPage records the page and passes
 * it to applyPageEffect, which picks by the sign of position. With default state, every page to
 * the right goes through applyCardTransform, but with cardLayer 0 its scale stays 1, and with
 * cardDirection 0 no direction case matches.
 */
package com.welbelio.transformer.library;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.listener.ViewFloatListener;

import java.util.HashSet;
import java.util.Set;

/**
 * 描述：卡片式了拖拽
 */

public class CardPageTransformer implements ViewPager.PageTransformer {
    private PageState state = new PageState(); // 全局状态管理
    private View lastView; // 上一次的View
    private int lastPosition; // 上一次的位置

    /**
     * 状态类
     */
    public static class PageState {
        int callBackPosition;
        Set<Integer> filterCardIndex = new HashSet<>();
        int cardTranslationY;
        float rotation;
        float threshold;
        float alpha;
        float pageAlpha;
        ViewFloatListener customPageAnimationListener;
        int filterOffset2;
        ViewPager viewPager;
        int cardLayer;
        int cardDirection;
    }

    /**
     * 页面切换模式
     * <p>
     * 应用卡片模式 的效果
     *
     * @param view     the view
     * @param position the position
     */
    private void applyCardTransform(View view, float position) {
        // The scale is (width - cardLayer*position)/width, done in float. For example, width 1000,
        // cardLayer 100 and position 2 give 0.8, so each deeper card is smaller.
        float s = (view.getWidth() - (state.cardLayer * position)) / view.getWidth();
        view.setScaleX(s);
        view.setScaleY(s);
        // 按卡片方向平移
        switch (state.cardDirection) {
            case 1:
                view.setTranslationX(-view.getWidth() * position);
                view.setTranslationY(state.cardTranslationY * 1.5f * position);
                break;
            case 2:
                view.setTranslationX(-view.getWidth() * position);
                view.setTranslationY(-state.cardTranslationY * 1.5f * position);
                break;

            case 21:
                view.setTranslationX(-view.getWidth() * position + state.cardTranslationY * 1.5f * position);
                view.setTranslationY(-state.cardTranslationY * 1.5f * position);
                break;
            case 22:
                view.setTranslationX(-view.getWidth() * position - state.cardTranslationY * 1.5f * position);
                view.setTranslationY(-state.cardTranslationY * 1.5f * position);
                break;
            case 12:

                view.setTranslationX(-view.getWidth() * position - state.cardTranslationY * 1.5f * position);
                view.setTranslationY(state.cardTranslationY * 1.5f * position);
                break;
            case 11:

                view.setTranslationX(-view.getWidth() * position + state.cardTranslationY * 1.5f * position);
                view.setTranslationY(state.cardTranslationY * 1.5f * position);
                break;
            case 3:
                view.setTranslationX(-view.getWidth() * position + state.cardTranslationY * 1.5f * position);
                view.setTranslationY(0);
                break;
            case 4:
                view.setTranslationX(-view.getWidth() * position - state.cardTranslationY * 1.5f * position);
                view.setTranslationY(0);
                break;

        }
    }

    @SuppressLint("NewApi")
    @Override
    public void transformPage(View page, float position) {

        if (lastView != page) {
            lastView = page;
        }

        int callBackPosition = state.callBackPosition;

        applyPageEffect(page, position);

    }

    /**
     * 执行效果
     *
     * @param page     the page
     * @param position the position
     */
    private void applyPageEffect(View page, float position) {
        // Zero or less means the current page or one leaving to the left.
        if (position <= 0) {
            page.setTranslationX(0);
            // Having 99 in the set turns off both built-in effects, and 98 wins over 97 when both
            // are present.
            if (!state.filterCardIndex.contains(99)) {
                if (state.filterCardIndex.contains(98)) {
                    // 叠加 旋转动画
                    float rotation = state.rotation * Math.abs(position);
                    // The angle grows with |position| but jumps to state.rotation once its size
                    // passes |rotation|*threshold. For example, rotation 30 and threshold 0.5 at
                    // position -0.6 give 18, which is more than 15, so the result is 30.
                    page.setRotation(Math.abs(rotation) > Math.abs(state.rotation) * state.threshold ? state.rotation : rotation);
                    // Replaces the zero translation set just above and slides the page a third of
                    // its width per unit of position.
                    page.setTranslationX(page.getWidth() / 3F * position);
                } else if (state.filterCardIndex.contains(97)) {
                    // 叠加渐变动画
                    float alpha = state.alpha - state.alpha * Math.abs(position);
                    if (alpha > -state.threshold) {
                        state.pageAlpha = 1f;
                    }
                    page.setAlpha(alpha);
                }
            }

            // The listener runs after the built-in effects, so it can override them.
            if (state.customPageAnimationListener != null) {
                state.customPageAnimationListener.setViewAlpha(page, position);
            }
            page.setClickable(true);

        } else {
            // Pages up to filterOffset2 become cards, or all of them when no viewPager is set. For
            // example, with filterOffset2 2, positions 1 and 2 are stacked and position 3 gets its
            // translation reset, while its scale is left as it was.
            if (position <= state.filterOffset2 || state.viewPager == null) {
                // 应用 卡片模式
                applyCardTransform(page, position);
                page.setClickable(false);
            } else {
                page.setTranslationX(0);
                page.setTranslationY(0);
            }
        }

    }
}
