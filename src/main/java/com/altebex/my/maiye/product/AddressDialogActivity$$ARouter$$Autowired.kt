/*
 * Copies the cover, productName and productSku extras from the launching intent of an
 * AddressDialogActivity into its three matching fields.
 */
package com.altebex.my.maiye.product

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.RouterHelper

class `AddressDialogActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = RouterHelper.getInstance().getService(SerializationService::class.java)
    val substitute = target as AddressDialogActivity
    // Both the getString default and the elvis fall back to the field's current value, so a
    // missing extras bundle or key leaves the field unchanged.
    substitute.coverUrl = substitute.intent.extras?.getString("cover", substitute.coverUrl) ?: substitute.coverUrl
    substitute.productTitle = substitute.intent.extras?.getString("productName", substitute.productTitle) ?: substitute.productTitle
    substitute.productSku = substitute.intent.extras?.getString("productSku", substitute.productSku) ?: substitute.productSku
  }
}
