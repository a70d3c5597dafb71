/*
 * Shows a list of scenes as a horizontally paged card carousel with an "n/total" counter, and with
 * two or more scenes it advances one page every 8 seconds. setMallSingleBean builds a repeated
 * copy of the scenes, installs the adapter and a page listener, and chooses the pager height and
 * whether auto-play runs. Auto-play is a loop: the runnable queues message 2 on autoPlayHandler
 * 8000 ms ahead, and the handler moves to the next page and posts the runnable again. Once the
 * user passes position 25 the listener keeps appending scenes, so the end of the list stays ahead.
 * Attaching to a window restarts the loop and detaching stops it.
 */
package com.evsazo.lwblibrary.banner.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.evsazo.lwblibrary.R;
import com.evsazo.lwblibrary.banner.MallBottomBannerAdapter;
import com.evsazo.lwblibrary.banner.adapter.SingleProductBBannerAdapter;
import com.evsazo.lwblibrary.bean.banner.MallSingleProductBean;
import com.evsazo.lwblibrary.utils.LogUtil;
import com.evsazo.lwblibrary.utils.ScreenUtil;
import com.evsazo.lwblibrary.widget.viewpager.CannotSlidingViewpager;
import com.evsazo.lwblibrary.widget.viewpager.trasformer.CardPageTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 17号banner 多个
 *
 */
public class BannerSeventeenView extends LinearLayout {

    /**
     * Adapter position of the selected page; onPageSelected sets it and the auto-play handler
     * increments it before moving the pager.
     */
    private int currentIndex = 0;
    /**
     * Index into sourceScenes of the next scene to append to scenesList; it wraps to 0 at the
     * source size.
     */
    private  int sceneCursor = 0;
    /**
     * Created only when there are two or more scenes; while it is null, attaching to a window does
     * not start auto-play.
     */
    public Handler autoPlayHandler = null;
    private MallBottomBannerAdapter.BannerCallback bottomBannerCallBack;

    /**
     * 最小缩放
     */
    private float minScale = 0.85f;
    private TextView countView;
    private CannotSlidingViewpager viewPager;
    /**
     * Scenes exactly as the bean gave them; scenesList is the repeated, growing copy that the
     * adapter shows.
     */
    private List<MallSingleProductBean.ScenesCollectionBean> sourceScenes;
    private List<MallSingleProductBean.ScenesCollectionBean> scenesList;
    /**
     * Kept so the next setMallSingleBean call can remove it, leaving one listener to append pages
     * and update the counter.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    // 自动播放回调
    private Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            // The adapter is set only after scenesList is built, so this check also keeps
            // scenesList from being read while it is still null.
            if (viewPager == null || viewPager.getAdapter() == null) {
                return;
            }

            // Only lists of two or more items keep the loop going; a single-item list ends it
            // here.
            int size = scenesList.size() > 1 ? scenesList.size() : 0;
            if (size == 0) {
                return;
            }

            // 发送message
            Message obtain = autoPlayHandler.obtainMessage();
            obtain.what = 2;
            // The runnable does not move the page itself; the handler does that when message 2
            // arrives 8 s later and then posts this runnable again, so one message is pending per
            // cycle.
            autoPlayHandler.sendMessageDelayed(obtain, 8000);
        }
    };
    private int sceneCount = 0;
    private int pageNumber = 1;

    public BannerSeventeenView(Context context) {
        super(context);
        initView(context);
    }

    public BannerSeventeenView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BannerSeventeenView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.banner_seventeen_view, null, false);
        countView = view.findViewById(R.id.count);
        viewPager = view.findViewById(R.id.single_viewpager);

        // Keeps up to three pages on each side of the current one attached to the pager.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCanScroll(true); // 允许滑动
        int pageMargin = ScreenUtil.dp2px(context,13); //设置pageItem的margin

        int offset = ScreenUtil.dp2px(context,20); //设置左邻右合的宽度
        ViewPager.PageTransformer transformer = CardPageTransformer.newBuilder()
                .setMode(99)
                .setPageListener((page, position) -> transformPage(page, position))
                .setOffsetX(pageMargin)
                .setOffsetY(offset)
                .build(viewPager);

        viewPager.setPageTransformer(true, transformer);

        addView(view);
    }

    /*
            * 设置缩放比例
            */
    private void transformPage(View view, float position) {
        // The condition below holds for every position at or left of 0, so only the current card
        // and those to its left are scaled: at 0 the scale is 1.0, at -0.5 it is 0.85 + 0.15 × 0.5
        // = 0.925. Pages to the right keep whatever scale they had.
        float scale = minScale + (1 - minScale) * (1 - Math.abs(position));
        if ((position <= -2 || position <= -0.4 && position > -2)//左
                || position <= 0.0 && position > -0.4
        ) {
            ViewCompat.setScaleX(view, scale);
            ViewCompat.setScaleY(view, scale);
        }
    }

