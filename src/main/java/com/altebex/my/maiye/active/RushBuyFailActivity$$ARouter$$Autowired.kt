/*
 * Copies the "isNewUser" string extra of the launching intent into RushBuyFailActivity's
 * newUserFlag when ARouter injects that activity.
 */
package com.altebex.my.maiye.active

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `RushBuyFailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as RushBuyFailActivity
    // With no extras or no such key the field keeps its current value, so the declared "0" stays.
    substitute.newUserFlag = if (substitute.getIntent().getExtras() == null)
        substitute.newUserFlag else substitute.getIntent().getExtras()!!.getString("isNewUser", substitute.newUserFlag)
  }
}
