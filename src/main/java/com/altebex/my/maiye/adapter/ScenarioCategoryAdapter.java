/*
 * Shows scene navigation entries as text labels. A label is hidden when its name is empty, and the
 * entry whose isCheck flag is set is drawn selected and in bold.
 */
package com.altebex.my.maiye.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.altebex.my.maiye.R;
import com.altebex.my.maiye.bean.mall.ScenarioNavBean;

/**
 * des:场景分类导航 adapter
 */
public class ScenarioCategoryAdapter extends ListBaseAdapter<ScenarioNavBean> {

    public ScenarioCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_scenario_category_layout;
    }

    @Override
    public void bindItem(SuperViewHolder holder, final int position) {

        TextView label = holder.getView(R.id.tvName);

        ScenarioNavBean data = mDataList.get(position);
        if (TextUtils.isEmpty(data.getSceneName())){
            label.setVisibility(View.GONE);
        }else {
            label.setText(data.getSceneName());
            label.setVisibility(View.VISIBLE);
        }
        // Both the selected state and the bold typeface follow isCheck, so changing the bean's
        // flag and rebinding switches both at once.
        label.setSelected(data.isCheck());
        label.setTypeface(data.isCheck() ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * Each position gets its own view type, so holders are not shared between rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
