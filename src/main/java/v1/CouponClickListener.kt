package v1

/** Told when the user has claimed the coupon a view shows. */
fun interface CouponClickListener {
    fun onReceived()
}
