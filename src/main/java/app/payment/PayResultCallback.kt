/*
 * Callback with a result method taking a PayReponse and a no-argument finish method.
 */
package app.payment

import com.evsazo.lwblibrary.bean.PayReponse

interface PayResultCallback {
    fun finish();
    fun onPayResult(res: PayReponse)
}
