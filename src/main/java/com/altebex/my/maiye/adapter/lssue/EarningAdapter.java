/*
 * Shows earning rows with alternating background colours, listing product name, income amount,
 * order count and exposure count. Empty fields leave the view's text unchanged. setItemCount can
 * override the row count reported to the list, independently of the data list.
 */
package com.altebex.my.maiye.adapter.lssue;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.altebex.my.maiye.R;
import com.altebex.my.maiye.bean.lssue.EarningBean;

public class EarningAdapter extends ListBaseAdapter<EarningBean> {

    public EarningAdapter(Context context) {
        super(context);
    }

    /**
     * A value of -1 means the base adapter's count is used; any other value is returned as the
     * count as it stands.
     */
    private int itemCount =-1;
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_earning_data;
    }
    @Override
    public void bindItem(SuperViewHolder holder, int position) {
        EarningBean data = mDataList.get(position);

        // Even positions get the shaded colour and odd ones white, so rows 0, 2 and 4 are shaded.
        if (position%2 == 0){
            holder.itemView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }else {
            holder.itemView.setBackgroundColor(Color.WHITE);
        }
        TextView name = holder.getView(R.id.name);
        TextView price = holder.getView(R.id.price);
        TextView num = holder.getView(R.id.num);
        TextView exposureNum = holder.getView(R.id.exposureNum);
        if (!TextUtils.isEmpty(data.getProductName())){
            name.setText(data.getProductName());
        }
        if (!TextUtils.isEmpty(data.getIncomeAmount())){
            price.setText(data.getIncomeAmount());
        }
        if (!TextUtils.isEmpty(data.getOrderNum())){
            num.setText(data.getOrderNum());
        }
        if (!TextUtils.isEmpty(data.getExposureNum())){
            exposureNum.setText(data.getExposureNum());
        }

    }
    /**
     * The id is the position itself, so an item's id changes when it moves.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        if (itemCount != -1) {
            return itemCount;
        }
        return super.getItemCount();
    }

    /**
     * Pass -1 to go back to the data list's size. bindItem reads mDataList at each position, so a
     * value above the list size fails with an index error.
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

}
