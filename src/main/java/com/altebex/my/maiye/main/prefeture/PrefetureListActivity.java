/*
 * Shows a list of AssembleItem rows for the id passed in the launching intent. initView reads the
 * "id" extra and builds a RecyclerView whose LRecyclerViewAdapter wrapper carries an image header.
 * loadData then posts that id to the assemble-categories endpoint. The success callback fills the
 * header image, the title and the rows through the shared items field and the adapter, both set up
 * elsewhere in this class, so initView has to have run before a response arrives. A result code of
 * 2 from a launched activity repeats the whole load.
 */
package com.altebex.my.maiye.main.prefeture;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.altebex.my.maiye.R;

import java.util.ArrayList;
import java.util.List;

import model.AssembleItem;

import api.ApiEndpoints;

public class PrefetureListActivity extends BaseActivity {

    private PrefetureListAdapter adapter;
    private LRecyclerViewAdapter wrapperAdapter = null;
    private View headerView;
    private RecyclerView recyclerView;
    private ImageView headerImage;

    /**
     * Rebuilt as a new list on every loadData call and handed whole to the adapter's replaceItems,
     * so a reload starts from the response alone.
     */
    private List<AssembleItem> items;

    /**
     * Empty until initView copies the launch extra; it is the only field sent in each load
     * request.
     */
    private String prefetureId = "";

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_prefeture_list;
    }


    private void onItemClick(View v,int position) {
        AssembleItem item = this.items.get(position);
    }

    @Override
    protected void loadData() {
        // A fresh list each time, so a reload triggered from onActivityResult does not add the new
        // rows to the old ones.
        items = new ArrayList<>();

        DialogUtils.showSafely(loadingDialog);

        // The request body has a single field, e.g. {"id":"12"} when the extra was "12", or a null
        // id when the extra had no "id" key.
        JSONObject object = new JSONObject();
        object.put("id",prefetureId);
        RequestClient.getInstance(this).postJson(ApiEndpoints.ASSEMBLE_CATES_SELECT_API, object, new HttpCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                String imgUrl = data.getString("imgurl");

                // The header size is set on every success, before the URL is checked, so the
                // header keeps its size even when no image is loaded.
                headerImage.setLayoutParams(TCLayoutParamsUtil.getInstance().getLLLayoutParams(PrefetureListActivity.this,375,118));
                if(imgUrl!=null && !imgUrl.equals("")){
                    BitmapUtil.displayImage(imgUrl,headerImage,PrefetureListActivity.this);
                }

                titleText.setText(data.getString("title"));

                // A missing assemble array leaves items empty, and the adapter still receives that
                // empty list. Each element is turned back into a string and parsed into an
                // AssembleItem.
                JSONArray arr = data.getJSONArray("assemble");
                if(arr!=null){
                    for(int i = 0 ; i < arr.size() ; i ++){
                        AssembleItem item = JSON.parseObject(arr.getString(i), AssembleItem.class);
                        items.add(item);
                    }
                }

                adapter.replaceItems(items);

            }

            @Override
            public void onFail(String msg) {
                TCToastUtils.showToast(PrefetureListActivity.this,msg);
            }

            @Override
            public void onFinish() {
                // Closes the loading dialog opened just before the request.
                DialogUtils.dismissSafely(loadingDialog);
            }
        });

    }

    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras();
        // Throws if the intent carries no extras bundle; a bundle without "id" leaves prefetureId
        // null.
        prefetureId = extras.getString("id");

        headerView = LayoutInflater.from(this).inflate(R.layout.header_prefeture_list,null);
        headerImage = headerView.findViewById(R.id.header_image);

        recyclerView = findViewById(R.id.swipe_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new PrefetureListAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);

        // The header belongs to the wrapper, not to PrefetureListAdapter, so it sits above the
        // rows without taking a slot in items.
        wrapperAdapter.addHeaderView(headerView);

        showTitleLeftBack();
        // Left blank here; the title arrives with the response.
        setTitleText("");

        setStatusBarColorFromView(titleLayout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 2 reloads; any other code, including RESULT_OK (-1), is ignored.
        if(resultCode==2){
            loadData();
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
    }

    @Override
    protected void initListener() {
        wrapperAdapter.setOnItemClickListener((view, i) -> onItemClick(view, i));

    }
}
