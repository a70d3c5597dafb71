/*
 * Shows recommended mall goods as list rows, each with a rounded product thumbnail and a
 * yuan-prefixed price. The base adapter holds the items in mDataList and calls getLayoutId and
 * bindItem for each row.
 */
package com.altebex.my.maiye.active

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import cn.jiguang.imui.R
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.widget.image.CustomImageView

class RedPackCommendAdapter(context: Context?) : ListBaseAdapter<MallGoodsBean>(context) {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_red_bag_recommend
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: SuperViewHolder, position: Int) {
        // The !! throws if the list holds null at this position.
        val bean = mDataList[position]!!
        val thumb = holder.getView(R.id.thumb) as CustomImageView?
        val price = holder.getView(R.id.price) as TextView
        // TextUtils.isEmpty is true for null or empty, so a missing productImg leaves the
        // thumbnail view untouched.
        if (!TextUtils.isEmpty(bean.productImg)) {
            thumb?.setCornerRadius(4)
            thumb?.setImage(bean.productImg)
        }
        // The price is turned into a string for MoneyUtil.moneyPrice to format, then prefixed with
        // ¥.
        price.text = "¥" + MoneyUtil.moneyPrice(bean.price.toString())
    }
}
