/*
 * Each YHJBean row holds a label and a nested vertical list of its product discounts, drawn by
 * YHJChildAdapter inside an LRecyclerView.
 */
package com.altebex.my.maiye.adapter.production;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.imui.R;

import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.evsazo.lwblibrary.widget.CustomLinearLayoutManager;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.altebex.my.maiye.bean.product.YHJBean;

public class YHJAdapter extends ListBaseAdapter<YHJBean> {

    public YHJAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_y_h_j;
    }

    @Override
    public void bindItem(SuperViewHolder holder, int position) {
        YHJBean bean = items.get(position);
        LRecyclerView recyclerView = holder.getView(R.id.recyclerview);
        TextView label = holder.getView(R.id.label);

        if (!TextUtils.isEmpty(bean.getLabel())) {
            label.setText(bean.getLabel());
        }

        // Every bind rebuilds the nested list with a fresh vertical layout manager and a new
        // YHJChildAdapter wrapped in LRecyclerViewAdapter. Because of this, a reused holder never
        // keeps the previous row's child adapter. The layout manager has scrolling turned off
        // through setScrollable(false).
        recyclerView.setPullRefreshEnabled(false);
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(context);
        layoutManager.setScrollable(false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        ListBaseAdapter<YHJBean.ProductDiscountListBean> mAdapter = new YHJChildAdapter(context);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        // The discounts go to the child adapter after it is attached through the wrapper, and they
        // replace anything it held. Load-more is then switched off for the nested list, as
        // pull-to-refresh was above.
        mAdapter.replaceItems(bean.getProductDiscountList());
        recyclerView.setLoadMoreEnabled(false);
    }

    @Override
    public int getItemViewType(int position) {
        // Position doubles as view type.
        return position;
    }
}
