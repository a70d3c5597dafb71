/*
 * Copies the "userId" string extra from the launching intent into UserCenterActivity.userId when
 * ARouter injects the activity. The field keeps its current value when the intent has no extras or
 * no such key. It also stores ARouter's SerializationService in a field.
 */
package com.altebex.my.maiye.user

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `UserCenterActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService =ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as UserCenterActivity?
        substitute!!.userId =
            if (null == substitute.intent.extras) substitute.userId else substitute.intent.extras!!
                .getString("userId", substitute.userId)
    }
}
