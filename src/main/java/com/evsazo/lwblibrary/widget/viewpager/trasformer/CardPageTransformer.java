/*
 * Lays out ViewPager pages as a stack of cards. Pages to the right of the current one are scaled
 * down, pulled back over it and offset in a direction set by mode, while the current or leaving
 * page gets optional rotation and fade effects chosen by number codes. The transformer keeps the
 * builder itself and reads it on every frame, so setter calls made after build still take effect.
 * transformPage records the page's child index, then applyCardEffect picks either the front-card
 * effects or applyTransform by position.
 */
package com.evsazo.lwblibrary.widget.viewpager.trasformer;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import java.util.Set;
import java.util.TreeSet;

import app.listener.ViewFloatListener;

public class CardPageTransformer implements ViewPager.PageTransformer {
    private View currentView;
    private int currentIndex;
    private PageTransformerBuilder builder;

    private CardPageTransformer(PageTransformerBuilder builder) {
        this.builder = builder;
    }

    public static PageTransformerBuilder newBuilder() {
        return new PageTransformerBuilder();
    }

    public static class PageTransformerBuilder {
        private int offsetX = 40;
        private int offsetY = 40;
        private float rotation = -45;
        /**
         * Effect codes read by applyCardEffect: 99 turns off the front-card effects, 98 tilts and
         * slides the front card, and 97 fades it. The set drops duplicate codes.
         */
        private Set<Integer> effects = new TreeSet<>();
        private ViewPager viewPager;
        private int mode = 1;
        private ViewFloatListener pageListener;

        public PageTransformerBuilder addEffects(int... effects) {
            for (int effect : effects) {
                this.effects.add(effect);
            }
            return this;
        }

        public ViewPager.PageTransformer build(ViewPager viewPager) {
            this.viewPager = viewPager;
            // The limit is read once, here, so setOffscreenPageLimit must be called before build.
            // A limit of 3 stores 2, and applyTransform fades pages further right than 2.
            this.offscreenLimit = viewPager.getOffscreenPageLimit() - 1;
            return new CardPageTransformer(this);
        }

        public ViewPager getViewPager() {
            return viewPager;
        }

        private int currentPage = -1;
        /**
         * 设定透明度,默认不透明
         */
        private float startAlpha = 1f;
        private int offscreenLimit = 5;
        private float threshold = 0.8f;

        public PageTransformerBuilder setStartAlpha(float startAlpha) {
            this.startAlpha = startAlpha;
            return this;
        }

        public PageTransformerBuilder setPageListener(@NonNull ViewFloatListener pageListener) {
            this.pageListener = pageListener;
            return this;
        }

        public PageTransformerBuilder setOffsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public PageTransformerBuilder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public PageTransformerBuilder setMode(int mode) {
            this.mode = mode;
            return this;
        }
    }

    private void applyTransform(View view, float position) {

        // Set alpha
        if (position > builder.offscreenLimit && builder.startAlpha == 1f) {
            view.setAlpha(3 - position);
        }
        // Set scale
        float scale = (view.getWidth() - builder.offsetX * position) / view.getWidth();
        view.setScaleX(scale);
        view.setScaleY(scale);
        // Each listed mode cancels paging with -width * position so the pages stay stacked, then
        // adds 1.5 * offsetY per step: 1 down, 2 up, 3 right, 4 left, 11 right and down, 12 left
        // and down, 21 right and up, 22 left and up. Any other mode keeps only the scale. In mode
        // 1, width 400, offsetY 40 and position 1 give (-400, 60).
        int mode = builder.mode;
        if (mode != 1) {
            if (mode == 2) {
                view.setTranslationX(-view.getWidth() * position);
                view.setTranslationY(-builder.offsetY * 1.5f * position);
            } else if (mode == 3) {
                view.setTranslationX(-view.getWidth() * position + builder.offsetY * 1.5f * position);
                view.setTranslationY(0f);
            } else if (mode == 4) {
                view.setTranslationX(-view.getWidth() * position - builder.offsetY * 1.5f * position);
                view.setTranslationY(0f);
            } else if (mode != 11) {
                if (mode != 12) {
                    if (mode != 21) {
                        if (mode != 22) {
                            return;
                        }
                        view.setTranslationX(-view.getWidth() * position - builder.offsetY * 1.5f * position);
                    } else {
                        view.setTranslationX(-view.getWidth() * position + builder.offsetY * 1.5f * position);
                    }
                    view.setTranslationY(-builder.offsetY * 1.5f * position);
                    return;
                }
                view.setTranslationX(-view.getWidth() * position - builder.offsetY * 1.5f * position);
            } else {
                view.setTranslationX(-view.getWidth() * position + builder.offsetY * 1.5f * position);
            }
            view.setTranslationY(builder.offsetY * 1.5f * position);
            return;
        } else {
            view.setTranslationX(-view.getWidth() * position);
        }
        // Set translationY
        view.setTranslationY(builder.offsetY * 1.5f * position);
    }

