/*
 * Copies the "addressId" extra from a MeAddressActivity's launching intent into its addressId
 * field when inject is called. The field keeps its current value if the intent has no extras or no
 * such key.
 */
package com.soltalia.loginmodule.address

import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.RouterHelper

class `MeAddressActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = RouterHelper.getInstance()
            .navigation(SerializationService::class.java)
        // The cast throws if target is null or is not a MeAddressActivity.
        val meAddressActivity = target as MeAddressActivity
        val bundle: Bundle? = meAddressActivity.intent.extras

        meAddressActivity.addressId = if (null == bundle) meAddressActivity.addressId else bundle.getString("addressId", meAddressActivity.addressId)
    }

}
