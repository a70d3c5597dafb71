/*
 * Copies the categoryId and label string extras from a TalentActivity's intent into its fields,
 * and fetches ARouter's SerializationService on each injection.
 */
package com.altebex.my.maiye.view.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TalentActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as TalentActivity
        // A missing bundle or key keeps the field's current value, so categoryId stays empty when
        // the route sent none.
        substitute.categoryId = substitute.getIntent().extras?.getString("categoryId", substitute.categoryId) ?: substitute.categoryId
        substitute.label = substitute.getIntent().extras?.getString("label", substitute.label) ?: substitute.label
    }
}
