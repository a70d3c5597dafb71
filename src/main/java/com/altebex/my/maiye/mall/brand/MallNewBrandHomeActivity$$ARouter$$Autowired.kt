/*
 * Supplies MallNewBrandHomeActivity's index from the launching intent's "index" int extra when
 * ARouter calls inject, keeping the field's current value if the extra is absent.
 */
package com.altebex.my.maiye.mall.brand

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.RouterHelper

class `MallNewBrandHomeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = RouterHelper
            .getInstance().navigation(
                SerializationService::class.java
            )
        // The cast throws ClassCastException if inject receives any other object.
        val substitute = `object` as MallNewBrandHomeActivity
        substitute.index = substitute.intent.getIntExtra("index", substitute.index)
    }
}
