/*
 * Receives the refund result from applyRefund: 1 for success, 0 for failure.
 */
package app.order

interface ReturnCallback {
    fun onResult(status: Int)
}
