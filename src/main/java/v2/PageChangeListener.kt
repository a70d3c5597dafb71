package v2

/** Paging events of a one-item-per-page list (ViewPagerLayoutManager): first layout, a page left, a page settled on. */
interface PageChangeListener {
    fun onPageInit()

    fun onPageRelease(isNext: Boolean, position: Int)

    fun onPageSelected(position: Int, isBottom: Boolean)
}
