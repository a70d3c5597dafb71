/*
 * Fills the target EnvelopeListActivity's subjectId from the "subjectId" string extra of its
 * launch intent, and keeps the field's current value when there are no extras or no such string;
 * inject casts target, so any other type throws.
 */
package com.altebex.my.maiye.mall.envelope

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.RouterHelper

// 注入路由参数 subjectId
class `EnvelopeListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = RouterHelper.getInstance().navigation(SerializationService::class.java)
        val substitute = target as EnvelopeListActivity
        substitute.subjectId = substitute.intent.extras?.getString("subjectId", substitute.subjectId)?:substitute.subjectId
    }
}
