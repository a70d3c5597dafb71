package com.evsazo.lwblibrary.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * The stack of live activities, oldest first. It is filled as activity lifecycle callbacks:
 * the application registers it with registerActivityLifecycleCallbacks(ActivityUtil).
 */
object ActivityUtil : Application.ActivityLifecycleCallbacks {

    private val activities = mutableListOf<Activity>()

    fun getActivities(): List<Activity> = activities.toList()

    fun getTopActivity(): Activity? = activities.lastOrNull()

    fun getActivityCount(simpleName: String): Int = activities.count { it.javaClass.simpleName == simpleName }

    fun hasActivity(simpleName: String): Boolean = getActivityCount(simpleName) > 0

    fun finishActivity(cls: Class<*>) {
        activities.filter { it.javaClass == cls }.forEach { it.finish() }
    }

    fun finishWithoutActivity(keep: Activity) {
        activities.filter { it !== keep }.forEach { it.finish() }
    }

    fun exit() {
        activities.toList().forEach { it.finish() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.remove(activity)
        activities.add(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        // The resumed activity is the top one.
        if (activities.remove(activity)) activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
