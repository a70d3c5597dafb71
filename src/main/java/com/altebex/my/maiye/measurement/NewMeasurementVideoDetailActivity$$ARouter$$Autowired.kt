/*
 * Copies the route extras of the incoming intent into the matching fields of
 * NewMeasurementVideoDetailActivity, keeping each field's current value when its key is missing.
 */
package com.altebex.my.maiye.measurement

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.evsazo.lwblibrary.bean.video.MeasurementBean

// ARouter finds this injector by its class name
class `NewMeasurementVideoDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val resource = target as NewMeasurementVideoDetailActivity
        // No fallback here: when the extra is absent, measurementBean becomes null, which later
        // makes the activity wait for an id-based load.
        resource.measurementBean = resource.intent.getParcelableExtra<MeasurementBean>("measurementBean")
        // The extras null check guards the !! call; with no extras at all, each string field keeps
        // its initializer value.
        resource.id = if (resource.intent.extras == null) resource.id else resource.intent.extras!!.getString("id", resource.id)
        resource.from = if (resource.intent.extras == null) resource.from else resource.intent.extras!!.getString("from", resource.from)
        resource.userId = if (resource.intent.extras == null) resource.userId else resource.intent.extras!!.getString("userId", resource.userId)
        resource.categoryId = if (resource.intent.extras == null) resource.categoryId else resource.intent.extras!!.getString("categoryId", resource.categoryId)
        resource.curTime = resource.intent.getLongExtra("curTime", resource.curTime)
    }
}
