/*
 * Drives the search flow against the BuyingTest server: the hot-keyword screen, the results
 * screen, an empty key and the Enter key. Each test opens a screen, waits for its request to reach
 * the server, then types into the search box and presses search. It then checks the views, the
 * latest toast, the started intent or the request log. Results screens get their key through the
 * "key" extra, as the keyword screen passes it.
 */
package com.altebex.my.maiye.search

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.altebex.my.maiye.R
import com.soltalia.loginmodule.BuyingTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SearchTest : BuyingTest() {

    /**
     * Collects the text of every TextView in the subtree, depth first with a parent before its
     * children. EditTexts count too, since they are TextViews.
     */
    private fun texts(v: View): List<String> {
        val found = mutableListOf<String>()
        if (v is TextView) found.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) found.addAll(texts(v.getChildAt(i)))
        return found
    }

    @Test
    fun hotKeywordsThenResultsPageByPage() {
        // Opened with no extras, so the box falls back to the first hot keyword, as the next
        // comment says.
        val keys = open(SearchKeyActivity::class.java).get()
        awaitCalls("mallv2/search/manager/findHotEventsAll")
        // the hot keywords are tags; with no key passed the first one fills the box
        assertTrue(texts(keys.findViewById(R.id.hot_list_key)).contains("手机"))
        assertEquals("手机", keys.findViewById<EditText>(R.id.search_flipper).text.toString())
        keys.findViewById<EditText>(R.id.search_flipper).setText("商品30")
        keys.findViewById<View>(R.id.tv_search).performClick()
        // Taking the started intent removes it from the shadow's queue, and Robolectric does not
        // launch it. The results screen is therefore opened separately below, with the same key.
        val next = shadowOf(keys).nextStartedActivity
        assertEquals(SearchListActivity::class.java.name, next.component!!.className)
        assertEquals("商品30", next.getStringExtra("key"))

        val list = open(SearchListActivity::class.java, "key" to "商品30").get()
        awaitCalls("mallv2/evaluation/searchProductDataNew")
        // last throws if no logged line mentions the path, so this also proves the request was
        // logged.
        assertTrue(server.log.last { it.contains("searchProductDataNew") }.isNotEmpty())
        // a second search starts again from page 1
        list.findViewById<EditText>(R.id.search_flipper).setText("3001")
        list.findViewById<View>(R.id.tv_search).performClick()
        // A count of 2 waits for the second search request: the first came from opening the screen
        // with "商品30", the second from the new key "3001".
        awaitCalls("mallv2/evaluation/searchProductDataNew", 2)
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.product_list).visibility)
    }

    @Test
    fun anEmptySearchIsRefusedAndNoResultsShowTheEmptyView() {
        val list = open(SearchListActivity::class.java, "key" to "没有这个商品").get()
        awaitCalls("mallv2/evaluation/searchProductDataNew")
        // Waits for the reply to be applied, because the empty view is shown only once the result
        // arrives.
        idleUntil { list.findViewById<View>(R.id.notDataView).visibility == View.VISIBLE }
        list.findViewById<EditText>(R.id.search_flipper).setText("")
        // With the box emptied, the click is refused with a toast.
        list.findViewById<View>(R.id.tv_search).performClick()
        assertEquals("请输入搜索关键字！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun enterInTheSearchBoxSearchesOnce() {
        val list = open(SearchListActivity::class.java, "key" to "商品30").get()
        awaitCalls("mallv2/evaluation/searchProductDataNew")
        val box = list.findViewById<EditText>(R.id.search_flipper)
        box.setText("3001")
        // Both the down and the up event are sent, as a real key press would send them. The count
        // below shows the pair starts only one request.
        box.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        box.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        awaitCalls("mallv2/evaluation/searchProductDataNew", 2)
        // Two requests in all: one when the screen opened and one for Enter. The leading space in
        // the suffix matches only this exact path.
        assertEquals(2, server.log.count { it.endsWith(" mallv2/evaluation/searchProductDataNew") })
    }
}
