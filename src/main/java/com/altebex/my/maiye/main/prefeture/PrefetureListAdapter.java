/*
 * Binds each AssembleItem to an item_prefeture_list row with its image, title, description and
 * price. Each field has a set-or-clear branch, so a recycled holder never keeps content from the
 * row it showed before. The rows come from the items list inherited from ListBaseAdapter.
 */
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

public class PrefetureListAdapter extends ListBaseAdapter<AssembleItem> {

    public PrefetureListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every view type uses the same row layout.
        return R.layout.item_prefeture_list;
    }

    @Override
    public void bindItem(SuperViewHolder holder, int position) {
        // position indexes items directly, so it must fall within the list the adapter was given.
        final AssembleItem item = items.get(position);

        ImageView imageView = holder.getView(R.id.image_view);
        // Empty image, title or desc clears the view, so a reused holder shows nothing stale.
        if(!TextUtils.isEmpty(item.getImg())){
            // A non-empty image path goes through the cropping loader, which is given this
            // adapter's context.
            BitmapUtil.displayCropImage(item.getImg(),imageView,context);
        } else {
            imageView.setImageDrawable(null);
        }

        TextView titleText = holder.getView(R.id.title_text);
        if(!TextUtils.isEmpty(item.getTitle())){
            titleText.setText(item.getTitle());
        } else {
            titleText.setText("");
        }

        TextView subTitleText = holder.getView(R.id.sub_title_text);
        if(!TextUtils.isEmpty(item.getDesc())){
            subTitleText.setText(item.getDesc());
        } else {
            subTitleText.setText("");
        }

        TextView priceText = holder.getView(R.id.price_text);
        // Negative prices clear the text. Zero and above get a "¥" prefix.
        if(item.getPrice()>=0){
            priceText.setText("¥"+item.getPrice());
        } else {
            priceText.setText("");
        }

        TextView buyText = holder.getView(R.id.buy_text);

    }
}
