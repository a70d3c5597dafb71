/*
 * Copies intent extras into an OrderDetailActivity: "orderId" goes into orderId and "id" goes into
 * infoId. When there is no extras bundle, or a key is missing, the field keeps its current value.
 * Passing any other target type makes the cast throw a ClassCastException.
 */
package com.altebex.my.maiye.order

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.RouterHelper

class `OrderDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = RouterHelper.getInstance().navigation(SerializationService::class.java)
        val activity = target as OrderDetailActivity
        activity.orderId = if (activity.intent.extras == null) {
            activity.orderId
        } else {
            activity.intent.extras!!.getString("orderId", activity.orderId)
        }
        activity.infoId = if (activity.intent.extras == null) {
            activity.infoId
        } else {
            activity.intent.extras!!.getString("id", activity.infoId)
        }
    }
}
