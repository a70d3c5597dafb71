/*
 * Supplies the pages of a ViewPager2 welcome walkthrough. Each page draws a background and an
 * overlay image taken from the same index of two parallel arrays. Pages before the last show a
 * next button that moves the pager on, and the last page shows an enter button instead. Enter and
 * skip both go through a click check before calling OnFinishListener. The page count comes from
 * imageIds alone.
 */
package com.altebex.my.maiye.adapter.active;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evsazo.lwblibrary.utils.BtnClickUtil;
import com.evsazo.lwblibrary.widget.image.CustomImageView;
import com.altebex.my.maiye.R;
import com.altebex.my.maiye.view.activity.WelcomeActivity;

public class WelcomeAdapter  extends RecyclerView.Adapter {
    private ViewPager2 viewPager;
    /**
     * imageIds sets the page count, and overlayIds is read at the same index, so it must be at
     * least as long or binding throws ArrayIndexOutOfBoundsException.
     */
    private int[] imageIds;
    private int[] overlayIds;
    private OnFinishListener listener;
    private WelcomeActivity activity;
    /**
     * Called when the user leaves the walkthrough; the adapter checks for null before calling it.
     */
    public interface OnFinishListener {
        void onFinish();
    }
    public WelcomeAdapter(WelcomeActivity activity, ViewPager2 viewPager, int[] imageIds, int[] overlayIds, OnFinishListener listener) {
        this.activity = activity;
        this.viewPager = viewPager;
        this.imageIds = imageIds;
        this.overlayIds = overlayIds;
        this.listener = listener;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The page is inflated against the parent without attaching, so it gets the parent's
        // layout params and RecyclerView attaches it itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_welcome_page, parent, false);
        return new PageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((PageHolder) holder).bind(imageIds[position], overlayIds[position], position == getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return imageIds.length;
    }

    private class PageHolder extends RecyclerView.ViewHolder {
        private CustomImageView backgroundView;
        private CustomImageView foregroundView;
        private TextView nextButton;
        private TextView enterButton;
        private TextView skipButton;

        public PageHolder(@NonNull View itemView) {
            super(itemView);
            backgroundView = itemView.findViewById(R.id.iv_bg);
            foregroundView = itemView.findViewById(R.id.iv_content);
            nextButton = itemView.findViewById(R.id.btn_next);
            enterButton = itemView.findViewById(R.id.btn_enter);
            skipButton = itemView.findViewById(R.id.btn_skip);
            // Listeners are set once per holder in the constructor rather than on each bind, and
            // they reach the pager and listener through the outer adapter.
            enterButton.setOnClickListener(this::onEnterClick);
            skipButton.setOnClickListener(this::onSkipClick);
            nextButton.setOnClickListener(this::goNextPage);
        }

        private void goNextPage(View v){
            // Smooth-scrolls one page forward; the button is shown only on pages before the last,
            // so the target stays within the page count.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        }
        private void onEnterClick(View view) {
            // The listener fires only when BtnClickUtil.isFastClick returns true for this view.
            if(BtnClickUtil.isFastClick(activity,view)){
                if (listener != null) {
                    listener.onFinish();
                }
            }

        }

        private void onSkipClick(View view) {
            if(BtnClickUtil.isFastClick(activity,view)) {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }


        /**
         * The caller passes isLastPage as position == getItemCount() - 1. For example, with three
         * images, page 2 shows enter and pages 0 and 1 show next.
         */
        public void bind(int imageId, int overlayId, boolean isLastPage) {
            backgroundView.setImage(imageId);
            foregroundView.setImage(overlayId);
            if (isLastPage) {
                nextButton.setVisibility(View.GONE);
                enterButton.setVisibility(View.VISIBLE);
            } else {
                nextButton.setVisibility(View.VISIBLE);
                enterButton.setVisibility(View.GONE);
            }
        }
    }
}
