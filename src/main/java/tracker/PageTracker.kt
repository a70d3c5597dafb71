package tracker

import api.ApiEndpoints
import app.statistics.ActivityCollector
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.statistical.tracker.tools.TrackerUtils
import com.evsazo.lwblibrary.statistical.tracker.tools.Uploader

/**
 * The main screen's tab pages (the page tracker of app.statistics follows activities, and sees the main screen as one
 * page): each tab counts as a page "<activity>#<tab>", reported started when shown (tab selected, screen resumed) and
 * ended with its duration when left (other tab, screen paused or destroyed).
 */
object PageTracker {
    var currentTab = -1
        private set
    var shownSince = 0L
        private set
    private var previousPage = ""

    fun onTabSelected(position: Int) {
        if (position == currentTab && shownSince != 0L) return
        end()
        currentTab = position
        start()
    }

    fun onResume() {
        if (currentTab >= 0) start()
    }

    fun onPause() {
        end()
    }

    fun onDestroy() {
        end()
        currentTab = -1
    }

    private fun pageName() = (ActivityCollector.getTopRecord()?.activityName ?: "") + "#" + currentTab

    private fun start() {
        if (shownSince != 0L) return
        shownSince = System.currentTimeMillis()
        val json = JSONObject()
        json["screenTitle"] = ""
        json["screenName"] = pageName()
        json["referrerScreenTitle"] = ""
        json["referrerScreenName"] = previousPage
        Uploader.upload(json, ApiEndpoints.PAGE_VIEW)
    }

    private fun end() {
        if (shownSince == 0L) return
        val json = JSONObject()
        json["screenTitle"] = ""
        json["screenName"] = pageName()
        json["pageDuration"] = TrackerUtils.toSeconds(maxOf(0L, System.currentTimeMillis() - shownSince))
        Uploader.upload(json, ApiEndpoints.PAGE_LEAVE)
        previousPage = pageName()
        shownSince = 0L
    }
}
