/*
 * Base fragment that wraps the subclass layout, or an optional data binding, in the shared shell
 * with a network-error view, and caches that root so a recreated view reuses it. Setup runs in
 * this order: the loading dialog in onCreate, the shell and content once in onCreateView, then
 * initView and initData in every onViewCreated. lazyLoad runs the first time setUserVisibleHint
 * reports visible, tracked through initViewStatus, and again on every refresh tap; loadData runs
 * on every onResume. Loading show and hide are skipped once the host is finishing.
 */
package com.evsazo.lwblibrary.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.evsazo.lwblibrary.R;
import com.evsazo.lwblibrary.base.frg.LifecycleFragment;
import com.evsazo.lwblibrary.utils.LogUtil;
import com.evsazo.lwblibrary.utils.ViewExtKt;
import com.evsazo.lwblibrary.widget.dialog.DialogUtils;

public abstract class CoreKotFragment extends LifecycleFragment implements View.OnClickListener {

    private FrameLayout childView;
    /**
     * rootView is kept after onDestroyView, so when the fragment's view is recreated the same
     * hierarchy is returned and initContentView does not run again.
     */
    protected View rootView, contentView;
    /**
     * Null unless createBinding is overridden. When set, it gets the current view lifecycle owner
     * on every onCreateView.
     */
    private ViewDataBinding binding;
    protected LinearLayout networkLayout;// 网络错误布局
    private TextView refreshButton;// 重新刷新
    //没有数据布局
    protected LinearLayout notDataLayout;
    protected TextView notDataContent;
    protected AppCompatImageView notDataIcon;
    protected TextView notDataRefresh;

    /**
     * Both fields hold the same Activity.
     */
    protected Activity activity, mActivity;
    public Dialog loadingDialog;

    /**
     * isUserVisible mirrors the last visibility hint. isViewReady is set in onViewCreated and on
     * refresh.
     */
    protected boolean isUserVisible = false;
    protected boolean isViewReady = false;//用来标志视图是否加载完毕
    protected int initViewStatus = 0;//0否 1是 2从父级再次来到该frg时

    //子类调用该方法获取视图
    public abstract int getLayoutId();

    // onResume时调用
    public abstract void loadData();

    protected abstract void lazyLoad();

    protected abstract void initView(View v);

    protected abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that is not an Activity throws ClassCastException here.
        this.activity = this.mActivity = (Activity) context;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach has already set activity, so the dialog gets a valid context. The dialog is
        // created at most once per instance.
        initLoadingDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated with no parent; the root's size comes from the container the fragment
            // manager puts it in.
            rootView = inflater.inflate(R.layout.commond_base_view, null);
            // init 主体
            childView = rootView.findViewById(R.id.child_view);
            //网络错误布局初始化
            networkLayout = rootView.findViewById(R.id.network_view);
            //重新刷新
            refreshButton = rootView.findViewById(R.id.refresh_btn);
            //加载子View
            initContentView(inflater, container);
        }
        // The view lifecycle owner differs for each view creation, so it is re-applied even when
        // the cached root is reused.
        if (binding != null) {
            binding.setLifecycleOwner(getViewLifecycleOwner());
        }
        return rootView;
    }

    /**
     * Shows the loading dialog, calls lazyLoad, then hides the dialog after 1000 ms whether or not
     * loading has finished. It does not switch back to the content view; the subclass calls
     * showContentView.
     */
    private void onRefreshClick(View view) {
        isViewReady = true;
        showLoading();
        lazyLoad();
        networkLayout.postDelayed(() -> retryLoad(), 1000);
    }

    private void retryLoad() {
        hideLoading();
    }

    private void initLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(activity, "加载中...");
        }
    }

    /**
     * With a binding, its root becomes the content and the no-data fields stay null. Without one,
     * getLayoutId is inflated and the no-data views are looked up in it.
     */
    private void initContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        ViewDataBinding binding = createBinding(inflater, container);
        this.binding = binding;
        if (binding != null) {
            binding.setLifecycleOwner(getViewLifecycleOwner());
            contentView = binding.getRoot();
        } else {
            contentView = inflater.inflate(getLayoutId(), null);
            //加载 | 无数据 布局
            notDataLayout = contentView.findViewById(R.id.not_data_view);
            notDataContent = contentView.findViewById(R.id.not_data_content);
            notDataIcon = contentView.findViewById(R.id.not_data_icon);
            notDataRefresh = contentView.findViewById(R.id.not_data_refresh);
        }
        // The content has no layout params, so FrameLayout defaults (match_parent in both
        // directions) apply.
        childView.addView(contentView);
        refreshButton.setOnClickListener(view -> onRefreshClick(view));
    }

    /**
     * Override to return a data binding; its root then replaces the getLayoutId layout.
     */
    protected ViewDataBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /**
     * Trace: from status 0, hint true gives status 1 and runs lazyLoad. From status 0, hint false
     * gives status 2, and a later true gives 1 and runs lazyLoad. Once at 1, no later hint
     * reloads.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.Companion.d("CoreKotFragment", "==setUserVisibleHint, " + this + ", isVisibleToUser=" + isVisibleToUser + "/initViewStatus:" + initViewStatus);
        if (isVisibleToUser) {
            isUserVisible = true;
        } else {
            if (initViewStatus == 0) {
                initViewStatus = 2;
            }
            isUserVisible = false;
        }
        //懒加载只处理 页面第一次被加载到用户可视范围的那个状态
        if (isVisibleToUser && (initViewStatus == 0 || initViewStatus == 2)) {
            initViewStatus = 1;
            lazyLoad();
        }
    }

    //UI创建View之后调用
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewReady = true;
        initView(view);//初始化视图为子类提供的view
        initData();
    }

    /**
     * Skipped when there is no dialog or host, or the host is finishing; any exception is caught.
     */
    public void showLoading() {
        try {
            if (loadingDialog == null || activity == null || activity.isFinishing()) {
                return;
            }
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消顶层加载dialog
     */
    public void hideLoading() {
        try {
            if (loadingDialog == null || activity == null || activity.isFinishing()) {
                return;
            }
            loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            loadingDialog = null;
        }
    }

    /**
     * Runs the task at once on the caller's thread.
     */
    public void postTask(Runnable r) {
        r.run();
    }

    protected void showContentView() {
        if (networkLayout != null) {
            ViewExtKt.gone(networkLayout);
            ViewExtKt.visible(contentView);
        }
    }

    protected void showNetworkError() {
        if (networkLayout != null) {
            ViewExtKt.visible(networkLayout);
            ViewExtKt.gone(contentView);
        }
    }

    /**
     * A dialog still showing is dismissed before the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * loadData runs on every resume, including the first, independently of lazyLoad.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.Companion.d("CoreKotFragment", "==onResume, " + this);
        loadData();
    }

}
