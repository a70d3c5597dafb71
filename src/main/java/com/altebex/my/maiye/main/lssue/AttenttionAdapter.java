/*
 * Fills each row of the item_attenttion layout from an AttenttionBean in the adapter's items list,
 * setting the circular avatar image, the name and the status line. AttenttionListActivity feeds it
 * through replaceItems and wraps it in an LRecyclerViewAdapter.
 */
package com.altebex.my.maiye.main.lssue;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import cn.jiguang.imui.R;

import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.altebex.my.maiye.bean.lssue.AttenttionBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class AttenttionAdapter extends ListBaseAdapter<AttenttionBean> {
    public AttenttionAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every view type gets the same layout, so all rows share one holder shape.
        return R.layout.item_attenttion;
    }

    @Override
    public void bindItem(SuperViewHolder holder, int position) {
        AttenttionBean item = items.get(position);
        CircleImageView imageView = holder.getView(R.id.avatar);
        TextView name = holder.getView(R.id.name);
        TextView content = holder.getView(R.id.status);

        // Each field is set when its check is non-empty and cleared otherwise, so a recycled row
        // does not keep the previous item's value.
        if (!TextUtils.isEmpty(item.getFans_name())) {
            name.setText(item.getFans_name());
        } else {
            name.setText("");
        }
        if (!TextUtils.isEmpty(item.getFans_photo())) {
            // The photo value is passed directly to BitmapUtil.displayImage as the image source,
            // together with this adapter's context.
            BitmapUtil.displayImage(item.getFans_photo(), imageView, context);
        } else {
            imageView.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(item.getStatus())) {
            content.setText(item.getStatus());
        } else {
            content.setText("");
        }
    }
}
