package com.altebex.my.maiye.mall

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.glide.AppConfig
import com.altebex.my.maiye.R
import com.altebex.my.maiye.mall.global.MallGlobalActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The themed malls, each opened from the home channel's advert that carries its route. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppConfig::class)
class ThemedMallTest : MallTest() {
    @Test
    fun globalMallShowsItsBrandsCardsAndCountryTabs() {
        routes("/qmyx/main/mallGlobal/Activity" to MallGlobalActivity::class.java)
        val route = advertRoute("1", "全球购")
        val mall = open(MallGlobalActivity::class.java, route).get()
        val pager = mall.findViewById<ViewPager>(R.id.viewpager)
        idleUntil("country tabs") { pager.adapter?.count == 2 }
        idleUntil("brand strip") { mall.findViewById<LinearLayout>(R.id.top_horizontal_layout).childCount == 4 }
        assertEquals("商品3103", mall.findViewById<android.widget.TextView>(R.id.goods_title1).text.toString())
        // the first tab lists its plate's goods
        val list = pager.getChildAt(0)?.findViewById<RecyclerView>(R.id.recyclerview)
        idleUntil("first tab's goods") { (list?.adapter?.itemCount ?: 0) >= 4 }
    }
}
