/*
 * Binds each product discount entry: the name, the discount text, the date and the image. The
 * discount text is coloured and sized by its discount type. An empty name, discount or date is
 * written as empty text, so the row shows a blank instead of earlier content.
 */
package com.altebex.my.maiye.adapter.production;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import cn.jiguang.imui.R;

import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.utils.LogUtil;
import com.altebex.my.maiye.bean.product.YHJBean;

/**
 * 商品优惠子adapter
 */
public class YHJChildAdapter extends ListBaseAdapter<YHJBean.ProductDiscountListBean> {

    public YHJChildAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_y_h_j_child;
    }

    @Override
    public void bindItem(SuperViewHolder holder, int position) {
        YHJBean.ProductDiscountListBean bean = items.get(position);
        TextView name = holder.getView(R.id.name);
        TextView price = holder.getView(R.id.price);
        TextView time = holder.getView(com.moor.imkf.R.id.time);
        AppCompatImageView thumb = holder.getView(R.id.thumb);

        if (!TextUtils.isEmpty(bean.getDiscountName())) {
            name.setText(bean.getDiscountName());
        } else {
            name.setText("");
        }

        if (!TextUtils.isEmpty(bean.getDiscount())) {
            // Size starts at 15sp. Types 1, 2 and 3 raise it to 18sp and each gets its own colour.
            // Types 5 and 7 share one colour, and type 6 and any other type share another.
            // Example: type 7 gives the shared 5/7 colour at 15sp.
            int red, size = 15;
            switch (bean.getDiscountType()) {
                case 1:
                    red = Color.parseColor("#FF0036");
                    size = 18;
                    break;
                case 2:
                    red = Color.parseColor("#FD203A");
                    size = 18;
                    break;
                case 3:
                    red = Color.parseColor("#F65C8C");
                    size = 18;
                    break;
                case 5:
                case 7:
                    red = Color.parseColor("#FE5825");
                    break;
                case 6:
                default:
                    red = Color.parseColor("#F5543E");
                    break;
            }
            price.setTextColor(red);
            // The size is given in SP, so it follows the user's font scale.
            price.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            price.setText(bean.getDiscount());
        } else {
            price.setText("");
        }

        if (!TextUtils.isEmpty(bean.getDateTime())) {
            time.setText(bean.getDateTime());
        } else {
            time.setText("");
        }
        // The image URL is logged on every bind and loaded through BitmapUtil only when it is
        // non-empty.
        LogUtil.Companion.getInstance().d("==img:" + bean.getImg());
        if (!TextUtils.isEmpty(bean.getImg())){
            BitmapUtil.displayImage( bean.getImg(),thumb,context);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Position doubles as view type.
        return position;
    }
}
