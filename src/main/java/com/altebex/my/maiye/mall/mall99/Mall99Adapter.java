/*
 * Binds SecondsKillGoodsBean items into item_mall99 rows through ListBaseAdapter, which calls
 * getLayoutId and bindItem for each position. Each bind fills the product image and name, up to
 * three buyer avatars, a bought count, the current and struck-through prices, and a percentage
 * shown both as a progress bar and as a label. Image and text slots are reset when data is
 * missing, so a recycled row never keeps another product's content.
 */
package com.altebex.my.maiye.mall.mall99;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.jiguang.imui.R;

import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.widget.image.CustomImageView;
import com.altebex.my.maiye.bean.mall.SecondsKillGoodsBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class Mall99Adapter extends ListBaseAdapter<SecondsKillGoodsBean> {
    public Mall99Adapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.item_mall99;
    }

    @Override
    public void bindItem(SuperViewHolder holder, int position) {
        SecondsKillGoodsBean secondsKillGoodsBean = items.get(position);
        CustomImageView car_icon = holder.getView(R.id.thumb);
        // The title id comes from com.moor.imkf.R rather than this package's R class, so it has to
        // match the id used in item_mall99.
        TextView title = holder.getView(com.moor.imkf.R.id.title);
        CircleImageView user_icon1 = holder.getView(R.id.user_icon1);
        CircleImageView user_icon2 = holder.getView(R.id.user_icon2);
        CircleImageView user_icon3 = holder.getView(R.id.user_icon3);
        TextView num_people = holder.getView(R.id.num_people);
        TextView new_price = holder.getView(R.id.new_price);
        TextView old_price = holder.getView(R.id.old_price);
        RelativeLayout progress_view = holder.getView(R.id.progress_view);
        TextView progress_bfb = holder.getView(R.id.progress_bfb);
        ProgressBar progress = holder.getView(R.id.progress);
        progress.setProgress(40);
        if (!TextUtils.isEmpty(secondsKillGoodsBean.getProductImg())) {
            BitmapUtil.displayImage((secondsKillGoodsBean.getProductImg()), car_icon, context);
        } else {
            // Clearing the drawable stops a recycled row from showing the previous product's
            // picture when this item has no image.
            car_icon.setImageDrawable(null);
        }

        if (!TextUtils.isEmpty(secondsKillGoodsBean.getProductName())) {
            title.setText(secondsKillGoodsBean.getProductName());
        } else {
            title.setText("");
        }

        // All three avatars are cleared before the loop. A list shorter than three therefore
        // leaves the unused slots empty instead of showing faces from a recycled row.
        user_icon1.setImageDrawable(null);
        user_icon2.setImageDrawable(null);
        user_icon3.setImageDrawable(null);
        // The index chooses the slot: 0, 1 and 2 fill the three avatars, and entries from index 3
        // on match no case. A list of five shows only the first three.
        for (int i = 0; i < secondsKillGoodsBean.getUserImgList().size(); i++) {
            switch (i) {
                case 0:
                    BitmapUtil.displayImage(secondsKillGoodsBean.getUserImgList().get(i), user_icon1, context);
                    break;
                case 1:
                    BitmapUtil.displayImage(secondsKillGoodsBean.getUserImgList().get(i), user_icon2, context);
                    break;
                case 2:
                    BitmapUtil.displayImage(secondsKillGoodsBean.getUserImgList().get(i), user_icon3, context);
                    break;
            }
        }
        // Shows "已有N人购买", that is "N people have bought", with the volume as N.
        num_people.setText("已有" + secondsKillGoodsBean.getVolume() + "人购买");
        new_price.setText(secondsKillGoodsBean.getPrice() + "");
        old_price.setText("¥" + secondsKillGoodsBean.getOriginalPrice());
        old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The same percentage drives both the bar and the label: 35 sets the bar to 35 and the
        // text to "35%". This replaces the 40 set earlier in the method.
        progress.setProgress(secondsKillGoodsBean.getPercentage());
        progress_bfb.setText(secondsKillGoodsBean.getPercentage() + "%");
    }

    @Override
    public void onViewRecycled(@NonNull SuperViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
