/*
 * Copies the position and channelId string extras from a NewMall2Activity's intent into its
 * fields, and fetches ARouter's SerializationService on each injection.
 */
package com.altebex.my.maiye.view.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `NewMall2Activity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as NewMall2Activity
        // A missing bundle or key keeps the field's current value, so position stays "0" when the
        // route sent none.
        substitute.position = substitute.getIntent().extras?.getString("position", substitute.position) ?: substitute.position
        substitute.channelId = substitute.getIntent().extras?.getString("channelId", substitute.channelId) ?: substitute.channelId
    }
}
