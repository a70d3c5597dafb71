/*
 * Measures per-fragment visible time in maps keyed weakly by fragment, so entries do not keep
 * fragments alive. Attach seeds zeroed entries and makes this the observer of any
 * LifecycleFragment; resume and pause call onVisibilityChanged when the fragment is not hidden and
 * its user-visible hint is set; detach drops the entries. Entries must exist before
 * onVisibilityChanged runs, since it reads them with non-null assertions.
 */
package com.evsazo.lwblibrary.base.frg

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.evsazo.lwblibrary.utils.LogUtil
import visibility.VisibilityObserver
import java.util.WeakHashMap

class FragmentLifecycleListener : FragmentManager.FragmentLifecycleCallbacks(), VisibilityObserver {


    /**
     * A start stamp of 0 means no visible period is open, and a hide is then ignored.
     */
    private val visibleStartTimes = WeakHashMap<Fragment, Long>()
    private val visibleDurations = WeakHashMap<Fragment, Long>()
    private val visibleFlags = WeakHashMap<Fragment,Boolean>()
    private var firstResume = true
    override fun onVisibilityChanged(f: Fragment, visible: Boolean) {
        if (visible) {
            visibleStartTimes[f] = System.currentTimeMillis()
            val wasVisible = visibleFlags[f]!!
            if (!wasVisible){
                visibleFlags[f] = true
            }
        } else {
            // Shown at 1000 and hidden at 1600 adds 600 to the total and resets the stamp, so a
            // second hide adds nothing.
            val start = visibleStartTimes[f]!!
            if (start != 0L) {
                visibleDurations[f] = visibleDurations[f]!! + System.currentTimeMillis() - start
                visibleStartTimes[f] = 0L
            }
        }
        LogUtil.getInstance().i("##Visible is $visible $f")
    }


    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
        super.onFragmentAttached(fm, f, f.activity!!)
        visibleStartTimes[f] = 0L
        visibleDurations[f] = 0L
        visibleFlags[f] = false
        if (f is LifecycleFragment) {
            f.visibilityObserver = this
        }
        LogUtil.getInstance().i("####onFragmentAttached is ${f.userVisibleHint} ${f.isHidden} ${f.isResumed} ")
    }

    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
        super.onFragmentDetached(fm, f)
        visibleDurations[f]!!
        visibleStartTimes.remove(f)
        visibleDurations.remove(f)
        visibleFlags.remove(f)
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        super.onFragmentPaused(fm, f)
        // firstResume is one flag for the whole listener; until any fragment resumes visibly,
        // pauses report no hide.
        if (!f.isHidden && f.userVisibleHint && !firstResume) {
            onVisibilityChanged(f, false)
        }
        visibleFlags[f] = false
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        super.onFragmentResumed(fm, f)
        if (!f.isHidden && f.userVisibleHint) {
            onVisibilityChanged(f, true)
            firstResume = false
        }
        LogUtil.getInstance().i("####onFragmentResumed is ${f.userVisibleHint} ${f.isHidden} ${f.isResumed} $f ")
    }
}
