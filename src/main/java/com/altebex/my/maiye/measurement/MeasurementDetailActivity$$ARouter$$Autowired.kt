/*
 * Copies the launching intent's string extra "id" into a MeasurementDetailActivity's
 * measurementId. inject casts its target to that activity. When there are no extras, or no "id"
 * entry, the field keeps its current value.
 */
package com.altebex.my.maiye.measurement

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.RouterHelper

class `MeasurementDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = RouterHelper.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MeasurementDetailActivity
        substitute.measurementId = substitute.intent.extras?.getString("id", substitute.measurementId) ?: substitute.measurementId
    }
}
