/*
 * Fills the activity's topicId from the launching intent's "topicId" extra when the router injects
 * it; with no extras, or with no such key, the field keeps the value it already had.
 */
package com.altebex.my.maiye.topic

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

import router.RouterHelper

/**
 * 话题单页列表页面【获取 话题id 传值】
 */
class `TopicSingleListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = RouterHelper.getInstance().getService(SerializationService::class.java)
        val substitute = target as TopicSingleListActivity
        substitute.topicId = if (null == substitute.intent.extras) substitute.topicId else
            substitute.intent.extras!!.getString("topicId", substitute.topicId)
    }
}
