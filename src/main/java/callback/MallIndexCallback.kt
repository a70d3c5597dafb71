package callback

/** Told by a mall channel page that its data for the given pager position has loaded. */
interface MallIndexCallback {
    fun onPageLoaded(position: Int)
}
