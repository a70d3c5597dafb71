package tracker

/** The main screen's tab pages: which tab is shown, and since when (the page tracker of app.statistics follows activities). */
object PageTracker {
    var currentTab = -1
        private set
    var shownSince = 0L
        private set

    fun onTabSelected(position: Int) {
        currentTab = position
        shownSince = System.currentTimeMillis()
    }

    fun onResume() {
        shownSince = System.currentTimeMillis()
    }

    fun onPause() {
        shownSince = 0L
    }

    fun onDestroy() {
        currentTab = -1
        shownSince = 0L
    }
}
