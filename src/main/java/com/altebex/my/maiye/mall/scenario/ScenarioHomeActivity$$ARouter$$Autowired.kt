package com.altebex.my.maiye.mall.scenario

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter looks this class up by name when the activity injects its extras
class `ScenarioHomeActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val substitute = `object` as ScenarioHomeActivity
        substitute.sceneId = substitute.intent.extras?.getString("id", substitute.sceneId) ?: substitute.sceneId
    }
}
