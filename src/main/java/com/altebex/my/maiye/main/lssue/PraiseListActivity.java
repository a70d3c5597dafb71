/*
 * Shows a single-page list of received praises. initView builds the recycler view with a
 * PraiseAdapter wrapped in an LRecyclerViewAdapter. loadData posts type "2" to
 * SELECT_MESSAGE_PL_API, parses each element of "listMess" into a PraiseBean and replaces the
 * adapter's items. The callback relies on the adapter and view from initView already existing. An
 * empty result swaps the list for the placeholder layout with its own icon and message.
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
import com.altebex.my.maiye.bean.lssue.PraiseBean;

import api.ApiEndpoints;

import java.util.ArrayList;
import java.util.List;

public class PraiseListActivity extends BaseActivity {
	private LRecyclerView recyclerView;
	private LRecyclerViewAdapter recyclerViewAdapter = null;
	private PraiseAdapter praiseAdapter;
	/**
	 * Rebuilt on each loadData call and shared with the adapter, so click positions read from it
	 * directly.
	 */
	private List<PraiseBean> praiseList;

	@Override
	public int getContentLayoutId() {
		return R.layout.common_list_layout;
	}

	@Override
	protected void loadData() {
		praiseList = new ArrayList<>();
		// The dialog shown here is dismissed only in onFinish.
		DialogUtils.showSafely(loadingDialog);
		JSONObject json = new JSONObject();
		json.put("type", "2");
		RequestClient.getInstance(this).postJson(ApiEndpoints.SELECT_MESSAGE_PL_API,json,  new HttpCallback() {
			@Override
			public void onFinish() {
				DialogUtils.dismissSafely(loadingDialog);
			}

			@Override
			public void onSuccess(JSONObject response) {
				// A missing "listMess" key returns null, which skips parsing and leaves the views
				// as they were.
				JSONArray array = response.getJSONArray("listMess");
				if(array != null){
					for(int i=0;i<array.size();i++){
						// Each array element is re-serialized and parsed separately into a
						// PraiseBean.
						String jsonString = array.getString(i);
						PraiseBean bean = JSON.parseObject(jsonString, PraiseBean.class);
						praiseList.add(bean);
					}

					praiseAdapter.replaceItems(praiseList);
					// For example, five praises show the list, while none hides it and shows the
					// placeholder.
					if(praiseList.size() > 0){
						recyclerView.setVisibility(View.VISIBLE);
						notDataLayout.setVisibility(View.GONE);
					} else{
						notDataIcon.setImageResource(R.mipmap.not_praise_img);
						notDataContent.setText("暂未收到点赞");
						notDataLayout.setVisibility(View.VISIBLE);
						recyclerView.setVisibility(View.GONE);
					}
					// The list is always marked complete after a response, since no further page
					// is ever requested.
					recyclerView.setNoMore(true);
				}
			}

			@Override
			public void onFail(String msg) {
				TCToastUtils.showToast(PraiseListActivity.this,msg);

			}
		});
	}

	@Override
	protected void initView() {
		recyclerView =findViewById(R.id.list_rl);
		// With pull-to-refresh off, loadData is the only path that fills the list.
		recyclerView.setPullRefreshEnabled(false);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		praiseAdapter = new PraiseAdapter(this);
		recyclerViewAdapter = new LRecyclerViewAdapter(praiseAdapter);
		recyclerView.setAdapter(recyclerViewAdapter);

		showTitleLeftBack();
		setTitleText("赞");

		setStatusBarColorFromView(titleLayout);

	}

	@Override
	protected void initListener() {
		recyclerViewAdapter.setOnItemClickListener((view, position)->PraiseListActivity.this.onItemClick(view,position));
		recyclerView.setOnLoadMoreListener(() -> PraiseListActivity.onLoadMore());
	}

	private static void onLoadMore() {
	}

	private void onItemClick(View view, int position) {
		PraiseBean bean = praiseList.get(position);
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
