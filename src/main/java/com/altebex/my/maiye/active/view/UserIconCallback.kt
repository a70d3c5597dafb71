/*
 * Handles the response of the participant-list request made by ActiveRecommendItemView when a
 * product has no avatar. It walks nested JSON arrays, parses the first entry of each inner array
 * as a user, stores that user's avatar on the product bean and shows it in the card's icon view.
 */
package com.altebex.my.maiye.active.view

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.bean.product.UserIconBean
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.utils.setImage
import com.altebex.my.maiye.R as AppR

import de.hdodenhof.circleimageview.CircleImageView

class UserIconCallback(private val mallGoodsBean: MallGoodsBean?,
                       private val itemView: ActiveRecommendItemView) :
    HttpCallback {
    override fun onFinish() {
    }

    /**
     * Failures are ignored, so the card keeps an empty avatar until a later bind.
     */
    override fun onFail(msg: String?) {
    }

    override fun onSuccess(dataObj: JSONObject?) {
        // Returns when the response has no "data" field, leaving the bean and the view unchanged.
        if (dataObj == null || dataObj.getString("data") == null) {
            return
        }
        val data = dataObj.getJSONArray("data")

        // The data is an array of groups, and each group holds arrays of users. Every non-empty
        // inner array overwrites the icon, so the last one parsed is the one shown.
        for (index in 0 until data.size) {
            val item = data.getJSONArray(index)
            for (index1 in 0 until item.size) {
                val human = item.getJSONArray(index1)
                if (human.size > 0) {
                    val userBean = JSON.parseObject(human.getString(0), UserIconBean::class.java)
                    // Saving the URL on the bean means a later bindData with the same bean skips
                    // the network request.
                    mallGoodsBean?.userIcon = userBean.headImg
                    (itemView.findCachedView(AppR.id.user_icon) as CircleImageView?)?.let {
                        it.setImage(userBean.headImg)
                    }
                }
            }
        }

    }

}
