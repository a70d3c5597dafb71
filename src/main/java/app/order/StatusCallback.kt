/*
 * Receives 1 on success or 0 on failure from OrderApi's id-based requests.
 */
package app.order

/**
 * 状态回调
 */
interface StatusCallback {
    fun onResult(status: Int)
}
