/*
 * Binds product-detail rows that show either a full-width image or a blank spacer, choosing per
 * item from its image URL and id.
 */
package com.altebex.my.maiye.adapter.production

import android.content.Context
import android.text.TextUtils
import android.view.View
import cn.jiguang.imui.R
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.altebex.my.maiye.bean.product.GoodsBannerBean

/**
 * 描述　:产品详情-大图
 */
class GoodsDetailInfoPhotoAdapter(context: Context?) : ListBaseAdapter<GoodsBannerBean>(context) {

    override fun getLayoutId(viewType:Int): Int = R.layout.item_goods_detail_info_photo


    private val layoutMode = 1

    /**
     * A non-empty imgUrl wins: the image loads fitted to the screen width and the spacer is
     * hidden. Without a URL, only an item with id -1 turns the row into a spacer whose minimum
     * height comes from the bean's height in dp; any other item without a URL keeps its views as
     * they were.
     */
    override fun bindItem(holder: SuperViewHolder, position:Int) {
        val bean = mDataList.get(position) as GoodsBannerBean
        val thumb = holder.getView<CustomImageView>(R.id.gd_photo)
        val empty_view = holder.getView<View>(R.id.empty_view)
        if (!TextUtils.isEmpty(bean.imgUrl)) {
            thumb.loadWithFixedWidth(bean.imgUrl,ScreenUtil.getScreenWidth(context))
            thumb.visibility = View.VISIBLE
            empty_view.visibility = View.GONE
        }else{
            if(bean.id==-1){
                empty_view.minimumHeight = ScreenUtil.dp2px(context, bean.height)
                thumb.visibility = View.GONE
                empty_view.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Each position reports its own view type, so no two rows share a type.
     */
    override fun getItemViewType(position: Int)  : Int = position

}
