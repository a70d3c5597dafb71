/*
 * Installs tracking hooks on activity and dialog view trees. hookPage walks a page's decor view,
 * injects a JsBridge into the WebViews it finds and, when tracking is enabled, attaches lazily
 * built listeners to RecyclerView, AppBarLayout, AdvanceListView, AdvanceScrollView,
 * AdvanceHorizontalScrollView and AdvanceNestedScrollView; each listener calls ScrollReporter only
 * when isScrollChanged sees the tracked value differ from the one kept in the view's tag.
 * hookDialog wraps each dialog view's touch listener so a click-tracking gesture detector sees
 * every event, and hookWindowCallback puts a WindowCallbackProxy on an activity window. Each hook
 * checks for an earlier install first, so repeated calls on the same views do not stack listeners.
 */
package com.evsazo.lwblibrary.statistical.tracker.tools;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.evsazo.lwblibrary.statistical.tracker.page.JsBridge;
import com.evsazo.lwblibrary.statistical.tracker.widget.AdvanceHorizontalScrollView;
import com.evsazo.lwblibrary.statistical.tracker.widget.AdvanceListView;
import com.evsazo.lwblibrary.statistical.tracker.widget.AdvanceNestedScrollView;
import com.evsazo.lwblibrary.statistical.tracker.widget.AdvanceScrollView;
import com.evsazo.lwblibrary.utils.LogUtil;
import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import helper.ActivityHelper;

import app.statistics.ActivityRecord;
import app.statistics.ViewTreeWalker;

import scroll.ScrollReporter;

import clicktrack.ClickDetectors;
import clicktrack.WindowCallbackProxy;

/**
 * 监听所有可滑动的控件：recyclerView、ScrollView、listView
 */
public class ViewScrollHooker {

    /**
     * Each holds one listener built by its getter and attached to every view of that kind; reusing
     * one instance is what lets the contains checks recognise a view that was already hooked. They
     * are typed Object and cast at each use.
     */
    private static Object recyclerListener = null;
    private static Object appBarListener = null;
    private static Object scrollViewListener = null;
    private static Object horizontalScrollListener = null;
    private static Object nestedScrollListener = null;
    /**
     * Below API 23 the field stays null and null is returned; the listener compares scrollY, so
     * purely horizontal movement is not reported.
     */
    private static Object getNestedScrollListener() {
        if (nestedScrollListener == null && Build.VERSION.SDK_INT >= 23) {
            nestedScrollListener = new NestedScrollView.OnScrollChangeListener() {

                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    if (isScrollChanged(v, scrollY)) {
                        LogUtil.Companion.d("ViewHooker", "hook NestedScrollView onScrolled");
                        ScrollReporter.report(v);
                    }
                }
            };
        }

