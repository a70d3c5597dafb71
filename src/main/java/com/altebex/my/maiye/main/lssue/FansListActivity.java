/*
 * Shows a single-page list of fans fetched from the server. initView builds the recycler view, the
 * FansAdapter and the LRecyclerViewAdapter that wraps it. loadData posts a request with type "2",
 * parses each element of the response's "fansList" array into a FansBean, and hands the list to
 * the adapter. The success callback uses the adapter and view created in initView, so those must
 * exist before a response arrives. An empty result hides the list and shows the placeholder layout
 * with an icon and message instead.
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
import com.altebex.my.maiye.bean.lssue.FansBean;

import api.ApiEndpoints;

import java.util.ArrayList;
import java.util.List;

public class FansListActivity extends BaseActivity {
	private LRecyclerView recyclerView;
	private LRecyclerViewAdapter recyclerViewAdapter = null;
	private FansAdapter fansAdapter;
	/**
	 * Recreated on every loadData call; it is the same list given to the adapter, so item-click
	 * positions index into it.
	 */
	private List<FansBean> fansList;

	@Override
	public int getContentLayoutId() {
		return R.layout.common_list_layout;
	}

	@Override
	protected void loadData() {
		fansList = new ArrayList<>();
		// The loading dialog stays up until onFinish dismisses it.
		DialogUtils.showSafely(loadingDialog);
		JSONObject json = new JSONObject();
		json.put("type", "2");
		RequestClient.getInstance(this).postJson(ApiEndpoints.FANS_LIST_API,json,  new HttpCallback() {
			@Override
			public void onFinish() {
				DialogUtils.dismissSafely(loadingDialog);
			}

			@Override
			public void onSuccess(JSONObject response) {
				// A response without "fansList" yields null, and the whole branch is skipped, so
				// the list, the placeholder and the no-more state are left unchanged.
				JSONArray array = response.getJSONArray("fansList");
				if(array != null){
					for(int i=0;i<array.size();i++){
						// Each element is turned back into a JSON string and parsed on its own
						// into a FansBean.
						String jsonString = array.getString(i);
						FansBean bean = JSON.parseObject(jsonString, FansBean.class);
						fansList.add(bean);
					}

					// The adapter receives the same list object that onItemClick reads, so a row's
					// position maps directly to its bean.
					fansAdapter.replaceItems(fansList);
					// For example, three parsed fans show the list and hide the placeholder, while
					// zero fans show the placeholder and hide the list.
					if(fansList.size() > 0){
						recyclerView.setVisibility(View.VISIBLE);
						notDataLayout.setVisibility(View.GONE);
					} else{
						notDataIcon.setImageResource(R.mipmap.not_release_img);
						notDataContent.setText("发布优秀作品获取更多关注吧");
						notDataLayout.setVisibility(View.VISIBLE);
						recyclerView.setVisibility(View.GONE);
					}
					// Only one request is ever made, so the list is marked as having no more pages
					// whatever the result size.
					recyclerView.setNoMore(true);
				}
			}

			@Override
			public void onFail(String msg) {
				TCToastUtils.showToast(FansListActivity.this,msg);
			}
		});
	}

	@Override
	protected void initView() {
		recyclerView =findViewById(R.id.list_rl);
		// Pull-to-refresh is off, so the list is filled only by loadData.
		recyclerView.setPullRefreshEnabled(false);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		fansAdapter = new FansAdapter(this);
		recyclerViewAdapter = new LRecyclerViewAdapter(fansAdapter);
		recyclerView.setAdapter(recyclerViewAdapter);

		showTitleLeftBack();
		setTitleText("粉丝");

		setStatusBarColorFromView(titleLayout);

	}

	@Override
	protected void initListener() {
		recyclerViewAdapter.setOnItemClickListener((view, position)-> FansListActivity.this.onItemClick(view,position));
		recyclerView.setOnLoadMoreListener(() -> FansListActivity.onLoadMore());
	}

	private static void onLoadMore() {
	}

	private void onItemClick(View view, int position) {
		FansBean bean = fansList.get(position);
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
