/*
 * Base fragment that inflates getLayoutId(), creates a loading dialog, and finds the no-data
 * views, then calls initView, initData and initListener on every onCreateView. The host is cast to
 * BaseActivity in onAttach, which runs before onCreateView, so the dialog always gets a non-null
 * activity. Most lifecycle overrides only log or pass through, and onDestroyView dismisses a
 * dialog that is still showing.
 */
package com.evsazo.lwblibrary.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.evsazo.lwblibrary.R;
import com.evsazo.lwblibrary.utils.LogUtil;
import com.evsazo.lwblibrary.widget.dialog.DialogUtils;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in the deprecated onAttach(Activity). A host that is not a BaseActivity throws
     * ClassCastException there.
     */
    protected BaseActivity activity;
    private View rootView;
    protected Dialog loadingDialog;//加载对话框
    //没有数据布局
    protected LinearLayout notDataLayout;
    protected TextView notDataContent;
    protected AppCompatImageView notDataIcon;
    protected TextView notDataRefresh;

    /**
     * 初始化没有数据的view
     */
    protected void initNotDataView(){
        // 加载框初始化
        loadingDialog = DialogUtils.createLoadingDialog(activity, "加载中...");
        //无数据控件初始化
        notDataLayout = rootView.findViewById(R.id.not_data_view);
        // Needs rootView to be inflated first; if getLayoutId lacks these ids, the fields stay
        // null.
        notDataContent = rootView.findViewById(R.id.not_data_content);
        notDataIcon = rootView.findViewById(R.id.not_data_icon);
        notDataRefresh = rootView.findViewById(R.id.not_data_refresh);

    }

    /**
     * 初始化View
     */
    protected abstract void initView(View rootView);

    /**
     * 数据
     */
    protected abstract void initData();

    protected abstract void initListener();

    protected abstract int getLayoutId();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing the container with attachToRoot false gives the root its layout params without
        // adding it; the fragment manager adds it later.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // A fresh dialog and fresh no-data lookups are made on every view creation, before the
        // subclass hooks run.
        initNotDataView();
        initView(rootView);
        initData();
        initListener();
        LogUtil.Companion.d("==onCreateView:" + this);
        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.Companion.d("==onPause:" + this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.Companion.d("==onResume:" + this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view goes, so the dialog window does not outlive it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroyView();
        LogUtil.Companion.d("==onDestroyView:" + this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.Companion.d("==onHiddenChanged:" + this + ", hidden=" + hidden);
    }

    /**
     * Only logs; this class does no lazy loading.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.Companion.d("==setUserVisibleHint:" + this + ", isVisibleToUser=" + isVisibleToUser);
    }

}
