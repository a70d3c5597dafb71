/*
 * Injector for SearchKeyActivity that copies the "key" intent extra into searchKey. It keeps the
 * field's current value when the intent has no extras bundle or the bundle has no "key" entry.
 */
package com.altebex.my.maiye.search

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.RouterHelper

class `SearchKeyActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = RouterHelper.getRouter().getService(SerializationService::class.java)
        val substitute = target as SearchKeyActivity
        // getString with a default returns substitute.searchKey when "key" is absent, so searchKey
        // keeps its initial "" in that case.
        substitute.searchKey =
            (if (target.getIntent()
                    .getExtras() == null
            ) substitute.searchKey else target.getIntent().getExtras()!!
                .getString("key", substitute.searchKey))!!
    }
}
