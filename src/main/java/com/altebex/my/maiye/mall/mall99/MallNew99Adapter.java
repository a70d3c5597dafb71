/*
 * Binds SecondsKillGoodsBean items into item_mall_new99 rows through ListBaseAdapter, which calls
 * getLayoutId and bindItem for each position. Each row shows the product image, the name, the
 * price and the remaining stock. Missing images and names are reset explicitly, so recycled rows
 * keep nothing from earlier items.
 */
package com.altebex.my.maiye.mall.mall99;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.jiguang.imui.R;

import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.widget.image.CustomImageView;
import com.altebex.my.maiye.bean.mall.SecondsKillGoodsBean;

public class MallNew99Adapter extends ListBaseAdapter<SecondsKillGoodsBean> {
    public MallNew99Adapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.item_mall_new99;
    }

    @Override
    public void bindItem(SuperViewHolder holder, int position) {
        SecondsKillGoodsBean secondsKillGoodsBean = items.get(position);
        CustomImageView car_icon = holder.getView(R.id.thumb);
        // The title id is resolved from com.moor.imkf.R, not this package's R, so it must match
        // the id in item_mall_new99.
        TextView title = holder.getView(com.moor.imkf.R.id.title);
        TextView new_price = holder.getView(R.id.new_price);
        TextView stock = holder.getView(R.id.num);

        if (!TextUtils.isEmpty(secondsKillGoodsBean.getProductImg())) {
            BitmapUtil.displayImage((secondsKillGoodsBean.getProductImg()), car_icon, context);
        } else {
            // Without an image URL the drawable is cleared, so the previous occupant's picture
            // does not linger.
            car_icon.setImageDrawable(null);
        }

        if (!TextUtils.isEmpty(secondsKillGoodsBean.getProductName())) {
            title.setText(secondsKillGoodsBean.getProductName());
        } else {
            // An empty name writes an empty string and keeps the title visible, unlike the goods
            // adapters that hide it.
            title.setText("");
        }

        new_price.setText(secondsKillGoodsBean.getPrice() + "");
        // Shows "仅剩N件", meaning "only N left", with N taken from getStock.
        stock.setText("仅剩" + secondsKillGoodsBean.getStock() + "件");
    }

    @Override
    public void onViewRecycled(@NonNull SuperViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
