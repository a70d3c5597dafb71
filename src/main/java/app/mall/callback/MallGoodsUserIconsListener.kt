/*
 * Callback that delivers a MallGoodsBean together with a mutable ArrayList of its UserIconBean
 * entries.
 */
package app.mall.callback

import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.bean.product.UserIconBean

interface MallGoodsUserIconsListener {
    fun onGoodsUserIconsReady(mallGoodsBean: MallGoodsBean, userIcons: ArrayList<UserIconBean>)
}
