package com.altebex.my.maiye.mall

import android.content.Intent
import android.view.View
import android.widget.ViewFlipper
import com.alibaba.fastjson.JSON
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import androidx.recyclerview.widget.RecyclerView
import com.altebex.my.maiye.R
import com.altebex.my.maiye.active.ChannelActivity
import com.altebex.my.maiye.mall.air.AirActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.clickAllowed

/** The channel directory: scene cards from the server's adverts; a card's goods open their page by its route. */
@RunWith(RobolectricTestRunner::class)
class ChannelDirectoryTest : MallTest() {
    @Test
    fun sceneCardsListTheirAdvertsAndOpenTheRoutedPage() {
        val activity = open(ChannelActivity::class.java).get()
        val list = activity.findViewById<RecyclerView>(R.id.rv)
        // two scene cards, then the loading footer
        idleUntil("scene cards") { list.adapter?.itemCount == 3 }
        assertTrue(server.log.contains("GET mallv2/home/page/newFindHomePageAdvertAll"))
        val words = activity.findViewById<ViewFlipper>(R.id.search_flipper)
        idleUntil("hot words") { words.childCount == 3 }

        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val card = list.findViewHolderForAdapterPosition(0)!!.itemView
        clickAllowed()
        card.findViewById<android.view.View>(R.id.cv_goods1).performClick()
        val next = nextStarted()!!
        assertEquals(AirActivity::class.java.name, next.component!!.className)
        assertEquals("59", next.getStringExtra("id"))
    }

    @Test
    fun aFourPictureAdvertWithTwoPicturesIgnoresATapOnAnEmptyPicture() {
        server.table("mallAdverts").add(JSON.parseObject("""{"sceneId": 901, "advertLocation": 5, "advertHomePageList": [{"id": 9011,
            "advertType": "BANNER_FOUR", "bannerHeight": 0, "advertHomePageRelationResponse": [
            {"id": 90111, "type": 3, "name": "0元试用", "img": "img/ad/311.png", "androidPath": "/qmyx/zeroList/activity", "isLogin": 0},
            {"id": 90112, "type": 3, "name": "足迹", "img": "img/ad/313.png", "androidPath": "/qmyx/shopping/history", "isLogin": 0}]}]}"""))
        val air = open(AirActivity::class.java, Intent().putExtra("id", "901")).get()
        val list = air.findViewById<RecyclerView>(R.id.banner_recycler_view)
        idleUntil("the four-picture advert") { (list.adapter as LRecyclerViewAdapter).innerAdapter.itemCount == 1 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        clickAllowed()
        list.findViewById<View>(com.evsazo.lwblibrary.R.id.thumb4).performClick()
        assertEquals(null, nextStarted())
    }
}
