/*
 * Copies the "key" intent extra into SearchListActivity.keyword; inject casts its target to that
 * activity, so any other target type throws.
 */
package com.altebex.my.maiye.search

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.RouterHelper

class `SearchListActivity$$ARouter$$Autowired`:ISyringe{
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = RouterHelper.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SearchListActivity
        // Missing extras or a missing "key" leave keyword unchanged.
        substitute.keyword = if (target.intent.extras == null) substitute.keyword else target.intent.extras!!.getString(
            "key",
            substitute.keyword
        )
    }
}
