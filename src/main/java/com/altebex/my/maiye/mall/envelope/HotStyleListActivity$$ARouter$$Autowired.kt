package com.altebex.my.maiye.mall.envelope

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills HotStyleListActivity's routed subjectId, productId and shelvesId, keeping a field's value when its extra is absent. */
class `HotStyleListActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as HotStyleListActivity
        val extras = substitute.intent.extras ?: return
        substitute.subjectId = extras.getString("subjectId", substitute.subjectId)
        substitute.productId = extras.getString("productId", substitute.productId)
        substitute.shelvesId = extras.getString("shelvesId", substitute.shelvesId)
    }
}
