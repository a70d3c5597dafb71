/*
 * Tracks page views, page leaves and app sessions for native activities and for H5 pages shown in
 * a web activity, uploading each event as a JSON object through Uploader to an ApiEndpoints path.
 * onPageResume opens a session when one is pending and reports a page start, uploadOnPause reports
 * the matching page end, and onAppMinified marks the next resume as a new session and ends the
 * active one. H5 visits live on PageStack, whose top entry is treated as the current page. The
 * state sits in private fields shared by all callers.
 */
package app.statistics

import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.statistical.tracker.tools.TrackerUtils
import com.evsazo.lwblibrary.statistical.tracker.tools.Uploader
import com.evsazo.lwblibrary.utils.LogUtil
import api.ApiEndpoints
import helper.ActivityHelper

object PageTracker {
    /**
     * Holds the id generated at the latest session start and is read through getLastScreenName; it
     * stays null until the first session starts.
     */
    private var lastScreenName: String? = null
    private var sessionStartTime: Long? = null
    /**
     * Starts true so that the first resume opens a session; onAppMinified sets it again and
     * onPageResume clears it.
     */
    private var sessionStartPending = true
    /**
     * True from a resume until endSession runs, so an already ended session is not ended a second
     * time.
     */
    private var sessionActive = false
    private val logTag = "PageStatusChanged"

    private fun reportH5PageEnd(info: PageVisit) {
        // H5 leave and view events are uploaded only while ActivityHelper.debugEnabled is true.
        if (!ActivityHelper.debugEnabled) return
        val previousUrl = PageStack.getPreviousUrl()
        LogUtil.d(logTag, "h5pageEnd page=${info.url}, time=${info.stayTime}")
        val json = JSONObject()
        Uploader.addBrowserInfo(json)
        json["pageTitle"] = ""
        json["url"] = info.url
        // The page counts as an entry page when PageStack has no previous URL.
        json["isEntryPage"] = previousUrl.isNullOrEmpty()
        json["pageDuration"] = TrackerUtils.toSeconds(info.stayTime)
        LogUtil.d(logTag, json)
        Uploader.upload(json, ApiEndpoints.PAGE_LEAVE)
    }

    private fun reportH5PageStart(info: PageVisit, isOnPageStarted: Boolean, isFromMinified: Boolean) {
        if (!ActivityHelper.debugEnabled) return
        val h5LastPage = PageStack.getPreviousUrl()
        val appLastPage = PagePath.getLastPageName()
        LogUtil.d(logTag, "h5pageStart page=${info.url}, h5LastPage=$h5LastPage, appLastPage=$appLastPage")
        val json = JSONObject()
        Uploader.addBrowserInfo(json)
        json["pageTitle"] = ""
        json["url"] = info.url
        val hasH5Ref = !h5LastPage.isNullOrEmpty()
        // When isOnPageStarted is true, a previous H5 URL alone makes it the referrer; otherwise
        // isFromMinified must also be true. For example, resuming the web activity inside the same
        // session (false, false) credits the last native page instead.
        if (if (isOnPageStarted) hasH5Ref else isFromMinified && hasH5Ref) {
            json["referrer"] = h5LastPage
            // The chosen referrer is also written onto the visit itself, not only into the
            // uploaded JSON.
            info.referrer = h5LastPage
            info.referrerScreenName = ""
        } else {
            json["referrer"] = ""
            json["referrerScreenName"] = appLastPage
            json["referrerScreenTitle"] = ""
            info.referrer = ""
            info.referrerScreenName = appLastPage
        }
        json["isEntryPage"] = h5LastPage.isNullOrEmpty()
        LogUtil.d(logTag, json)
        Uploader.upload(json, ApiEndpoints.PAGE_VIEW)
    }

    private fun notifyPageStart(info: ActivityRecord) {
        if (ActivityHelper.debugEnabled) {
        }
    }

    private fun notifyPageEnd(info: ActivityRecord) {
        if (ActivityHelper.debugEnabled) {
        }
    }

    @JvmStatic
    fun onAppMinified() {
        LogUtil.d(logTag, "onMinified")
        sessionStartPending = true
        if (sessionActive) {
            endSession()
        }
    }

    private fun reportPageEnd(info: ActivityRecord) {
        LogUtil.d(logTag, "pageEnd page=${info.activityName}, time=${info.stayTime}")
        val json = JSONObject()
        json["screenTitle"] = ""
        json["screenName"] = info.activityName
        json["pageDuration"] = TrackerUtils.toSeconds(info.stayTime)
        LogUtil.d(logTag, json)
        Uploader.upload(json, ApiEndpoints.PAGE_LEAVE)
    }

