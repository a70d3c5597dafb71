/*
 * Copies the subjectId, productId and shelvesId intent extras into the matching fields of an
 * ExclusiveActivity when inject is called. It also fetches a SerializationService from
 * RouterHelper first.
 */
package com.altebex.my.maiye.mall.envelope

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

import router.RouterHelper

class `ExclusiveActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            RouterHelper.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ExclusiveActivity
        // When the intent has no extras, each field keeps its current value. A key that is missing
        // from the extras also falls back to that value.
        substitute.subjectId =
            if (null == substitute.intent.extras) substitute.subjectId else substitute.intent.extras!!
                .getString("subjectId", substitute.subjectId)
        substitute.productId =
            if (null == substitute.intent.extras) substitute.productId else substitute.intent.extras!!
                .getString("productId", substitute.productId)
        substitute.shelvesId =
            if (null == substitute.intent.extras) substitute.shelvesId else substitute.intent.extras!!
                .getString("shelvesId", substitute.shelvesId)
    }
}
