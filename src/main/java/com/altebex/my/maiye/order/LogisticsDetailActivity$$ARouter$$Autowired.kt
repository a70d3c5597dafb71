/*
 * Copies the intent extra "id" into LogisticsDetailActivity.orderInfoId. The field keeps its
 * current value when there is no extras bundle or no such key. Any other target type makes the
 * cast throw.
 */
package com.altebex.my.maiye.order

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.RouterHelper

class `LogisticsDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = RouterHelper.getInstance().navigation(SerializationService::class.java)
        val activity = target as LogisticsDetailActivity
        activity.orderInfoId = if (activity.intent.extras == null) {
            activity.orderInfoId
        } else {
            activity.intent.extras!!.getString("id", activity.orderInfoId)
        }
    }
}
