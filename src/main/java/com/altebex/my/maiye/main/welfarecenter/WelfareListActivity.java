/*
 * Shows a list of welfare entries fetched from the server and opens an entry's link when it is
 * tapped. initView builds the recycler with the adapter wrapped in an LRecyclerViewAdapter.
 * loadData posts a request without parameters, parses the "asszqtList" array into WelfareItem
 * objects and hands them to the adapter. initListener attaches tap handling to the wrapper. The
 * success callback uses the adapter, so initView must have run before a response arrives, and the
 * items list is shared between parsing and the tap handler.
 */
package com.altebex.my.maiye.main.welfarecenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evsazo.lwblibrary.base.BaseActivity;
import com.evsazo.lwblibrary.http.HttpCallback;
import com.evsazo.lwblibrary.http.RequestClient;
import com.evsazo.lwblibrary.utils.toast.TCToastUtils;
import com.evsazo.lwblibrary.widget.dialog.DialogUtils;
import com.evsazo.lwblibrary.wxapi.WeChatShareHelper;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.altebex.my.maiye.R;
import com.altebex.my.maiye.WebViewActivity;

import api.ApiEndpoints;

import java.util.ArrayList;
import java.util.List;

import bean.WelfareItem;

// 更多福利
public class WelfareListActivity  extends BaseActivity {
    private LRecyclerView recyclerView;
    private WelfareCenterAdapter adapter;
    private LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * This is the list given to adapter.replaceItems and the one onItemClick indexes, so tap
     * positions map straight onto it.
     */
    private List<WelfareItem> items;
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_welfare_center;
    }
    @Override
    protected void loadData() {
        // A fresh list on every load means repeated loads replace the entries rather than
        // appending duplicates.
        items = new ArrayList<>();
        // The dialog is dismissed in onFinish, so it closes whether the request succeeds or fails.
        DialogUtils.showSafely(loadingDialog);
        RequestClient.getInstance(this).postWithoutParams(ApiEndpoints.MORE_ACTIVITY_API, new HttpCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                // If the key is absent this is null, and the adapter keeps whatever it showed
                // before.
                JSONArray welfareArray = data.getJSONArray("asszqtList");
                if (welfareArray != null) {
                    for (int i = 0; i < welfareArray.size(); i++) {
                        // Each array element is taken as JSON text and parsed into its own
                        // WelfareItem.
                        String itemJson = welfareArray.getString(i);
                        WelfareItem item = JSON.parseObject(itemJson, WelfareItem.class);
                        items.add(item);
                    }
                    adapter.replaceItems(items);
                }
            }

            @Override
            public void onFail(String error) {
                TCToastUtils.showToast(WelfareListActivity.this,error);
            }

            @Override
            public void onFinish() {
                DialogUtils.dismissSafely(loadingDialog);
            }
        });
    }
    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.LRecyclerView);
        // With pull-to-refresh off, the list is filled only by loadData.
        recyclerView.setPullRefreshEnabled(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //adapter
        adapter = new WelfareCenterAdapter(this);
        // The wrapper, not the inner adapter, is attached to the recycler and delivers item taps.
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);

        showTitleLeftBack();
        setTitleText("福利中心");
        setStatusBarColorFromView(titleLayout);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    protected void initListener() {
        wrapperAdapter.setOnItemClickListener((view, position) -> onItemClick(view,position));
    }

    private void onItemClick(View view, int position) {
        WelfareItem item = items.get(position);
        // An entry with an empty jump link does nothing when tapped.
        if (!TextUtils.isEmpty(item.getJumpUrl())) {
            // Links beginning with "pages/" are treated as a WeChat mini-program path and opened
            // through the share helper. Anything else, such as an http address, opens in
            // WebViewActivity.
            if (item.getJumpUrl().startsWith("pages/")) {
                WeChatShareHelper.launchMiniProgram(this, item.getJumpUrl());
            } else {
                WebViewActivity.launch(this, item.getJumpUrl(), "", 1);
            }
        }
    }
}
