/*
 * Shows a list of tags as labels, using each tag's name as the text and its isCheck flag as the
 * label's selected state.
 */
package com.altebex.my.maiye.adapter.measurement;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import cn.jiguang.imui.R;

import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.altebex.my.maiye.bean.common.CommonTagBean;

public class MeasurementTagAdapter extends ListBaseAdapter<CommonTagBean> {
    public MeasurementTagAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.tab_label_layout;
    }

    @Override
    public void bindItem(SuperViewHolder holder, int position) {
        CommonTagBean bean = items.get(position);
        TextView tvTag = holder.getView(R.id.tag);
        if (!TextUtils.isEmpty(bean.getName())) {
            tvTag.setText(bean.getName());
        }
        // The selected state is set on every bind, so a recycled label always matches its current
        // bean's check flag.
        tvTag.setSelected(bean.isCheck());

    }
}
