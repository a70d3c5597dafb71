/*
 * Covers the talent pages. The detail screen's earnings switch between today and the week, and the
 * upgrade page starts from MyTalentFragment. The category dialog starts a talent list, and
 * IssueFragment rebuilds its pager when the detail page returns. Fragments are hosted in a bare
 * FragmentActivity under android.R.id.content with commitNow, so their views exist at once.
 * Activities the app starts are rebuilt from the captured intent, since Robolectric does not
 * launch them.
 */
package com.altebex.my.maiye.main.lssue

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONObject
import com.altebex.my.maiye.R
import com.altebex.my.maiye.adapter.main.CategoryImgAdapter
import com.altebex.my.maiye.bean.home.EvaluationBean
import com.altebex.my.maiye.dialog.CategoryDialog
import com.altebex.my.maiye.measurement.CommunityTest
import com.altebex.my.maiye.view.frag.IssueFragment
import com.altebex.my.maiye.view.frag.lssue.MyTalentFragment
import com.evsazo.lwblibrary.utils.shared.SharedPreUtil
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class TalentTest : CommunityTest() {

    @Test
    fun theTalentPageShowsTodaysAndThisWeeksEarnings() {
        loginAs()
        val activity = open(TalentDetailActivity::class.java).get()
        awaitCalls("mallv2/talent/income")
        // Safe calls keep the wait going while the view or its text is not there yet.
        idleUntil("no earnings") { activity.findViewById<TextView>(R.id.price)?.text?.toString() == "12.50" }
        assertEquals("今日收益", activity.findViewById<TextView>(R.id.earning_label).text.toString())

        // The switch to the week's figure needs no server call: it is checked right after the
        // click without idling.
        activity.findViewById<TextView>(R.id.weeks_earning_tv).performClick()
        assertEquals("66.00", activity.findViewById<TextView>(R.id.price).text.toString())
        assertEquals("本周收益", activity.findViewById<TextView>(R.id.earning_label).text.toString())
    }

    @Test
    fun theUpgradePageOpensFromTheTalentTabWithItsSlogan() {
        loginAs()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val tab = MyTalentFragment()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        tab.requireView().findViewById<View>(R.id.upgrade_talent_thumb).performClick()
        // The upgrade page is built from the intent the thumbnail started.
        val page = Robolectric.buildActivity(UpgradeTalentActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        assertEquals(View.VISIBLE, page.get().findViewById<View>(R.id.slogan1).visibility)
        assertEquals(View.GONE, page.get().findViewById<View>(R.id.slogan2).visibility)
        assertEquals("立即升级", page.get().findViewById<TextView>(R.id.upgrade_btn).text.toString())
        page.pause().stop().destroy()
        host.pause().stop().destroy()
    }

    @Test
    fun aTappedCategoryOpensItsTalentList() {
        // No login is needed; the dialog is shown on a bare host.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val dialog = CategoryDialog(host.get()).apply { show() }
        val grid = dialog.findViewById<RecyclerView>(R.id.recyclerview)
        val digital = EvaluationBean().apply { id = 12; name = "数码" }
        ((grid.adapter as LRecyclerViewAdapter).innerAdapter as CategoryImgAdapter).items.add(digital)
        grid.adapter!!.notifyDataSetChanged()
        row(grid, 0).performClick()
        val next = shadowOf(app).nextStartedActivity
        // Category id 12 is passed on as the string "12", with the name as label.
        assertEquals("12", next.getStringExtra("categoryId"))
        assertEquals("数码", next.getStringExtra("label"))
    }

    @Test
    fun theTalentTabsReloadWhenTheDetailPageReturnsAChange() {
        loginAs()
        // The talent flag is stored as 1 before the fragment is created.
        SharedPreUtil.getInstance(app).put("user_info_talentFlag", 1)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val tab = IssueFragment()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        tab.userVisibleHint = true
        val pager = tab.requireView().findViewById<ViewPager>(R.id.viewpager)
        // The old adapter is kept so the check can tell if it was replaced.
        val before = pager.adapter
        tab.requireView().findViewById<View>(R.id.corner_view).performClick()
        val detail = shadowOf(host.get()).nextStartedActivityForResult
        // Result code 2 with no data is returned to the host that started the detail page; a new
        // pager adapter is expected afterwards.
        shadowOf(host.get()).receiveResult(detail.intent, 2, null)
        assertNotSame(before, pager.adapter)
    }
}
