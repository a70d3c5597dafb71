/*
 * Binds GlobalGoodsBean items into rows of the item_global_goods layout through ListBaseAdapter.
 * The base adapter owns the items and context and calls getLayoutId and then bindItem for each
 * row. bindItem reads each field of the bean and pushes it into the matching child view, with
 * images loaded through BitmapUtil. The original price is drawn crossed out.
 */
package com.altebex.my.maiye.mall.global;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import cn.jiguang.imui.R;

import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.utils.ViewExtKt;
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView;
import com.altebex.my.maiye.bean.mall.GlobalGoodsBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class GlobalGoodsAdapter extends ListBaseAdapter<GlobalGoodsBean> {
    public GlobalGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.item_global_goods;
    }

    @Override
    public void bindItem(SuperViewHolder holder, int position) {
        GlobalGoodsBean globalGoodsBean = items.get(position);
        AppCompatImageView thumb = holder.getView(R.id.discover_thumb);
        MediumBoldTextView title = holder.getView(R.id.discover_title);
        TextView price = holder.getView(R.id.price);
        TextView oldPrice = holder.getView(R.id.old_price);
        LinearLayout china = holder.getView(R.id.china);
        CircleImageView flag = holder.getView(R.id.flag);
        TextView chinaName = holder.getView(R.id.china_name);
        // The thumbnail loads only for a non-empty URL, which goes through ViewExtKt.resize with a
        // resize parameter naming a height of 600.
        if (!TextUtils.isEmpty(globalGoodsBean.getProductImg())) {
            BitmapUtil.displayImage(ViewExtKt.resize(globalGoodsBean.getProductImg(), "?x-oss-process=image/resize,h_" + 600 + ",m_lfit"), thumb, context);
        }

        // Visibility is set in both branches because recycled holders keep the previous item's
        // state. Without a country name, the container holding the flag and the name is hidden.
        if (!TextUtils.isEmpty(globalGoodsBean.getChinaName())) {
            chinaName.setText(globalGoodsBean.getChinaName());
            // The small flag image is loaded only when a country name exists to go with it.
            BitmapUtil.displayImage(globalGoodsBean.getSmallFlagImg(), flag, context);
            china.setVisibility(View.VISIBLE);
        } else {
            china.setVisibility(View.GONE);
        }
        // An empty product name hides the title with GONE rather than leaving a blank line.
        if (!TextUtils.isEmpty(globalGoodsBean.getProductName())) {
            title.setText(globalGoodsBean.getProductName());
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }
        // The empty-string concatenation turns the price into text, so setText cannot read a
        // numeric value as a string resource id.
        price.setText(globalGoodsBean.getPrice() + "");
        oldPrice.setText("¥" + globalGoodsBean.getOriginalPrice());
        // setFlags overwrites the paint's flags with strike-through and anti-aliasing, marking the
        // old price on every bind.
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    }

    @Override
    public void onViewRecycled(@NonNull SuperViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
