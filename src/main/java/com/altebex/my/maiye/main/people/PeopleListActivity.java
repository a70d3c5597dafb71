/*
 * Shows a list of new-user offers under a header image. initView wraps PeopleListAdapter in an
 * LRecyclerViewAdapter with the header attached, and loadData posts one request that fills the
 * header and the rows. The scroll listener switches the title bar between transparent and white.
 * Tapping a row opens PeopleDetailActivity with that row's id and fxId. Pull-to-refresh and
 * load-more are off, so each response replaces the whole list.
 */
package com.altebex.my.maiye.main.people;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evsazo.lwblibrary.base.BaseActivity;
import com.evsazo.lwblibrary.http.HttpCallback;
import com.evsazo.lwblibrary.http.RequestClient;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.utils.TCLayoutParamsUtil;
import com.evsazo.lwblibrary.utils.toast.TCToastUtils;
import com.evsazo.lwblibrary.widget.dialog.DialogUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.altebex.my.maiye.R;

import java.util.ArrayList;
import java.util.List;

public class PeopleListActivity extends BaseActivity {

    private LRecyclerView recyclerView;
    private ImageView headerImage;
    private View headerView;
    private PeopleListAdapter adapter;
    /**
     * Backing list that openDetail uses to map a click position to a row; each load replaces it
     * instead of appending to it.
     */
    private List<PeopleItem> items = new ArrayList<>();
    private LRecyclerViewAdapter wrapperAdapter = null;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_people_list;
    }

    @Override
    protected void loadData() {
        // The loading dialog shown here is dismissed in onFinish.
        DialogUtils.showSafely(loadingDialog);
        RequestClient.getInstance(this).postWithoutParams("", new HttpCallback() {
            @Override
            public void onSuccess(JSONObject currentResult) {
                String headerUrl = currentResult.getString("assfx1");
                // 头图按 375x261 比例展示
                headerImage.setLayoutParams(TCLayoutParamsUtil.getInstance().getLLLayoutParams(PeopleListActivity.this, 375, 261));
                // The header's size is set on every success before the image loads, so a missing
                // URL leaves a sized but empty header.
                if (headerUrl != null && !headerUrl.equals("")) {
                    BitmapUtil.displayImageGifSTL(headerUrl, headerImage, -1, PeopleListActivity.this);
                }

                JSONArray array = currentResult.getJSONArray("AssfxList");
                // The shared labels and tip default to empty when absent and are copied onto every
                // parsed row.
                String label1 = currentResult.getString("lif1") == null ? "" : currentResult.getString("lif1");
                String label2 = currentResult.getString("lif2") == null ? "" : currentResult.getString("lif2");
                String label3 = currentResult.getString("lif3") == null ? "" : currentResult.getString("lif3");
                String tip = currentResult.getString("ssmsq") == null ? "" : currentResult.getString("ssmsq");

                // A missing array leaves the previous rows in place, while an empty array clears
                // them.
                if (array != null) {
                    List<PeopleItem> newItems = new ArrayList<>();
                    for (int i = 0; i < array.size(); i++) {
                        // Each element is turned back into a JSON string and parsed into a
                        // PeopleItem.
                        PeopleItem item = JSON.parseObject(array.getString(i), PeopleItem.class);
                        item.setLabel1(label1);
                        item.setLabel2(label2);
                        item.setLabel3(label3);
                        item.setTip(tip);
                        newItems.add(item);
                    }
                    // Reassigned so that openDetail reads from the newly loaded rows.
                    items = newItems;
                    adapter.replaceItems(items);
                    // All rows arrive in one response, so there is no further page to load.
                    recyclerView.setLoadMoreEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                DialogUtils.dismissSafely(loadingDialog);
            }

            @Override
            public void onFail(String msg) {
                TCToastUtils.showToast(PeopleListActivity.this, msg);
            }
        });
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.list);
        // Inflated without a parent, then added as a header so it scrolls with the list.
        headerView = LayoutInflater.from(this).inflate(R.layout.view_header, null);
        headerImage = headerView.findViewById(R.id.iv);

        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PeopleListAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        wrapperAdapter.addHeaderView(headerView);

        showTitleLeftBack();
        setTitleText("新人特惠");
        // 默认隐藏标题文字，仅在滑动超过头图后显示
        titleText.setVisibility(View.GONE);
        // 初始背景透明
        titleLayout.setBackgroundColor(Color.TRANSPARENT);
        // The status bar takes its colour from the title layout, which is transparent at this
        // point.
        setStatusBarColorFromView(titleLayout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 from a started activity reloads the list.
        if(resultCode == 2) {
            loadData();
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void initListener() {
        wrapperAdapter.setOnItemClickListener((view, position) -> {
            openDetail(view, position);
        });

        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {

            }

            // distanceY is compared with the header's measured height; e.g. with a 520px header, a
            // scroll of 300 keeps the bar transparent with no title, and 600 turns it white with
            // the title shown.
            @Override
            public void onScrolled(int distanceX, int distanceY) {
                // 当滑动超过头图时再显示标题与背景
                if (distanceY < headerImage.getMeasuredHeight()) {
                    titleText.setVisibility(View.GONE);
                    titleLayout.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    titleText.setVisibility(View.VISIBLE);
                    titleLayout.setBackgroundColor(Color.WHITE);
                }
            }

            @Override
            public void onScrollStateChanged(int state) {

            }

            @Override
            public void onScrollDown() {

            }
        });
    }

    /**
     * position indexes items directly, and yxbmsId is passed as an empty string.
     */
    private void openDetail(View view, int position) {
        PeopleItem item = items.get(position);
        PeopleDetailActivity.start(PeopleListActivity.this, item.getId(),"",item.getFxId());
    }
}
