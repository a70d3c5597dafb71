package com.altebex.my.maiye.main.prefeture;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.altebex.my.maiye.R;

import model.AssembleItem;

/**
 * Binds each AssembleItem to one item_prefeture_list row.
 */
public class PrefetureListAdapter extends ListBaseAdapter<AssembleItem> {

    public PrefetureListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_prefeture_list;
    }

    @Override
    public void bindItem(SuperViewHolder holder, int position) {
        final AssembleItem item = items.get(position);

        ImageView imageView = (ImageView) holder.getView(R.id.image_view);
        // Empty image, title or desc skips the setter, so a reused holder keeps whatever that view
        // last showed.
        if(!TextUtils.isEmpty(item.getImg())){
            BitmapUtil.displayCropImage(item.getImg(),imageView,context);
        }

        TextView titleText = (TextView) holder.getView(R.id.title_text);
        if(!TextUtils.isEmpty(item.getTitle())){
            titleText.setText(item.getTitle());
        }

        TextView subTitleText = (TextView) holder.getView(R.id.sub_title_text);
        if(!TextUtils.isEmpty(item.getDesc())){
            subTitleText.setText(item.getDesc());
        }

        TextView priceText = (TextView) holder.getView(R.id.price_text);
        // Negative prices leave the text untouched. Zero and above get a "¥" prefix.
        if(item.getPrice()>=0){
            priceText.setText("¥"+item.getPrice());
        }

        TextView buyText = (TextView) holder.getView(R.id.buy_text);

    }
}