        return nestedScrollListener;
    }
    /**
     * Compares the absolute verticalOffset, so a report fires whenever the collapse position
     * differs from the last one stored in the tag.
     */
    private static Object getAppBarListener() {
        if (appBarListener == null) {
            appBarListener = new AppBarLayout.OnOffsetChangedListener() {

                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                    if (isScrollChanged(appBarLayout, verticalOffset)) {
                        LogUtil.Companion.d("ViewHooker", "hook AppBarLayout onScrolled");
                        ScrollReporter.report(appBarLayout);
                    }
                }
            };
        }

        return appBarListener;
    }
    /**
     * Same shape as the scroll-view listener but compares scrollX, because it is used only for
     * AdvanceHorizontalScrollView.
     */
    private static Object getHorizontalScrollListener() {
        if (horizontalScrollListener == null && Build.VERSION.SDK_INT >= 23) {
            horizontalScrollListener = new View.OnScrollChangeListener() {

                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    if (isScrollChanged(v, scrollX)) {
                        LogUtil.Companion.d("ViewHooker", "hook ScrollerView onScrolled");
                        ScrollReporter.report(v);
                    }
                }
            };
        }

        return horizontalScrollListener;
    }
    /**
     * RecyclerView
     */
    private static Object getRecyclerListener() {
        // dy is the delta of one callback, not a position, so consecutive callbacks with dy 12
        // then 12 count as unchanged, while a following 8 is reported.
        if (recyclerListener == null) {
            recyclerListener = new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    if (isScrollChanged(recyclerView, dy)) {
                        LogUtil.Companion.d("ViewHooker", "hook RecyclerView onScrolled");
                        ScrollReporter.report(recyclerView);
                    }
                }
            };
        }

        return recyclerListener;
    }
    /**
     * Shared by the AdvanceListView and AdvanceScrollView hooks and compares scrollY.
     */
    private static Object getScrollViewListener() {
        if (scrollViewListener == null && Build.VERSION.SDK_INT >= 23) {
            scrollViewListener = new View.OnScrollChangeListener() {

                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    if (isScrollChanged(v, scrollY)) {
                        LogUtil.Companion.d("ViewHooker", "hook ScrollerView onScrolled");
                        ScrollReporter.report(v);
                    }
                }
            };
        }

        return scrollViewListener;
    }

    /**
     * Wraps the window's current callback and decor view in a WindowCallbackProxy; nothing happens
     * when hooks are disabled, the window or callback is null, or the callback is already a proxy,
     * so repeated calls add no second layer.
     */
    public static void hookWindowCallback(Activity activity) {

        //页面拦截
        if (!ActivityHelper.hookEnabled) {
            return;
        }

        Window window = activity.getWindow();
        //可能是 系统默认的Callback，也有可能是WindowCallbackProxy
        Window.Callback callback = window == null ? null : window.getCallback();

        //排除掉，已经设置过WindowCallbackProxy的
        if (callback != null && !(callback instanceof WindowCallbackProxy)) {
            window.setCallback(new WindowCallbackProxy(window.getDecorView(), callback));
        }
    }

    // 水平flinging滑动
    private static void hookHorizontalScroll(AdvanceHorizontalScrollView view) {

        // View.OnScrollChangeListener exists from API 23 (M), so the cast and the add happen only
        // inside this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            Object listener = getHorizontalScrollListener();

            if (!view.getOnScrollChangeListeners().contains((View.OnScrollChangeListener) listener)) {
                view.addOnScrollChangeListener((View.OnScrollChangeListener) listener);
            }
        }
    }

    // listView滑动
    private static void hookListView(AdvanceListView view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Object listener = getScrollViewListener();

            if (!view.getOnScrollChangeListeners().contains((View.OnScrollChangeListener) listener)) {
                view.addOnScrollChangeListener((View.OnScrollChangeListener) listener);
            }
        }
    }

    // nestedScroll滑动
    private static void hookNestedScroll(AdvanceNestedScrollView view) {
        // Runs without a version check; getNestedScrollListener returns null below API 23.
        NestedScrollView.OnScrollChangeListener listener = (NestedScrollView.OnScrollChangeListener) getNestedScrollListener();

        if (!view.getOnScrollChangeListeners().contains(listener)) {
            view.addOnScrollChangeListener(listener);
        }
    }

    // ScrollView 滑动
    private static void hookScrollView(AdvanceScrollView view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Object listener = getScrollViewListener();

            if (!view.getOnScrollChangeListeners().contains((View.OnScrollChangeListener) listener)) {
                view.addOnScrollChangeListener((View.OnScrollChangeListener) listener);
            }
        }
    }

    // AppBarLayout 滑动
    // 当 AppBarLayout 出现时，获取它的监听列表，设置回调监听
    private static void hookAppBarLayout(AppBarLayout view) {

        // If the reflective lookup in hasAppBarListener fails it returns false, and the listener
        // is added.
        Object listener = getAppBarListener();
        if (hasAppBarListener(view, (AppBarLayout.OnOffsetChangedListener) listener)) {
            return;
        }

        view.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) listener);
    }

    /**
     * 给dialog中的每个view挂上手势检测，用于点击统计
     */
    public static void hookDialog(Dialog dialog) {
        if (!ActivityHelper.hookEnabled) {
            return;
        }

        // A dialog with no window, or a decor root that is not a ViewGroup, throws here and is
        // swallowed by the catch; only views present at call time get a detector.
        try {
            ViewGroup rootView = (ViewGroup) dialog.getWindow().getDecorView().getRootView();
            ViewTreeWalker.create(new ViewTreeWalker.Callback() {
                @Override
                public void onView(final View view) {
                    // View offers no getter for its touch listener, so it is read reflectively; a
                    // null result (none set, or reflection failed) gives a wrapper that only feeds
                    // the detector.
                    View.OnTouchListener original = getTouchListener(view);
                    // 再次show时已挂过，不再套一层
                    if (original instanceof ClickTrackingTouchListener) {
                        return;
                    }
                    view.setOnTouchListener(new ClickTrackingTouchListener(ClickDetectors.createClickTrackingDetector(view), original));
                }

                @Override
                public void onGroupEnd(ViewGroup group) {
                }
            }).walk(rootView);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    // 点击统计：先交给手势检测，再交给view原有的OnTouchListener
    private static class ClickTrackingTouchListener implements View.OnTouchListener {
        private final GestureDetector detector;
        private final View.OnTouchListener original;

        ClickTrackingTouchListener(GestureDetector detector, View.OnTouchListener original) {
            this.detector = detector;
            this.original = original;
        }

        @Override
        public boolean onTouch(View touchView, MotionEvent event) {
            // The detector sees every event but its result is ignored; returning false when there
            // is no original lets the view's own onTouchEvent run, so normal clicks still work.
            detector.onTouchEvent(event);
            return original != null && original.onTouch(touchView, event);
        }
    }

    // 读取view上已设置的OnTouchListener
    private static View.OnTouchListener getTouchListener(View view) {
        try {
            // Reads View's mListenerInfo, then its mOnTouchListener; a null info means no touch
            // listener is set, and any reflection failure also yields null.
            Field infoField = View.class.getDeclaredField("mListenerInfo");
            infoField.setAccessible(true);
            Object info = infoField.get(view);
            if (info == null) {
                return null;
            }
            Field touchField = info.getClass().getDeclaredField("mOnTouchListener");
            touchField.setAccessible(true);
            return (View.OnTouchListener) touchField.get(info);
        } catch (Exception e) {
            return null;
        }
    }

    // RecyclerView 监听
    private static void hookRecyclerView(RecyclerView view) {
        // Same check-then-add pattern as hookAppBarLayout, against RecyclerView's
        // mScrollListeners.
        Object listener = getRecyclerListener();
        if (hasRecyclerListener(view, (RecyclerView.OnScrollListener) listener)) {
            return;
        }

        view.addOnScrollListener((RecyclerView.OnScrollListener) listener);
    }

    // 遍历页面的view树：给WebView注入js桥，给可滑动控件挂上滑动监听
    public static void hookPage(@Nullable ActivityRecord record) {
        // A null record, a cleared activity or an activity without a window ends the method
        // quietly.
        Activity activity;

        if (record == null) {
            activity = null;
        } else {
            activity = record.getActivity();
        }

        try {

            Window window = activity == null ? null : activity.getWindow();
            if (window == null) {
                return;
            }

            ViewGroup rootView = (ViewGroup) window.getDecorView().getRootView();

            // The walk only collects views; hooking happens in onGroupEnd over everything
            // collected so far, and because the lists are never cleared, the per-hook duplicate
            // checks keep repeated passes from adding a second listener.
            final ArrayList<WebView> webViews = new ArrayList<>();
            final ArrayList<RecyclerView> recyclerViews = new ArrayList<>();
            final ArrayList<AppBarLayout> appBarLayouts = new ArrayList<>();
            final ArrayList<AdvanceListView> listViews = new ArrayList<>();
            final ArrayList<AdvanceScrollView> scrollViews = new ArrayList<>();
            final ArrayList<AdvanceHorizontalScrollView> horizontalScrollViews = new ArrayList<>();
            final ArrayList<AdvanceNestedScrollView> nestedScrollViews = new ArrayList<>();

            ViewTreeWalker.create(new ViewTreeWalker.Callback() {
                @Override
                public void onView(View view) {

                    //收录webView
                    if (view instanceof WebView) {
                        webViews.add(((WebView) view));
                    }

                    //如果滑动还被关闭了，就什么都不汇报。webView汇报不管
                    if (!ActivityHelper.trackingEnabled) {
                        return;
                    }

                    // The branches are exclusive in this order, so a view matching more than one
                    // type goes only into the first matching list.
                    if (view instanceof RecyclerView) {
                        recyclerViews.add((RecyclerView) view);
                    } else if (view instanceof AppBarLayout) {
                        appBarLayouts.add((AppBarLayout) view);
                    } else if (view instanceof AdvanceListView) {
                        listViews.add((AdvanceListView) view);
                    } else if (view instanceof AdvanceScrollView) {
                        scrollViews.add((AdvanceScrollView) view);
                    } else if (view instanceof AdvanceHorizontalScrollView) {
                        horizontalScrollViews.add((AdvanceHorizontalScrollView) view);
                    } else if (view instanceof AdvanceNestedScrollView) {
                        nestedScrollViews.add((AdvanceNestedScrollView) view);
                    }
                }

                @Override
                public void onGroupEnd(ViewGroup group) {

                    //注入部分webView
                    for (WebView webView : webViews) {
                        // Repeated passes replace the bridge instead of adding a second one,
                        // because injectJsBridge removes the name first.
                        injectJsBridge(webView);
                    }

                    for (RecyclerView view : recyclerViews) {
                        hookRecyclerView(view);
                    }

                    for (AppBarLayout view : appBarLayouts) {
                        hookAppBarLayout(view);
                    }

                    for (AdvanceListView view : listViews) {
                        hookListView(view);
                    }

                    for (AdvanceScrollView view : scrollViews) {
                        hookScrollView(view);
                    }

                    for (AdvanceHorizontalScrollView view : horizontalScrollViews) {
                        hookHorizontalScroll(view);
                    }

                    for (AdvanceNestedScrollView view : nestedScrollViews) {
                        hookNestedScroll(view);
                    }
                }
            }).walk(rootView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * JsBridge keeps no per-instance state, so swapping in a new instance on each call loses
     * nothing.
     */
    private static void injectJsBridge(WebView webView) {
        //移除
        webView.removeJavascriptInterface(JsBridge.JS_INJECT_NAME);
        //添加
        webView.addJavascriptInterface(new JsBridge(), JsBridge.JS_INJECT_NAME);
    }



    // 判断listener集合中 是否有此listener对象
    private static boolean hasAppBarListener(AppBarLayout view, AppBarLayout.OnOffsetChangedListener listener) {

        try {

            Field field = null;
            // getDeclaredField sees only one class's own fields, so the loop climbs from the
            // runtime class, which may be a subclass, until one declares listeners.
            Class viewKlass = view.getClass();

            // 父类的属性也算到了
            do {

                try {
                    field = viewKlass.getDeclaredField("listeners");
                    break;
                } catch (NoSuchFieldException e) {
                    // 本类没有，继续找父类
                }

                viewKlass = viewKlass.getSuperclass();

            } while (viewKlass != null);

            // If no class declares the field, field is still null here; the exception is caught
            // and false is returned, so the caller adds the listener anyway.
            field.setAccessible(true);

            List list = (List) field.get(view);

            // The anonymous listener does not override equals, so contains is an identity match
            // against the shared instance.
            return list != null && list.contains(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private static boolean hasRecyclerListener(RecyclerView view, RecyclerView.OnScrollListener listener) {

        try {
            Class viewKlass = view.getClass();
            Field field = null;

            // 父类的属性也算到了
            do {

                try {
                    // Same upward search as hasAppBarListener; a null list means no scroll
                    // listener has been added yet and returns false.
                    field = viewKlass.getDeclaredField("mScrollListeners");
                    break;
                } catch (NoSuchFieldException e) {
                    // 本类没有，继续找父类
                }

                viewKlass = viewKlass.getSuperclass();

            } while (viewKlass != null);

            field.setAccessible(true);

            List list = (List) field.get(view);

            return list != null && list.contains(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    // 保存dy，不同才进行上报
    private static boolean isScrollChanged(View view, int dx) {

        // tag
        Object tag = view.getTag();

        // The tag is overwritten on every call, so it always holds the last value as a string; a
        // tag set elsewhere counts as a differing previous value.
        view.setTag(String.valueOf(dx));

        // 没有上一次的值时不上报
        // tag 不同才进行通知上报
        return tag != null && !tag.toString().equals(String.valueOf(dx));
    }

}
