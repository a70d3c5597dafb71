/*
 * A stateless object of helpers, each taking the context, view or text it needs. The two network
 * checks read the active NetworkInfo, isFinished walks a context down to its activity through
 * getActivity, and the keyboard helpers call InputMethodManager directly. Null input gives false
 * (true from isFinished, null from getActivity) rather than a crash.
 */
package com.evsazo.lwblibrary.utils.system

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.evsazo.lwblibrary.utils.TCTextUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils

/**
 * Network state, phone-number check, activity state and soft-keyboard helpers.
 */
object SysUtil {

    @Suppress("DEPRECATION")
    fun isNetworkConnected(context: Context?): Boolean {
        // The cast to the nullable type lets ?: return false cover both a null context and a null
        // service; == true then maps a missing active network to false.
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        return cm.activeNetworkInfo?.isConnected == true
    }

    @Suppress("DEPRECATION")
    fun isWifiConnected(context: Context?): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val info = cm.activeNetworkInfo
        // Only a connected network of type TYPE_WIFI counts; mobile data gives false.
        return info != null && info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
    }

    fun isPhone(phone: String?): Boolean = phone != null && TCTextUtil.isMobileNO(phone)

    /** True for a null context or an activity that is finishing or destroyed. */
    fun isFinished(context: Context?): Boolean {
        // A null context counts as finished, while a context with no activity behind it, such as
        // the application context, counts as not finished.
        val activity = getActivity(context ?: return true) ?: return false
        return activity.isFinishing || activity.isDestroyed
    }

    /** The activity a (possibly wrapped) context belongs to, or null. */
    fun getActivity(context: Context?): Activity? {
        var c = context
        // Peels ContextWrapper layers through baseContext until one of them is an Activity;
        // reaching a base that is not a wrapper, or null, ends the walk with null.
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    fun getCurrentVersion(context: Context): String =
        try {
            // A null versionName and a failed package lookup both give an empty string.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }

    /** Warns when the developer option "don't keep activities" is on, which breaks returning to pages. */
    fun checkSystemGlobalSettings(activity: Activity) {
        if (Settings.Global.getInt(activity.contentResolver, Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0) == 1) {
            TCToastUtils.showToast(activity, "请在开发者选项中关闭“不保留活动”")
        }
    }

    fun showInputMethod(editText: EditText) {
        // The EditText takes focus first, so the keyboard has a view to type into.
        editText.requestFocus()
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideInputMethod(activity: Activity) {
        // Falls back to the decor view's window token when nothing has focus.
        val view = activity.currentFocus ?: activity.window.decorView
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
