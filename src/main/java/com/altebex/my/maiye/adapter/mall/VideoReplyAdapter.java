/*
 * Shows the replies to a video, where each DiscoverVideoReplyBean's layout type chooses between
 * the info area layout for 0 and the reply row layout for 1. Only type 1 rows are filled with the
 * replier's photo, name, reply text and creation time. Rows of any other type keep their inflated
 * content.
 */
package com.altebex.my.maiye.adapter.mall;

import android.text.TextUtils;
import android.widget.TextView;

import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.altebex.my.maiye.R;
import com.altebex.my.maiye.bean.discover.DiscoverVideoReplyBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoReplyAdapter extends ListBaseAdapter<DiscoverVideoReplyBean> {
    @Override
    public int getLayoutId(int viewType) {
        switch (viewType){
            case 0:
                return R.layout.item_discover_info_area;
            case 1:
                return R.layout.item_plantformer_order_header;
            default:
                // Layout id 0 is returned for every type except 0 and 1.
                return 0;
        }
    }

    @Override
    public void bindItem(SuperViewHolder holder, int position) {
        if(getItemViewType(position) == 1){
            CircleImageView userPhoto = holder.findViewById(R.id.user_photo);
            TextView userName = holder.findViewById(R.id.user_name);
            TextView reply = holder.findViewById(R.id.reply);
            TextView createtime = holder.findViewById(R.id.createtime);

            // The entry is read through getItems() and cast. Each text or image is applied only
            // when non-empty, so blank fields leave earlier content in place.
            DiscoverVideoReplyBean itemBean = (DiscoverVideoReplyBean) getItems().get(position);
            if(!TextUtils.isEmpty(itemBean.getUserPhoto())){
                BitmapUtil.displayImage(itemBean.getUserPhoto(),userPhoto,context);
            }

            if(!TextUtils.isEmpty(itemBean.getUserName())){
                userName.setText(itemBean.getUserName());
            }

            if(!TextUtils.isEmpty(itemBean.getMain())){
                reply.setText(itemBean.getMain());
            }

            if(!TextUtils.isEmpty(itemBean.getCreatetime())){
                createtime.setText(itemBean.getCreatetime());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Read directly from the bean's layout type, which has to be 0 or 1 to select one of the
        // two layouts.
        return  items.get(position).getLayuotType();
    }

    /**
     * Protected; the base class receives null as its only argument.
     */
    protected VideoReplyAdapter() {
        super(null);
    }
}
