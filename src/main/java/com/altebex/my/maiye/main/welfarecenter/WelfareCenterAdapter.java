/*
 * Binds each welfare entry to a list row that shows a rounded-corner image, sized from the screen
 * width, and a title. The entries are the adapter's inherited items, which its owner fills. Each
 * bind reads one entry by position and resets the image or title when that entry lacks it, so a
 * recycled row never keeps another entry's content.
 */
package com.altebex.my.maiye.main.welfarecenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.utils.ScreenUtil;
import com.evsazo.lwblibrary.utils.TCLayoutParamsUtil;
import com.altebex.my.maiye.R;

import bean.WelfareItem;

//@description 福利中心适配器
public class WelfareCenterAdapter extends ListBaseAdapter<WelfareItem> {
    public WelfareCenterAdapter(Context context) {
        super(context);
    }
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_welfare_center;
    }
    @Override
    public void bindItem(SuperViewHolder holder, final int position) {
        WelfareItem item = items.get(position);
        // 图片
        ImageView ivPic = holder.getView(R.id.iv_pic);
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            BitmapUtil.displayCorImage(item.getImgUrl(), ivPic, context);
            // The cast means the adapter must be built with an Activity context. The width passed
            // is the screen width minus two 12dp margins, so a 360dp-wide screen gives 336dp in
            // pixels.
            ivPic.setLayoutParams(TCLayoutParamsUtil.getInstance((Activity)context)
                    .getLLLayoutParams(ScreenUtil.getScreenWidth(context)-ScreenUtil.dp2px(context,12.0F)*2,355,166)

            );
        } else {
            // Clearing the drawable keeps a recycled row from showing the image of the entry it
            // last displayed.
            ivPic.setImageDrawable(null);
        }
        // 标题
        TextView tvTitle = holder.getView(R.id.tv_title);
        // An empty title clears the text view.
        if (!TextUtils.isEmpty(item.getTitle())) {
            tvTitle.setText(item.getTitle());
        } else {
            tvTitle.setText("");
        }
    }
}
