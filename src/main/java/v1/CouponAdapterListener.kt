package v1

/** Asked to reload the coupon list after one of its rows was claimed. */
fun interface CouponAdapterListener {
    fun onRefresh()
}
