package com.altebex.my.maiye.active

import app.mall.callback.MallGoodsUserIconsListener
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.bean.product.UserIconBean

/** Hands the goods a tab page's item picked, with its avatars, back to the 99 activity (which opens it after WeChat binding). */
class ActivityFragmentListener(private val activity: Active99Activity) : MallGoodsUserIconsListener {
    override fun onGoodsUserIconsReady(mallGoodsBean: MallGoodsBean, userIcons: ArrayList<UserIconBean>) {
        activity.mallGoodsBean = mallGoodsBean
        activity.userIconBeans = userIcons
    }
}
