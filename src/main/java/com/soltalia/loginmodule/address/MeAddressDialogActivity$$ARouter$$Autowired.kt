/*
 * Copies the "addressId" intent extra into MeAddressDialogActivity.addressId, and keeps the
 * field's current value when there are no extras or the key is missing.
 */
package com.soltalia.loginmodule.address

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

import router.RouterHelper

class `MeAddressDialogActivity$$ARouter$$Autowired` : ISyringe{

    private var serializationService: SerializationService? = null

	override fun inject(target: Any?) {
		serializationService = RouterHelper.getInstance().navigation(SerializationService::class.java)
        target as MeAddressDialogActivity
        target.addressId = if(null == target.getIntent().getExtras()) target.addressId else (target.getIntent().getExtras()?.getString("addressId", target.addressId) ?: target.addressId)
  }
}
