/*
 * Shows a list of tips one at a time, each with an optional round thumbnail and a title, sliding
 * the next tip up from below while the current one slides out upward. Two inflated copies of the
 * same layout take turns. The one not on screen is bound to the next tip and animated in, and the
 * other is animated out. The end of each slide-in starts the next switch, so calling setTipBeans
 * once keeps the cycle running indefinitely. Taps report the tip stored in currentTip, which each
 * switch updates.
 */
package com.evsazo.lwblibrary.widget.tip;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evsazo.lwblibrary.R;
import com.evsazo.lwblibrary.bean.TipBean;
import com.evsazo.lwblibrary.utils.BitmapUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TipView extends FrameLayout {
    private View firstTipView;
    private View secondTipView;
    private Animation tipInAnimation;
    private Animation tipOutAnimation;
    /**
     * Wall-clock time of the last animation-driven switch, used to ignore end callbacks that
     * arrive less than a second after the previous switch.
     */
    private long lastSwitchTime;
    private OnTipClickListener tipClickListener;
    private List<TipBean> tips;
    /**
     * Counts tips handed out so far rather than pointing at one; getNextTip wraps it with modulo,
     * and its parity picks which view is bound next.
     */
    private int tipIndex = 0;
    private TipBean currentTip = null;

    public interface OnTipClickListener {
        void onTipClick(TipBean tipBean);
    }

    public TipView(Context context) {
        this(context, null);
    }

    public TipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
        initAnimations();
    }

    private void initAnimations() {
        tipOutAnimation = createAnimation(0.0f, -1.0f);
        tipInAnimation = createAnimation(1.0f, 0.0f);
        tipInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onTipAnimationEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void initViews(Context context) {
        firstTipView = LayoutInflater.from(context).inflate(R.layout.view_tip_in, null);
        secondTipView = LayoutInflater.from(context).inflate(R.layout.view_tip_in, null);
        secondTipView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (tipClickListener != null) {
                    tipClickListener.onTipClick(currentTip);
                }
            }
        });
        // Added in this order so firstTipView is the top child until flipTip starts reordering
        // them with bringChildToFront.
        addView(secondTipView);
        addView(firstTipView);
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Slides vertically by fractions of the view's own height: (0, -1) moves up out of view and
     * (1, 0) moves in from one height below. Each run waits 3000 ms and then takes 1000 ms, so a
     * tip rests about 3 s before each slide.
     */
    private Animation createAnimation(float start, float end) {
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, start,
                Animation.RELATIVE_TO_SELF, end);
        anim.setDuration(1000L);
        anim.setStartOffset(3000);
        anim.setInterpolator(new DecelerateInterpolator());
        return anim;
    }

    public int getCurTipIndex() {
        return tipIndex;
    }

    public void setCurTipIndex(int tipIndex) {
        this.tipIndex = tipIndex;
    }

    public void setOnClickListener(OnTipClickListener l) {
        tipClickListener = l;
    }

    /**
     * Restarts from the first tip. With three tips, bindTip puts tip 0 on firstTipView (index
     * becomes 1). flipTip then sees an odd index and binds tip 1 on secondTipView (index 2).
     */
    public void setTipBeans(List<TipBean> TxtBeans) {
        this.tips = TxtBeans;
        tipIndex = 0;
        bindTip(firstTipView);
        flipTip();
    }

    public void setTipInView(View view) {
    }

    public void setTipOutView(View view) {
    }

    /**
     * Returns the tip at the index modulo the list size, then advances the index. With 3 tips and
     * index 4, it returns tips[1] and leaves the index at 5. An empty or null list returns null
     * and leaves the index unchanged.
     */
    private TipBean getNextTip() {
        if (isListEmpty(tips)) {
            return null;
        }
        return tips.get(tipIndex++ % tips.size());
    }

    private void bindTip(View view) {
        CircleImageView tipThumb = view.findViewById(R.id.tip_thumb);
        TextView tipContent = view.findViewById(R.id.tip_content);
        TipBean tipBean = getNextTip();
        // With no tip, the view keeps its old tag and text, so currentTip can end up null or
        // stale.
        if (tipBean == null) {
            return;
        }
        // The tag lets flipTip read back which tip a view shows without keeping a separate record.
        view.setTag(tipBean);
        // Empty titles or thumbnails leave whatever the recycled view showed for an earlier tip.
        if (!TextUtils.isEmpty(tipBean.getTitle())) {
            tipContent.setText(tipBean.getTitle());
        }
        if (!TextUtils.isEmpty(tipBean.getThumb())) {
            BitmapUtil.displayImage(tipBean.getThumb(), tipThumb, getContext());
        }
    }

    private void flipTip() {
        View targetView = null;
        // The index has already been advanced by earlier bindTip calls, so the parity alternates
        // the roles. For example, an even index binds the next tip into firstTipView and slides it
        // in while secondTipView slides out.
        if (tipIndex % 2 == 0) {
            bindTip(firstTipView);
            secondTipView.startAnimation(tipOutAnimation);
            firstTipView.startAnimation(tipInAnimation);
            targetView = secondTipView;
        } else {
            bindTip(secondTipView);
            firstTipView.startAnimation(tipOutAnimation);
            secondTipView.startAnimation(tipInAnimation);
            targetView = firstTipView;
        }
        bringChildToFront(targetView);
        // The outgoing view holds the tip on screen until the slide starts, so a tap means that tip.
        currentTip = (TipBean) targetView.getTag();
    }

    private void onTipAnimationEnd() {

        // Drops end callbacks that come within 1000 ms of the previous switch, so the cycle cannot
        // be sped up by extra callbacks.
        if (System.currentTimeMillis() - lastSwitchTime < 1000) {
            return;
        }
        lastSwitchTime = System.currentTimeMillis();
        flipTip();
    }

}
