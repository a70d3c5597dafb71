package com.altebex.my.maiye.wxapi

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills the activity's @Autowired fields from its intent extras; a field keeps its value when its extra is absent. */
class `PayDialogActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as PayDialogActivity
        val extras = substitute.intent.extras ?: return
        substitute.orderId = extras.getString("orderId", substitute.orderId)
        substitute.productImg = extras.getString("productImg", substitute.productImg)
        substitute.price = extras.getString("price", substitute.price)
    }
}
