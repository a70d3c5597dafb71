package com.altebex.my.maiye.main.lssue

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills the activity's @Autowired fields from its intent extras; a field keeps its value when its extra is absent. */
class `UpgradeTalentActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as UpgradeTalentActivity
        substitute.status = substitute.intent.extras?.getString("status", substitute.status) ?: substitute.status
    }
}