    private fun reportPageStart(info: ActivityRecord) {
        val h5Current = PageStack.peek()
        val h5CurrentUrl = h5Current?.url
        val appLastPage = PagePath.getLastPageName()
        LogUtil.d(logTag, "pageStart page=${info.activityName}, appLastPage=$appLastPage, h5CurrentUrl=$h5CurrentUrl")
        val json = JSONObject()
        // If the previous app page's name contains the web activity name and an H5 URL is on top
        // of the stack, the native page is credited to that URL and the URL is popped, because the
        // web activity has been left. When appLastPage is null, referrerScreenName is set to null.
        if (appLastPage != null) {
            val webActivityName = ActivityHelper.getWebActivityName()
            if (appLastPage.contains(webActivityName) && !h5CurrentUrl.isNullOrEmpty()) {
                json["referrer"] = h5CurrentUrl
                PageStack.removeLast()
            } else {
                json["referrerScreenName"] = appLastPage
            }
        } else {
            json["referrerScreenName"] = appLastPage
        }
        json["screenTitle"] = ""
        json["screenName"] = info.activityName
        json["referrerScreenTitle"] = ""
        LogUtil.d(logTag, json)
        Uploader.upload(json, ApiEndpoints.PAGE_VIEW)
    }

    @Synchronized
    private fun endSession() {
        LogUtil.d(logTag, "sessionEnd")
        sessionActive = false
        val end = System.currentTimeMillis()
        // With no recorded start, the duration falls back to 0, and a negative span from a clock
        // moving back is clamped to 0. For example, a start of 1000 ms and an end of 4500 ms pass
        // 3500 ms to toSeconds.
        val start = sessionStartTime ?: System.currentTimeMillis()
        var duration = end - start
        if (duration < 0L) duration = 0L
        val json = JSONObject()
        json["sessionDuration"] = TrackerUtils.toSeconds(duration)
        LogUtil.d(logTag, json)
        Uploader.upload(json, ApiEndpoints.SESSION_END)
    }

    private fun startSession(info: ActivityRecord) {
        // Every session start replaces the id with a freshly generated one.
        lastScreenName = TrackerUtils.generateId()
        sessionStartTime = System.currentTimeMillis()
        LogUtil.d(logTag, "sessionStart")
        val json = JSONObject()
        LogUtil.d(logTag, json)
        Uploader.upload(json, ApiEndpoints.SESSION_START)
    }

    @JvmStatic
    fun uploadOnPause(info: ActivityRecord) {
        LogUtil.d(logTag, "uploadOnPause")
        // For the current H5 page the top stack visit is ended, and otherwise a native page leave
        // is reported.
        if (TrackerUtils.isCurrentPage(info)) {
            finishH5Page(info, null)
            notifyPageStart(info)
        } else {
            reportPageEnd(info)
        }
        // The session is ended here only when a new session is already pending while the old one
        // is still marked active.
        if (sessionStartPending && sessionActive) {
            endSession()
        }
    }

    @JvmStatic
    fun onPageResume(info: ActivityRecord) {
        // value from before this resume, used for the H5 referrer
        val wasSessionStartPending = sessionStartPending
        // The session start is uploaded before any page-start event, so a resume's page view
        // follows its session start.
        if (wasSessionStartPending) {
            sessionStartPending = false
            startSession(info)
        }
        if (TrackerUtils.isCurrentPage(info)) {
            notifyPageEnd(info)
            handleH5Navigation(info, null, wasSessionStartPending)
        } else {
            reportPageStart(info)
        }
        // This is set after the reports, so a later pause or minify can end the session.
        sessionActive = true
    }

    fun getLastScreenName(): String? {
        return lastScreenName
    }

    fun finishH5Page(info: ActivityRecord?, url: String?) {
        val current = PageStack.peek()
        // The top visit is stamped with its pause time before its leave is reported; an empty
        // stack does nothing.
        current?.apply { pauseTime = System.currentTimeMillis() }
        current?.let { reportH5PageEnd(it) }
    }

    fun handleH5Navigation(info: ActivityRecord?, url: String?, isFromMinified: Boolean) {
        val isPhysicalLeave: Boolean
        val page: PageVisit?
        if (!url.isNullOrEmpty() && PageStack.isNewUrl(url)) {
            finishH5Page(null, url)
            page = PageStack.push(PageVisit(url).apply {
                resumeTime = System.currentTimeMillis()
            })
            isPhysicalLeave = true
        } else if (info != null) {
            page = PageStack.peek()
            page?.apply { pauseTime = 0L }
            page?.apply { resumeTime = System.currentTimeMillis() }
            isPhysicalLeave = false
        } else {
            // With neither a new URL nor an activity, no page is chosen and nothing is reported.
            isPhysicalLeave = true
            page = null
        }
        page?.let { reportH5PageStart(it, isPhysicalLeave, isFromMinified) }
    }
}
