/*
 * Shows the user's followed list. initView sets up an LRecyclerView without pull refresh around an
 * AttenttionAdapter. loadData posts an empty JSON body to FANS_FOLLOW_LIST_API, parses each
 * element of the reply's fansList array into an AttenttionBean and hands the list to the adapter;
 * the success callback then switches between the list and the inherited empty-state views. That
 * callback uses recyclerView and attentionAdapter, so initView must have run before a response
 * arrives. A loading dialog is shown before the request and dismissed in onFinish.
 */
package com.altebex.my.maiye.main.lssue;

import android.content.Intent;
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
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.altebex.my.maiye.R;
import com.altebex.my.maiye.bean.lssue.AttenttionBean;

import java.util.ArrayList;
import java.util.List;

import api.ApiEndpoints;

/**
 * 【关注列表】
 */
public class AttenttionListActivity extends BaseActivity {

    private LRecyclerView recyclerView;
    private LRecyclerViewAdapter lRecyclerViewAdapter = null;

    private AttenttionAdapter attentionAdapter;

    private List<AttenttionBean> items;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_attenttion_list;
    }

    @Override
    protected void loadData() {
        // A new list is made on each load, so a repeated call does not add the same beans a second
        // time.
        items = new ArrayList<>();

        //显示dialog
        DialogUtils.showSafely(loadingDialog);
        JSONObject jsonObject = new JSONObject();
        RequestClient.getInstance(AttenttionListActivity.this).postJson(ApiEndpoints.FANS_FOLLOW_LIST_API, jsonObject, new HttpCallback() {
            @Override
            public void onFail(String msg) {
                TCToastUtils.showToast(AttenttionListActivity.this, msg);
            }

            @Override
            public void onFinish() {
                //隐藏dialog
                DialogUtils.dismissSafely(loadingDialog);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONArray jsonArray = jsonObject.getJSONArray("fansList");
                // If there is no fansList key, nothing is changed: the adapter and both visibility
                // states stay as they were.
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        AttenttionBean bean = JSON.parseObject(jsonArray.getString(i), AttenttionBean.class);
                        items.add(bean);
                    }
                    attentionAdapter.replaceItems(items);
                    // Example: two elements make items.size() 2, so the list is shown and the
                    // empty layout is hidden. An empty array gives 0, so the adapter is emptied
                    // and the empty-state icon and text are shown instead.
                    if (items.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        notDataLayout.setVisibility(View.GONE);
                    } else {
                        notDataIcon.setImageResource(R.drawable.icon_attenttion_not_data_default);
                        notDataContent.setText("还未关注任何严选师哦");
                        notDataLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        // Pull-to-refresh is turned off; the list is filled only by loadData.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        attentionAdapter = new AttenttionAdapter(this);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(attentionAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);

        showTitleLeftBack();
        setTitleText("我的关注");

        setStatusBarColorFromView(titleLayout);
    }

    @Override
    protected void initListener() {
        lRecyclerViewAdapter.setOnItemClickListener((view, position) -> {
                    onItemClick(view, position);
                }
        );
    }

    /**
     * 列表项点击事件
     */
    private void onItemClick(View view, int position) {
        // position indexes the activity's items list, which is the list last passed to
        // replaceItems.
        AttenttionBean item = items.get(position);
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
}