    private void stopAutoPlay() {
        isAutoPlaying = false;
        if (autoPlayHandler != null) {
            if (autoPlayRunnable != null) {
                // The runnable may sit on the handler's queue or, through post, on this view's own
                // queue, so it is removed from both.
                autoPlayHandler.removeCallbacks(autoPlayRunnable);
                removeCallbacks(autoPlayRunnable);
            }
            // Drops the pending 8 s message so the handler cannot advance the page after the loop
            // is stopped.
            autoPlayHandler.removeMessages(2);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // isAutoPlaying keeps a second chain from starting when setMallSingleBean has already
        // posted the runnable.
        if (autoPlayHandler != null && !isAutoPlaying) {
            isAutoPlaying = true;
            post(autoPlayRunnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    private long lastScrollTime = 0;
    private boolean firstRound = true;
    private boolean isAutoPlaying = false;

    public void setMallSingleBean(MallSingleProductBean mallSingleBean) {
        // An empty scene list leaves the current pages, listener and auto-play as they were.
        if(mallSingleBean.getScenesCollection().isEmpty()) {
            return;
        }

        pageNumber = 1;
        sceneCursor = 0;
        scenesList = new ArrayList<>();
        sourceScenes = mallSingleBean.getScenesCollection();
        // With two or more scenes, whole copies are appended until there are at least 30 items,
        // e.g. 4 scenes give 32 and 7 give 35, so the size is always a whole multiple of the scene
        // count.
        if (sourceScenes.size() > 1) {
            int count = 0;
            while (count < 30) {
                scenesList.addAll(sourceScenes);
                count = scenesList.size();
            }
        } else {
            scenesList.addAll(sourceScenes);
        }

        SingleProductBBannerAdapter adapter = new SingleProductBBannerAdapter(getContext(), scenesList);
        viewPager.setAdapter(adapter);

        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            private void endFirstRound(SingleProductBBannerAdapter adapter) {
                adapter.notifyDataSetChanged();
                firstRound = false;
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                // 动态添加数据量
                if(position > 25) {
                    // Past position 25 each selection appends one more scene, taken in source
                    // order from sceneCursor. Because the list is a whole multiple of the scene
                    // count and the cursor starts at 0, the item added at index i is source scene
                    // i % sceneCount, which the counter below relies on.
                    if (sceneCursor >= sourceScenes.size()) {
                        sceneCursor = 0;
                    }
                    LogUtil.Companion.getInstance().d("==time0 s:" + scenesList.size() + "/count:" + sceneCursor);
                    scenesList.add(sourceScenes.get(sceneCursor));
                    sceneCursor++;

                    // The first growth notifies the adapter straight away and again after 250 ms.
                    // Later growths notify it straight away.
                    if (firstRound) {
                        adapter.notifyDataSetChanged();
                        lastScrollTime = System.currentTimeMillis();
                        viewPager.postDelayed(() -> endFirstRound(adapter), 250);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
                // This follows the selected position. It runs from 1 to sceneCount and then
                // starts again at 1.
                pageNumber = position % sceneCount + 1;
                if(pageNumber > sceneCount) {
                    pageNumber = 1;
                }
                countView.setText(pageNumber + "/" + sceneCount);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);

        // Runs before autoPlayHandler is replaced, so the old handler's pending message and
        // runnable are removed while that handler can still be reached.
        stopAutoPlay();
        currentIndex = 0;

        // Counts the source scenes, not the repeated list, so the counter shows positions within
        // the original set.
        sceneCount = mallSingleBean.getScenesCollection().size();

        RelativeLayout.LayoutParams layoutParams;
        if(sceneCount > 2) { // 多个图片
            layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(getContext(),426));

            // Handler() binds to the looper of the calling thread, so this method has to run on a
            // looper thread, normally the UI thread, for the handler to move the pager.
            autoPlayHandler = new Handler() {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    currentIndex++;
                    viewPager.setCurrentItem(currentIndex);
                    post(autoPlayRunnable);
                }
            };
            // Marked as running before the post below so that a later attach does not start a
            // second loop.
            isAutoPlaying = true;
        } else if(sceneCount == 2) {
            layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(getContext(),417.5f));

            autoPlayHandler = new Handler() {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    currentIndex++;
                    viewPager.setCurrentItem(currentIndex);
                    post(autoPlayRunnable);
                }
            };
            isAutoPlaying = true;
        } else {
            // With one scene no new handler is made, and the runnable exits on a one-item list, so
            // the page never advances on its own.
            layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(getContext(),415));
        }
        if (isAutoPlaying) {
            post(autoPlayRunnable);
        }
        // The counter starts at 1/sceneCount and is hidden for a single scene.
        if (sceneCount > 1) {
            countView.setText(pageNumber + "/" + sceneCount);
            countView.setVisibility(VISIBLE);
        } else {
            countView.setVisibility(GONE);
        }
        viewPager.setLayoutParams(layoutParams);
    }

    public void setOnBottomBannerCallBack(MallBottomBannerAdapter.BannerCallback bannerCallback) {
        this.bottomBannerCallBack = bannerCallback;
    }
}
