package com.soltalia.loginmodule.subscribe

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills the activity's @Autowired fields from its intent extras: "id" keeps its "" when absent, subscribeBean is null without one. */
class `SubscribeDataActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as SubscribeDataActivity
        substitute.subscribeId = substitute.intent.extras?.getString("id", substitute.subscribeId) ?: substitute.subscribeId
        substitute.subscribeBean = substitute.intent.getParcelableExtra("subscribeBean")
    }
}
