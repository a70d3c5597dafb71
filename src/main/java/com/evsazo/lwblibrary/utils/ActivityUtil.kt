package com.evsazo.lwblibrary.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.glide.AppConfig

/**
 * The stack of live activities, oldest first, filled by the application's activity lifecycle
 * callbacks: it registers itself with the running application when first used.
 */
object ActivityUtil : Application.ActivityLifecycleCallbacks {

    private val activities = mutableListOf<Activity>()
    private var watched: Application? = null

    private fun watch(): MutableList<Activity> {
        val app = AppConfig.getInstance()
        if (app != null && app !== watched) {
            watched = app
            activities.clear()
            // the activity showing now was created before this started watching
            app.resumedActivity?.let { activities.add(it) }
            app.registerActivityLifecycleCallbacks(this)
        }
        return activities
    }

    fun getActivities(): List<Activity> = watch().toList()

    fun getTopActivity(): Activity? = watch().lastOrNull()

    fun getActivityCount(simpleName: String): Int = watch().count { it.javaClass.simpleName == simpleName }

    fun hasActivity(simpleName: String): Boolean = getActivityCount(simpleName) > 0

    fun finishActivity(cls: Class<*>) {
        watch().filter { it.javaClass == cls }.forEach { it.finish() }
    }

    fun finishWithoutActivity(keep: Activity) {
        watch().filter { it !== keep }.forEach { it.finish() }
    }

    fun exit() {
        watch().toList().forEach { it.finish() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.remove(activity)
        activities.add(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        // The resumed activity is the top one.
        activities.remove(activity)
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
