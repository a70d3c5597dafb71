/*
 * Robolectric tests of the points centre, the member-centre tab of the main screen and the
 * feedback screen, run on the server and helpers that BuyingTest supplies. Each test calls
 * loginAs, opens a screen and waits for the named server calls with awaitCalls. It then checks the
 * views. Lists are polled with idleUntil through the texts helper rather than read once.
 * Server-side results are read straight from row and server.table.
 */
package com.soltalia.loginmodule.userCenter

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.evsazo.lwblibrary.frament.MallIntegerFragment
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.soltalia.loginmodule.BuyingTest
import com.soltalia.loginmodule.R
import com.soltalia.loginmodule.suggest.SuggestActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PointsTest : BuyingTest() {

    /**
     * Lays the view out at 1080 px wide and at most 20000 px tall before walking it, since a
     * RecyclerView creates and binds its row views only during layout. It then collects the text
     * of every TextView, depth first in child order; a list with no rows yet gives an empty list.
     */
    private fun texts(v: View): List<String> {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        v.layout(0, 0, 1080, v.measuredHeight)
        val found = mutableListOf<String>()
        fun walk(x: View) {
            if (x is TextView) found.add(x.text.toString())
            if (x is ViewGroup) for (i in 0 until x.childCount) walk(x.getChildAt(i))
        }
        walk(v)
        return found
    }

    @Test
    fun joinThePointsMembershipThenSeeTheRecord() {
        loginAs()
        val centre = open(UserCenterIntegerActivity::class.java).get()
        awaitCalls("mallv2/memRecords/getMemberInfo")
        awaitCalls("users/userTask/queryTasks")
        // The starting score of "0" and the join button's 立即开通 label are checked before the click,
        // so the later score of 100 is known to come from the join.
        assertEquals("0", centre.findViewById<TextView>(R.id.user_score).text.toString())
        assertEquals("立即开通", centre.findViewById<TextView>(R.id.go_to_wx_card).text.toString())
        // Polled because texts lays the list out again on each try, until the 每日签到 row appears.
        idleUntil { texts(centre.findViewById(R.id.recyclerview_task)).contains("每日签到") }
        centre.findViewById<View>(R.id.go_to_wx_card).performClick()
        awaitCalls("mallv2/memRecords/applyToMember")
        // The result is read from the server's users row with id 1001, not from the screen.
        assertEquals(100, row("users", "id", "1001")!!.getIntValue("score"))

        val records = open(UserScoreListActivity::class.java).get()
        awaitCalls("users/userScore/queryPage")
        idleUntil { texts(records.findViewById(R.id.recyclerview)).contains("开通会员赠送积分") }
    }

    @Test
    fun memberCentreTabListsTheGoodsOfItsFirstPlate() {
        loginAs()
        // The pair is passed as the "index" extra. Since get() is not called, main stays the
        // activity controller, which the test tears down itself at the end.
        val main = open(com.altebex.my.maiye.MainActivity::class.java, "index" to 1)
        // the tabs' goods lists are the activity's fragments; the first tab's list loads when shown
        fun firstTabRows() = main.get().supportFragmentManager.fragments.filterIsInstance<MallIntegerFragment>().firstOrNull()?.view
            ?.findViewById<LRecyclerView>(com.evsazo.lwblibrary.R.id.recyclerview)?.let { (it.adapter as LRecyclerViewAdapter).innerAdapter.itemCount } ?: 0
        // firstTabRows gives 0 while no MallIntegerFragment or view exists yet, so the poll keeps
        // trying instead of failing. It counts the inner adapter's items, leaving out any header
        // or footer the LRecyclerViewAdapter wrapper adds.
        idleUntil("the first plate's goods") { firstTabRows() == 3 }
        main.pause().stop().destroy()
    }

    @Test
    fun memberCentreTabListsItsTasks() {
        loginAs()
        val main = open(com.altebex.my.maiye.MainActivity::class.java, "index" to 1)
        awaitCalls("users/userTask/queryTasks")
        // single() fails unless the activity holds exactly one UserCenterIntegerFragment.
        val centre = main.get().supportFragmentManager.fragments.filterIsInstance<UserCenterIntegerFragment>().single()
        // requireView throws if the fragment's view has not been created yet.
        idleUntil("the tasks") { texts(centre.requireView().findViewById(R.id.recyclerview_task)).contains("每日签到") }
        main.pause().stop().destroy()
    }

    @Test
    fun feedbackIsSentAndAnEmptyOneIsNot() {
        loginAs()
        val suggest = open(SuggestActivity::class.java).get()
        // Submitting with the content still empty must only show the warning toast; the text is
        // filled in afterwards.
        suggest.findViewById<View>(R.id.submit_suggest).performClick()
        assertEquals("请填写反馈内容！", ShadowToast.getTextOfLatestToast())
        suggest.findViewById<EditText>(R.id.suggest_content).setText("希望多上新品")
        suggest.findViewById<View>(R.id.submit_suggest).performClick()
        awaitCalls("mallv2/common/ideaResponse")
        // The activity finishes after a successful send, and the thanks toast is checked only once
        // it has.
        idleUntil { suggest.isFinishing }
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast())
        // The sent text must be the first entry of the server's feedback table.
        assertEquals("希望多上新品", server.table("feedback").getJSONObject(0).getString("content"))
    }
}
