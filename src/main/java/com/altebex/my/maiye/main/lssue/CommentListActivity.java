/*
 * Lists received comments. initView wraps a CommentAdapter in an LRecyclerViewAdapter on an
 * LRecyclerView with pull refresh off. loadData posts a body with type "1" to
 * SELECT_MESSAGE_PL_API, turns each element of the reply's listMess array into a CommentBean and
 * gives the list to the adapter; depending on whether any comments came back, the success callback
 * shows either the list or the inherited empty-state layout. That callback uses recyclerView and
 * commentAdapter, so initView has to run before the response is delivered. The loading dialog
 * opened before the request is closed in onFinish.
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
import com.altebex.my.maiye.bean.lssue.CommentBean;

import java.util.ArrayList;
import java.util.List;

import api.ApiEndpoints;

/**
 * 【评论列表】
 */
public class CommentListActivity extends BaseActivity {

    private LRecyclerView recyclerView;
    private LRecyclerViewAdapter lRecyclerViewAdapter = null;

    private CommentAdapter commentAdapter;

    private List<CommentBean> items;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void loadData() {
        // The list is recreated for each load, so a repeated request replaces the earlier results
        // instead of adding to them.
        items = new ArrayList<>();

        //显示dialog
        DialogUtils.showSafely(loadingDialog);
        JSONObject jsonObject = new JSONObject();
        // This is the only field sent, and its value is the string "1", not a number.
        jsonObject.put("type", "1");
        RequestClient.getInstance(this).postJson(ApiEndpoints.SELECT_MESSAGE_PL_API, jsonObject, new HttpCallback() {
            @Override
            public void onFail(String msg) {
                TCToastUtils.showToast(CommentListActivity.this, msg);
            }

            @Override
            public void onFinish() {
                //隐藏dialog
                DialogUtils.dismissSafely(loadingDialog);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONArray jsonArray = jsonObject.getJSONArray("listMess");
                // A reply without listMess leaves the adapter and the visibility of both views
                // unchanged.
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        CommentBean bean = JSON.parseObject(jsonArray.getString(i), CommentBean.class);
                        items.add(bean);
                    }
                    commentAdapter.replaceItems(items);
                    // Example: three comments give a size of 3, so the list is shown and the empty
                    // layout is hidden. Zero comments clear the adapter and show the icon with the
                    // no-comment text.
                    if (items.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        notDataLayout.setVisibility(View.GONE);
                    } else {
                        notDataIcon.setImageResource(R.drawable.icon_attenttion_not_data_default);
                        notDataContent.setText("暂未收到评论");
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
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new CommentAdapter(this);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(commentAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);

        showTitleLeftBack();
        setTitleText("评论");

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
        // position is an index into items, which is the list last passed to replaceItems.
        CommentBean item = items.get(position);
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
