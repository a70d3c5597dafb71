package com.altebex.my.maiye.mall.air

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.RouterHelper

// ARouter looks this class up by name, so it keeps the generated name
class `AirActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = RouterHelper.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as AirActivity
        // Falls back to the current sceneId when the intent has no extras or no "id" extra.
        substitute.sceneId = substitute.getIntent().extras?.getString("id", substitute.sceneId) ?: substitute.sceneId;
    }
}
