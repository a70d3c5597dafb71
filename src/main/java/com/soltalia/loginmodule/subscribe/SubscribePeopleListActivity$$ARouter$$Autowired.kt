/*
 * Router field injection for the list activity: inject casts its target to
 * SubscribePeopleListActivity, so any other type throws ClassCastException.
 */
package com.soltalia.loginmodule.subscribe

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.RouterHelper

// Injects the "id" extra into SubscribePeopleListActivity.subscribeId
class `SubscribePeopleListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        // With no extras bundle or no "id" key, subscribeId keeps its current value, which is
        // empty by default.
        serializationService = RouterHelper.getInstance().navigation(SerializationService::class.java)
        (target as SubscribePeopleListActivity).subscribeId = if (target.getIntent().getExtras() == null) target.subscribeId else target.getIntent().getExtras()!!
            .getString("id", target.subscribeId)
    }
}
