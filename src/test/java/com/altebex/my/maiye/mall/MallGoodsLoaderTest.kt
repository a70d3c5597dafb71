/*
 * Calls MallGoodsLoader directly, outside any channel page, against the MallTest server, and
 * checks what its callbacks deliver. These are channel 1's goods page by page, and channel 1's
 * adverts split into a head banner, home banners and waterfall banners. Both loads run on a bare
 * Activity that is built lazily, once per test instance. Each test turns the asynchronous
 * callbacks into values by storing them in local variables and using idleUntil to wait until the
 * awaited value is set.
 */
package com.altebex.my.maiye.mall

import android.app.Activity
import com.altebex.my.maiye.bean.mall.AirAnchorBean
import com.altebex.my.maiye.bean.mall.MallNavBean
import com.altebex.my.maiye.view.frag.mall.MallGoodsLoader
import com.evsazo.lwblibrary.bean.banner.BaseHomeBanner
import com.evsazo.lwblibrary.bean.banner.ScenarioHeadBanner
import com.evsazo.lwblibrary.bean.product.MallGoodsBannerOneBean
import com.evsazo.lwblibrary.bean.product.MallGoodsListBean
import listener.GoodsListBeanCallback
import listener.HomeBannerCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules the channel pages rest on: a goods page's layouts from its template types, the last page, the adverts' types. */
@RunWith(RobolectricTestRunner::class)
class MallGoodsLoaderTest : MallTest() {
    private val activity: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /**
     * Returns the list passed to onSuccess for the given page of channel 1. onError and onFinish
     * do nothing, so a failed load shows up only as idleUntil's timeout failure, which names the
     * page.
     */
    private fun channelPage(page: Int): MallGoodsListBean {
        var result: MallGoodsListBean? = null
        val channel = MallNavBean().apply { id = 1 }
        // The callback writes result from whatever thread delivers it; idleUntil keeps polling the
        // variable while it runs the main looper.
        MallGoodsLoader.loadChannelGoods(activity, channel, page, object : GoodsListBeanCallback {
            override fun onSuccess(mallGoodsListBean: MallGoodsListBean) {
                result = mallGoodsListBean
            }

            override fun onError(error: String) {}
            override fun onFinish() {}
        })
        idleUntil("channel page $page") { result != null }
        return result!!
    }

    @Test
    fun goodsTakeTheirLayoutFromTheTemplateTypeAndAShortPageIsTheLast() {
        val first = channelPage(1).mallGoodsBeans
        assertEquals(20, first.size)
        // waterfallTemplateType 1, 2, 4, 5 -> layouts 5, 6, 4, 7
        assertEquals(listOf(5, 6, 4, 7), first.take(4).map { it.viewType })
        // 25 goods in the channel: page 2 holds the last 5, fewer than a page of 20
        assertEquals(5, channelPage(2).mallGoodsBeans.size)
    }

    @Test
    fun advertsOfAChannelBecomeBannersByTheirAdvertType() {
        var head: ScenarioHeadBanner? = null
        var banners: List<BaseHomeBanner>? = null
        var waterfall: List<MallGoodsBannerOneBean>? = null
        MallGoodsLoader.loadHomeBanners(activity, "1", "", "", object : HomeBannerCallback {
            override fun onHeadBanner(headBanner: ScenarioHeadBanner?) {
                head = headBanner
            }

            override fun onHomeBanners(list: List<BaseHomeBanner>) {
                banners = list
            }

            override fun onWaterfallBanners(list: List<MallGoodsBannerOneBean>) {
                waterfall = list
            }

            override fun onAnchorAdverts(anchors: List<AirAnchorBean>) {}
            override fun onError(error: String) {}
            override fun onFinish() {}
        })
        // The wait is on waterfall alone, so the head banner and home banners asserted next must
        // already have arrived by the time the waterfall list is set.
        idleUntil("channel adverts") { waterfall != null }
        assertNotNull(head)
        // BANNER_ONE -> 1, ICON_BUTTON_FIVE -> 7, MARKETING_MODULE -> 19 (the coupon dialog's banner)
        assertEquals(listOf(1, 7, 19), banners!!.map { it.viewType })
        // a waterfall advert with one picture takes the one-picture layout
        assertEquals(1, waterfall!!.single().viewType)
    }
}
