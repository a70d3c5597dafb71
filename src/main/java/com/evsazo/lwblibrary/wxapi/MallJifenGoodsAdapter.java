/*
 * Binds each points-mall goods bean to item_mall_jifen_goods with a resized thumbnail, the name, a
 * points price with a cash add-on, and a sales-heat line that stays hidden. The price pair comes
 * from the shelf fields when shelvesId is neither empty nor "0". Otherwise it comes from
 * activityMax and price.
 */
package com.evsazo.lwblibrary.wxapi;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.evsazo.lwblibrary.R;
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.evsazo.lwblibrary.bean.MallJinfenGoodsBean;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.utils.MoneyUtil;
import com.evsazo.lwblibrary.utils.ViewExtKt;
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView;

public class MallJifenGoodsAdapter extends ListBaseAdapter<MallJinfenGoodsBean> {


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_mall_jifen_goods;
    }

    @Override
    public void bindItem(SuperViewHolder holder, int position) {
        MallJinfenGoodsBean bean = items.get(position);
        AppCompatImageView thumb = holder.getView(R.id.discover_thumb);
        MediumBoldTextView title = holder.getView(R.id.discover_title);

        MediumBoldTextView price = holder.getView(R.id.price);
        TextView oldPrice = holder.getView(R.id.old_price);
        TextView numPeople = holder.getView(R.id.num_people);
        LinearLayout tags = holder.getView(R.id.tags);

        if (!TextUtils.isEmpty(bean.getProductImg()))
            BitmapUtil.displayImage(ViewExtKt.resize(bean.getProductImg(),"?x-oss-process=image/resize,h_600,m_lfit"), thumb, context);

        if (!TextUtils.isEmpty(bean.getProductName())) {
            title.setText(bean.getProductName());
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(bean.getShelvesId()) || bean.getShelvesId().equals("0")) {
            // intValue drops any fraction, so an activityMax of 120.9 shows as 120积分.
            price.setText(bean.getActivityMax().intValue() + "积分");
            oldPrice.setText("+" + MoneyUtil.moneyPrice(bean.getPrice()) + "元");
        } else {
            price.setText(bean.getShelvesScore() + "积分");
            oldPrice.setText("+" + MoneyUtil.moneyPrice(bean.getShelvesPrice()) + "元");
        }
        numPeople.setText(" 销售热度"+bean.getVolumeStr());
        // The heat text is filled in but the view is always hidden.
        numPeople.setVisibility(View.GONE);
        bean.getLabels();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, while getLayoutId returns the same layout for
        // every type.
        return position;
    }

    protected MallJifenGoodsAdapter() {
        super(null);
    }
}
