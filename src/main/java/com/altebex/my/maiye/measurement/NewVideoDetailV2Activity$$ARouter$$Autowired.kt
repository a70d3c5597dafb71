/*
 * Copies a NewVideoDetailV2Activity's launch extras into its fields under matching keys. The
 * string fields keep their current values when the intent has no extras or no such entry.
 * measurementBean, however, is assigned straight from getParcelableExtra, so it becomes null when
 * that extra is absent.
 */
package com.altebex.my.maiye.measurement

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.evsazo.lwblibrary.bean.video.MeasurementBean
import router.RouterHelper

class `NewVideoDetailV2Activity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = RouterHelper.getInstance().navigation(SerializationService::class.java)
        val substitute = target as NewVideoDetailV2Activity
        substitute.measurementBean = substitute.intent.getParcelableExtra<MeasurementBean>("measurementBean")
        substitute.id = if (substitute.intent.extras == null) substitute.id else substitute.intent.extras!!.getString("id", substitute.id)
        substitute.from = substitute.intent.extras?.getString("from", substitute.from) ?: substitute.from
        substitute.userId = substitute.intent.extras?.getString("userId", substitute.userId) ?: substitute.userId
        substitute.categoryId = substitute.intent.extras?.getString("categoryId", substitute.categoryId) ?: substitute.categoryId
        substitute.topicId = substitute.intent.extras?.getString("topicId", substitute.topicId) ?: substitute.topicId
        // getLongExtra reads the intent directly and returns curTime unchanged when the extra is
        // missing.
        substitute.curTime = substitute.intent.getLongExtra("curTime", substitute.curTime)
    }
}
