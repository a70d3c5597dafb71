/*
 * Open base callback whose no-op defaults let subclasses override only cancel or the loaded list
 * of possibly null charges.
 */
package app.payment

import com.altebex.my.maiye.bean.topup.PhoneChargesBean

open class PhoneChargesCallback {
    open fun onCancel() {}
    open fun onChargesLoaded(orderRechargeVos: List<PhoneChargesBean?>?) {}
}
