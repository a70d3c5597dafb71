package com.soltalia.loginmodule.order.after

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills the activity's @Autowired field from its intent extras; it keeps its value when its extra is absent. */
class `AfterSaleDetailActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as AfterSaleDetailActivity
        substitute.serviceNo = substitute.intent.extras?.getString("serviceNo", substitute.serviceNo) ?: substitute.serviceNo
    }
}
