/*
 * Binds advert relation beans into items built from the category item layout, showing each entry's
 * name and image. The name is tinted with the color string given to the constructor when that
 * string qualifies.
 */
package com.evsazo.lwblibrary.banner;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.evsazo.lwblibrary.R;
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.evsazo.lwblibrary.bean.banner.AdvertHomePageRelationResponseBean;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.widget.image.CustomImageView;

public class MallBannerCategoryAdapter extends ListBaseAdapter<AdvertHomePageRelationResponseBean> {
    private String textColor="";

    public MallBannerCategoryAdapter(Context context,String textColor) {
        super(context);
        this.textColor=textColor;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_product_category;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type; getLayoutId ignores it, so every item still uses one
        // layout.
        return position;
    }

    @Override
    public void bindItem(SuperViewHolder holder, final int position) {

        AdvertHomePageRelationResponseBean bean = items.get(position);
        CustomImageView thumb = holder.getView(R.id.thumb);
        TextView name = holder.getView(R.id.name);
        // An empty name skips both the text and the color, leaving the view as it was.
        if (!TextUtils.isEmpty(bean.getName())){
            name.setText(bean.getName());
            // Needs more than six characters, e.g. "#00AAFF"; Color.parseColor throws
            // IllegalArgumentException when such a string is not a valid color.
            if (!TextUtils.isEmpty(textColor) && !textColor.equals("") && textColor.length()>6) {
                name.setTextColor(Color.parseColor(textColor));
            }
        }
        if (!TextUtils.isEmpty(bean.getImg())) {
            BitmapUtil.displayImage(bean.getImg(), thumb,context);
        }
    }
}
