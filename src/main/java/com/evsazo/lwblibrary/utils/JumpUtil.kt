/*
 * Opens app screens through the router: login, product detail, user center, web page, points
 * center and measurement. The product-detail overloads all end in the ten-parameter
 * startShopDetail. It picks the drawer or normal route, attaches string extras, works out a drawer
 * top margin and adds a scale-up animation from the tapped view. openUrl sends a banner bean to
 * the web, product or link path by its numeric type. Several methods navigate only when
 * BtnClickUtil.isFastClick returns true.
 */
package com.evsazo.lwblibrary.utils

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.support.v4.app.ActivityOptionsCompat
import app.glide.AppConfig
import app.glide.ServerConfig
import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.bean.banner.AdvertHomePageRelationResponseBean
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.bean.product.ShoppingBean
import router.RouterHelper

object JumpUtil {
    /**
     * 登录页
     *
     */
    fun startLogin(activity: Activity?) {
        // Passing the activity with request code 1 starts the screen for a result.
        RouterHelper.instance().build("/memberCenter/loginPhone/Activity")
            .navigation(activity, 1)
    }

    /**
     * 微信登录页
     */
    fun onlyWeChatLogin(activity: Activity?) {
        RouterHelper.instance().build("/memberCenter/loginWechat/Activity")
            .navigation(activity, 1)
    }

    /**
     * 商品详情页
     *
     * @param mallGoodsBean 商品
     */
    fun startShopDetail(activity: Activity?, view: View?, mallGoodsBean: MallGoodsBean?) {
        // A null bean throws here. A nonempty shelvesId is forwarded, otherwise an empty string.
        // "" + id turns the id into a string, so a null id becomes "null".
        if (!TextUtils.isEmpty(mallGoodsBean!!.shelvesId)) {
            startShopDetail(
                activity,
                view,
                mallGoodsBean.activityType,
                "" + mallGoodsBean.id,
                mallGoodsBean.productImg,
                mallGoodsBean.shelvesId,
                mallGoodsBean.subjectId
            )
        } else {
            startShopDetail(
                activity,
                view,
                mallGoodsBean.activityType,
                "" + mallGoodsBean.id,
                mallGoodsBean.productImg,
                "",
                mallGoodsBean.subjectId
            )
        }
    }

    /**
     * 商品详情
     */
    fun startShopDetail(
        activity: Activity?,
        view: View?,
        shoppingBean: ShoppingBean?,
        from: String
    ) {
        // Same shelvesId rule as the MallGoodsBean overload, but productId is used as the id and
        // subjectId is always null.
        if (!TextUtils.isEmpty(shoppingBean!!.shelvesId)) {
            startShopDetail(
                activity,
                view,
                shoppingBean.activityType,
                "" + shoppingBean.productId,
                shoppingBean.productImg,
                shoppingBean.shelvesId,
                null
            )
        } else {
            startShopDetail(
                activity,
                view,
                shoppingBean.activityType,
                "" + shoppingBean.productId,
                shoppingBean.productImg,
                "",
                null
            )
        }
    }

    /**
     * 商品详情页
     *
     * @param type     类型
     * @param id       商品id
     * @param thumb    商品缩略图
     * @param shelvesId  货架id
     * @param subjectId 若是从主题列表点击，需要传递subjectId
     */
    fun startShopDetail(
        activity: Activity?,
        view: View?,
        type: String,
        id: String,
        thumb: String,
        shelvesId: String,
        subjectId: Int?
    ) {
        // Defaults: no video id, the normal route rather than the drawer, and the default drawer
        // margin.
        startShopDetail(
            activity,
            view,
            type,
            id,
            thumb,
            shelvesId,
            subjectId,
            "",
            false,
            null
        )
    }

