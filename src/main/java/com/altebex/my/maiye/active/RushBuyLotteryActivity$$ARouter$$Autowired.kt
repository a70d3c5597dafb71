/*
 * Copies four string extras from the activity's launch intent into the matching
 * RushBuyLotteryActivity fields, using the names in its Autowired annotations. A field keeps its
 * current value when there are no extras or the key is absent, so the field defaults act as
 * fallbacks.
 */
package com.altebex.my.maiye.active

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.RouterHelper

class `RushBuyLotteryActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = RouterHelper.getInstance().navigation(SerializationService::class.java)
        (target as RushBuyLotteryActivity).lotteryStatus =
            target.intent.extras?.getString("lotteryStatus", target.lotteryStatus) ?: target.lotteryStatus
        // The extra named isNewUser is stored in isNewUser2.
        target.isNewUser2 =
            target.intent.extras?.getString("isNewUser", target.isNewUser2) ?: target.isNewUser2
        target.productImg =
            target.intent.extras?.getString("productImg", target.productImg) ?: target.productImg
        target.orderId =
            target.intent.extras?.getString("orderId", target.orderId) ?: target.orderId
    }
}
