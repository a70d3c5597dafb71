/*
 * Copies the intent extras isNewUser, productImg and orderId into the matching fields of a
 * RushBuySuccessActivity. When the extras bundle is absent or a key is missing, each field keeps
 * its current value.
 */
package com.altebex.my.maiye.active

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.RouterHelper

class `RushBuySuccessActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService =
        RouterHelper.getInstance().getService(SerializationService::class.java)
    // The cast throws if the target is any other type, so this injector only works for
    // RushBuySuccessActivity.
    val substitute = target as RushBuySuccessActivity
    substitute.isNewUser3 = substitute.intent.extras?.getString("isNewUser", substitute.isNewUser3) ?: substitute.isNewUser3
    substitute.productImg = substitute.intent.extras?.getString("productImg", substitute.productImg) ?: substitute.productImg
    substitute.orderId = substitute.intent.extras?.getString("orderId", substitute.orderId) ?: substitute.orderId
  }
}
