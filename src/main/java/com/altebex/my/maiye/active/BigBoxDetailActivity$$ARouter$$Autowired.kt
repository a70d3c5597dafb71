/*
 * Copies the four string extras from the launching intent into the matching fields of
 * BigBoxDetailActivity when ARouter injects it.
 */
package com.altebex.my.maiye.active

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BigBoxDetailActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val t = target as BigBoxDetailActivity
        // If the intent has no extras, or a key is missing, the field keeps its current value, so
        // the declared empty-string defaults survive.
        t.plateId = t.intent.extras?.getString("plateId", t.plateId) ?: t.plateId
        t.subjectId = t.intent.extras?.getString("subjectId", t.subjectId) ?: t.subjectId
        t.shelvesPriceTotal = t.intent.extras?.getString("shelvesPriceTotal", t.shelvesPriceTotal) ?: t.shelvesPriceTotal
        t.originalPriceTotal = t.intent.extras?.getString("originalPriceTotal", t.originalPriceTotal) ?: t.originalPriceTotal
    }
}