    /**
     * 商品详情页
     *
     * @param type     类型
     * @param id       商品id
     * @param thumb    商品缩略图
     * @param shelvesId  货架id
     * @param subjectId 若是从主题列表点击，需要传递subjectId
     * @param fromVideoId 从视频中点击传递视频Id，用作视频播放详情，其他地方传空字符串 “”
     * @param forceUseDrawer true为Drawer样式
     * @param drawerMarginTopPx 抽屉样式顶部边距，为空或0时使用默认值
     */
    fun startShopDetail(
        activity: Activity?, view: View?, type: String, id: String, thumb: String,
        shelvesId: String, subjectId: Int?, fromVideoId: String,
        forceUseDrawer: Boolean, drawerMarginTopPx: Int? = null
    ) {
        val router = if (forceUseDrawer) {
            "/qmyx/productDetail/drawerActivity"
        } else {
            "/qmyx/productDetail/activity"
        }

        LogUtil.d("==startShopDetail")
        // Extras build up on one postcard, and the single navigation call at the end opens the
        // screen.
        val postcard = RouterHelper.instance().build(router)
            .withString("id", id)
            .withString("type", type)
            .withString("thumb", thumb)
            .withString("shelvesId", shelvesId)
            .withString("fromVideoId", fromVideoId)
            .withInt(
                "drawerMarginTop",
                if (drawerMarginTopPx == null || drawerMarginTopPx == 0) {
                    // Null and 0 both select the default margin, the dp_50 size in pixels plus the
                    // status bar height; for example 150 px + 72 px = 222 px.
                    AppConfig.app().resources.getDimensionPixelSize(
                        R.dimen.dp_50
                    ) + StatusBarUtil.getStatusBarHeight(AppConfig.app())
                } else {
                    drawerMarginTopPx
                }
            )
        // When subjectId is null the extra is left out entirely.
        if (subjectId != null) {
            postcard.withInt("subjectId", subjectId)
        }

        if (view != null) {
            // The new screen scales up from a rectangle the size of the view, starting at the
            // view's centre; a 200×100 view starts at offset (100, 50). An unmeasured view gives
            // zeros.
            val option = ActivityOptionsCompat.makeScaleUpAnimation(
                view,
                view.measuredWidth / 2,
                view.measuredHeight / 2,
                view.measuredWidth,
                view.measuredHeight
            )
            postcard.withOptionsCompat(option)
        }

        // Navigates without an activity, so no result is returned.
        postcard.navigation()
    }

    /**
     * 商品详情页（无上下文与动画视图）
     */
    fun startShopDetail(type: String, id: String, thumb: String, shelvesId: String, subjectId: Int?) {
        // No activity and no view, so there is no result and no animation.
        startShopDetail(null, null, type, id, thumb, shelvesId, subjectId, "", false, null)
    }

    /**
     * 用户中心页
     *
     * @param activity 上下文
     * @param id   用户ID
     */
    fun startUserDetail(activity: Context, view: View?, id: Int) {
        // Navigation happens only when isFastClick returns true for this context and view.
        if (BtnClickUtil.isFastClick(activity, view)) {
            RouterHelper.instance().build("/qmyx/user/center/activity")
                .withString("userId", id.toString())
                .navigation()
        }
    }

    /**
     *
     * 设置跳转页面
     *
     */
    fun openUrl(
        activity: Activity?,
        view: View?,
        responseBean: AdvertHomePageRelationResponseBean
    ) {
        val type = responseBean.type
        // Type 1 opens a web page, 2 a product and 3 an external link; null or any other value
        // does nothing. Only types 1 and 3 check isFastClick.
        if (type != null && type == 1) {
            // 跳转网页
            if (BtnClickUtil.isFastClick(
                    activity,
                    view
                )
            ) {
                startWeb(activity, responseBean.htmlPath, "")
            }
        } else if (type != null && type == 2) {
            // 跳转商品详情
            val shelvesId = responseBean.shelvesId
            val productId = responseBean.productId
            // Product type and thumbnail are sent empty, and a null shelvesId becomes an empty
            // string.
            startShopDetail(
                activity, view, "",
                productId, "", if (shelvesId != null) shelvesId else "", null
            )
        } else if (type != null && type == 3) {
            // 跳转其他连接
            if (BtnClickUtil.isFastClick(activity, view)) {
                val androidPath = responseBean.androidPath
                // A null activity throws here.
                BaseJumpUtil.openUrl(activity!!, androidPath)
            }
        }
    }

    /**
     * 打开web
     */
    fun startWeb(activity: Activity?, url: String, title: String) {
        // An empty URL opens nothing.
        if (url != "") {
            RouterHelper.instance().build("/qmyx/webview/activity")
                .withString("url", url)
                .withString("title", title)
                .navigation(activity, 1)
        }
    }

    /**
     * 中奖补贴列表
     */
    fun startBuTie(activity: Activity?) {
        // Opens a fixed page under ServerConfig.baseUrl() with no title and no request code.
        RouterHelper.instance().build("/qmyx/webview/activity")
            .withString("url", ServerConfig.baseUrl() + "old2New/gundong.html")
            .navigation()
    }

    /**
     * 积分中心
     */
    fun startIntegralCenter(activity: Activity?) {
        RouterHelper.instance().build("/memberCenter/user/center/integer/activity")
            .navigation(activity, 1)
    }

    /**
     * 跳转测量
     */
    fun startMeasure(activity: Activity?, type: String?, id: String, from: String) {
        // type is compared from the literal side, so a null type goes to the image route.
        if ("video" == type) {
            RouterHelper.instance().build("/qmyx/measurement/video/Activity")
                .withString("id", id)
                .navigation()
        } else {
            RouterHelper.instance().build("/qmyx/measurement/img/Activity")
                .withString("id", id)
                .navigation()
        }
    }

}