    private void applyCardEffect(View view, float position) {
        // At position 0 or less the page gets no scale or stacking here, only the 98/97 effects
        // when 99 is absent and the listener call, and it becomes clickable.
        if (position <= 0f) {
            if (!builder.effects.contains(99)) {
                if (builder.effects.contains(98)) {
                    float cur = builder.rotation * Math.abs(position);
                    // Tilt grows with the swipe and snaps to the full angle past threshold. With
                    // -45 and 0.8, position -0.5 gives -22.5, while -0.9 gives -40.5, whose size
                    // exceeds 36, so -45 is used.
                    view.setRotation(Math.abs(cur) > Math.abs(builder.rotation) * builder.threshold ? builder.rotation : cur);
                    view.setTranslationX(view.getWidth() / 3f * position);
                    if (currentIndex >= 1) {
                        // Neighbours are found by ViewPager child order, not adapter position.
                        builder.getViewPager().getChildAt(currentIndex - 1).setRotation(0f);
                        builder.getViewPager().postInvalidate();
                    }
                    if (currentIndex < builder.getViewPager().getChildCount() - 2) {
                        builder.getViewPager().getChildAt(currentIndex + 1).setRotation(0f);
                        builder.getViewPager().postInvalidate();
                    }
                }
                if (builder.effects.contains(97)) {
                    // With startAlpha 1, position -0.25 gives 0.75. For any position from -1 to 0
                    // the result is at least 0, which is above -threshold, so startAlpha returns
                    // to 1 after this branch first runs.
                    float alpha = builder.startAlpha - builder.startAlpha * Math.abs(position);
                    if (alpha > -builder.threshold) {
                        builder.startAlpha = 1f;
                    }
                    view.setAlpha(alpha);
                    if (currentIndex >= 1) {
                        builder.getViewPager().getChildAt(currentIndex - 1).setAlpha(1f);
                        builder.getViewPager().postInvalidate();
                    }
                    if (currentIndex < builder.getViewPager().getChildCount() - 2) {
                        builder.getViewPager().getChildAt(currentIndex + 1).setAlpha(1f);
                        builder.getViewPager().postInvalidate();
                    }
                }
            }
            if (builder.pageListener != null) {
                builder.pageListener.setViewAlpha(view, position);
            }
            view.setClickable(true);
        } else if (position <= builder.offscreenLimit || builder.viewPager == null) {
            applyTransform(view, position);
            view.setClickable(false);
        } else {
            applyTransform(view, position);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void transformPage(View view, float position) {
        // The child scan runs only when a new view arrives. If the view is not among the children,
        // currentIndex keeps its old value.
        if (currentView != view) {
            currentView = view;
            for (int i = 0; i < builder.getViewPager().getChildCount(); i++) {
                if (builder.getViewPager().getChildAt(i) == currentView) {
                    currentIndex = i;
                }
            }
        }
        int cur = builder.currentPage;
        applyCardEffect(view, position);
    }
}
