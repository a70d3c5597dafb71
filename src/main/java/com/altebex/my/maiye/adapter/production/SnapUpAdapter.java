/*
 * Shows snap-up rows from SnapUpBean in the item_snap_up layout, with a dashed line between
 * neighbouring rows.
 */
package com.altebex.my.maiye.adapter.production;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.jiguang.imui.R;

import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.altebex.my.maiye.bean.product.SnapUpBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class SnapUpAdapter extends ListBaseAdapter<SnapUpBean> {

    public SnapUpAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_snap_up;
    }

    @Override
    public void bindItem(SuperViewHolder holder, int position) {
        SnapUpBean bean = items.get(position);
        CircleImageView userPic = holder.getView(R.id.user_pic);
        TextView userName = holder.getView(R.id.user_name);
        TextView time = holder.getView(R.id.time);

        // The dash line is hidden only on the last row, so it only ever sits between rows. With 3
        // items, positions 0 and 1 show it and position 2 does not.
        holder.getView(R.id.v_dash_line).setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports its position as its own view type.
        return position;
    }
}
