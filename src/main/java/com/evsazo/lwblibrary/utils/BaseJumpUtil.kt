package com.evsazo.lwblibrary.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson.JSON
import com.evsazo.lwblibrary.bean.banner.AdvertHomePageRelationResponseBean
import router.RouterHelper

/**
 * Opens what an advert or a link points at: a web page (type 1), a product (type 2) or an app
 * route such as "/qmyx/main/air/Activity?id=59" (type 3).
 */
object BaseJumpUtil {

    /**
     * Any advert or banner bean: its type, htmlPath, productId, shelvesId and androidPath are read
     * (through JSON for beans of other classes) and opened as JumpUtil.openUrl does.
     */
    fun openUrl(context: Context?, view: View?, bean: Any?) {
        val advert = bean as? AdvertHomePageRelationResponseBean
            ?: JSON.parseObject(JSON.toJSONString(bean ?: return), AdvertHomePageRelationResponseBean::class.java)
        JumpUtil.openUrl(context as? Activity, view, advert)
    }

    fun openUrl(context: Context, type: Int, htmlPath: String?, productId: String?, shelvesId: String?, androidPath: String?) {
        val activity = context as? Activity
        when (type) {
            1 -> JumpUtil.startWeb(activity, htmlPath ?: "", "")
            2 -> JumpUtil.startShopDetail(activity, null, "", productId ?: "", "", shelvesId ?: "", null)
            3 -> openUrl(context, androidPath)
        }
    }

    /** A web address opens in the web page; anything else is an app route. Empty does nothing. */
    fun openUrl(context: Context, url: String?) {
        if (TextUtils.isEmpty(url)) return
        if (url!!.startsWith("http://") || url.startsWith("https://")) {
            JumpUtil.startWeb(context as? Activity, url, "")
        } else {
            navigation(context, url)
        }
    }

    /** Opens a route path; its query parameters are handed to the page as its extras. */
    fun navigation(context: Context, path: String) {
        RouterHelper.getInstance().build(Uri.parse(path)).navigation(context)
    }

    fun login(context: Context?) {
        JumpUtil.startLogin(context as? Activity)
    }

    fun openSearchPage(activity: Activity?, keyword: String?, type: Int) {
        RouterHelper.getInstance().build("/qmyx/search/key").withString("key", keyword ?: "").navigation(activity)
    }
}
