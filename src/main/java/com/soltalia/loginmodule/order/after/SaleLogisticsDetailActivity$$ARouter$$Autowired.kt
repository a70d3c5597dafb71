package com.soltalia.loginmodule.order.after

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills the activity's @Autowired field from its intent extras; it keeps its value when its extra is absent. */
class `SaleLogisticsDetailActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as SaleLogisticsDetailActivity
        substitute.returnGoodsId = substitute.intent.extras?.getString("returnGoodsId", substitute.returnGoodsId) ?: substitute.returnGoodsId
    }
}
