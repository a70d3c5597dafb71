package com.altebex.my.maiye.topic

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills the activity's @Autowired fields from its intent extras; a field keeps its value when its extra is absent. */
class `TopicParticipateActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as TopicParticipateActivity
        substitute.topicId = substitute.intent.extras?.getString("topicId", substitute.topicId) ?: substitute.topicId
        substitute.title = substitute.intent.extras?.getString("title", substitute.title) ?: substitute.title
    }
}
