/*
 * Copies the launching intent's string extra "id" into a MeasurementImgDetailActivity's dynamicId.
 * inject casts its target to that activity. Without extras, or without an "id" entry, the field
 * keeps its value.
 */
package com.altebex.my.maiye.measurement

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.RouterHelper

class `MeasurementImgDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = RouterHelper.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MeasurementImgDetailActivity
        substitute.dynamicId = substitute.intent.extras?.getString("id", substitute.dynamicId) ?: substitute.dynamicId
    }
}
