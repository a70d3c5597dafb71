package com.altebex.my.maiye.complaint

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills the activity's @Autowired fields from its intent extras; a field keeps its value when its extra is absent. */
class `ComplaintActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as ComplaintActivity
        substitute.userId = substitute.intent.extras?.getString("userId", substitute.userId) ?: substitute.userId
    }
}
