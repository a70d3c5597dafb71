package com.altebex.my.maiye.active

import com.alibaba.android.arouter.facade.template.ISyringe
import com.altebex.my.maiye.bean.active.ZeroBean

// ARouter looks this class up by name when the activity injects its extras
class `ZeroAddressActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val substitute = `object` as ZeroAddressActivity
        substitute.zeroBean = substitute.intent.getParcelableExtra<ZeroBean>("zeroBean") ?: substitute.zeroBean
    }
}
