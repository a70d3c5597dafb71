package com.soltalia.loginmodule.order.after

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills the activity's @Autowired fields from its intent extras; a field keeps its value when its extra is absent. */
class `AfterSaleApplyActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as AfterSaleApplyActivity
        substitute.orderId = substitute.intent.extras?.getString("id", substitute.orderId) ?: substitute.orderId
        substitute.serviceNo = substitute.intent.extras?.getString("serviceNo", substitute.serviceNo) ?: substitute.serviceNo
    }
}
