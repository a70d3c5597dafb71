/*
 * Told when a claim succeeds and, separately, when its request finishes.
 */
package v1

interface CouponReceiveCallback {
    fun onSuccess()

    fun finish()
}
