package com.altebex.my.maiye.active

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter looks this class up by name when the activity injects its extras
class `Active99Activity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val substitute = `object` as Active99Activity
        substitute.isNewSpecial = substitute.intent.getBooleanExtra("isNewSpecial", substitute.isNewSpecial)
    }
}
