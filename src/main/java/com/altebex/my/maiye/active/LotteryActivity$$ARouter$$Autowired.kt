/*
 * Copies launch extras from a LotteryActivity's intent into its fields. Each string field keeps
 * its current value when its extra is absent. userIcons is read as a serializable list.
 */
package com.altebex.my.maiye.active

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.evsazo.lwblibrary.bean.product.UserIconBean
import router.RouterHelper

class `LotteryActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = RouterHelper.getInstance().getService(SerializationService::class.java)
        var cacheObj: String?
        val t = target as LotteryActivity
        cacheObj = t.intent.extras?.getString("lotteryStatus", t.lotteryStatus)
        // getString returns the field's own value as the default when the key is absent, so the
        // null check only matters when there are no extras or the key maps to null.
        t.lotteryStatus = if (null != cacheObj) cacheObj else t.lotteryStatus

        cacheObj = t.intent.extras?.getString("isNewUser", t.newUser)
        t.newUser = if (null != cacheObj) cacheObj else t.newUser

        cacheObj = t.intent.extras?.getString("productImg", t.productImg)
        t.productImg = if (null != cacheObj) cacheObj else t.productImg

        cacheObj = t.intent.extras?.getString("productImgFilePath", t.productImgFilePath)
        t.productImgFilePath = if (null != cacheObj) cacheObj else t.productImgFilePath

        cacheObj = t.intent.extras?.getString("orderId", t.orderId)
        t.orderId = if (null != cacheObj) cacheObj else t.orderId

        // Unlike the strings, userIcons is replaced outright and becomes null when the extra is
        // absent.
        t.userIcons = t.intent.getSerializableExtra("userIcons") as java.util.ArrayList<UserIconBean>?
    }
}
