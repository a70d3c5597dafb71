/*
 * Binds mall navigation channels, each showing a logo loaded through BitmapUtil and an optional
 * channel name from a MallNavBean. All positions share one layout.
 */
package com.altebex.my.maiye.adapter.mall;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.altebex.my.maiye.R;
import com.altebex.my.maiye.bean.mall.MallNavBean;

public class MallBlockAdapter extends ListBaseAdapter<MallNavBean> {

    public MallBlockAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return  R.layout.item_mall_block;
    }

    @Override
    public void bindItem(SuperViewHolder holder, int position) {
            ImageView img = holder.findViewById(R.id.item_mall_block_img);
            TextView text = holder.findViewById(R.id.item_mall_block_text);

            MallNavBean data = items.get(position);
            // A null entry binds nothing, and an empty logo URL leaves the image view as it was.
            if(data != null){
                if(!TextUtils.isEmpty(data.getBigLogo())){
                    BitmapUtil.displayImageGifSTL(data.getBigLogo(),img,0, context);
                }

                // The label is hidden entirely when the channel name is empty, rather than showing
                // blank text.
                if(!TextUtils.isEmpty(data.getChannelName())){
                    text.setText(data.getChannelName());
                    text.setVisibility(View.VISIBLE);
                }else {
                    text.setVisibility(View.GONE);
                }
            }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the position itself, so every row has its own view type. getLayoutId ignores the
        // value and always returns the same layout.
        return position;
    }
}
