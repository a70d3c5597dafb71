/*
 * Checks where BaseJumpUtil.openUrl leads for a plain link, for an advert type with ids, and for
 * CommonBannerBean and AdvertHomePageRelationResponseBean values. Three empty activity classes are
 * registered as route targets through a hand-built ARouter route group. Each jump is then judged
 * by the class name and extras of the next started intent. A last test writes a MainBannerBean to
 * a Parcel and reads it back.
 */
package com.evsazo.lwblibrary.utils

import android.app.Activity
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import app.glide.AppConfig
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.evsazo.lwblibrary.bean.banner.AdvertHomePageRelationResponseBean
import com.evsazo.lwblibrary.bean.banner.CommonBannerBean
import com.evsazo.lwblibrary.bean.banner.MainBannerBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.clickAllowed

/** Where an advert or link leads: web page (type 1), product (type 2), app route (type 3). */
@RunWith(RobolectricTestRunner::class)
class BaseJumpUtilTest {
    class WebPage : Activity()
    class Product : Activity()
    class Air : Activity()

    /** The routes the jumps use, leading to the pages above. */
    class Routes : IRouteGroup {
        override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
            atlas["/qmyx/webview/activity"] = RouteMeta.build(RouteType.ACTIVITY, WebPage::class.java, "/qmyx/webview/activity", "qmyx", hashMapOf("url" to 8, "title" to 8), -1, Int.MIN_VALUE)
            atlas["/qmyx/productDetail/activity"] = RouteMeta.build(RouteType.ACTIVITY, Product::class.java, "/qmyx/productDetail/activity", "qmyx", hashMapOf("id" to 8, "shelvesId" to 8), -1, Int.MIN_VALUE)
            atlas["/qmyx/main/air/Activity"] = RouteMeta.build(RouteType.ACTIVITY, Air::class.java, "/qmyx/main/air/Activity", "qmyx", hashMapOf("id" to 8), -1, Int.MIN_VALUE)
        }
    }

    private lateinit var activity: Activity

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication() as AppConfig
        router.restartRouter(app)
        // The group is added on every setup, after restartRouter, so each test starts with these
        // three paths known.
        ARouter.getInstance().addRouteGroup(Routes())
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // clicks on adverts pass the fast-click guard only 500 ms after the last one
        clickAllowed()
    }

    /**
     * A jump may start from the activity or from the application context, so the activity's record
     * is checked first.
     */
    private fun next(): Intent? = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity

    @Test
    fun webAddressesOpenTheWebPage() {
        BaseJumpUtil.openUrl(activity, "https://shop.example/sale.html")
        val intent = next()!!
        assertEquals(WebPage::class.java.name, intent.component!!.className)
        assertEquals("https://shop.example/sale.html", intent.getStringExtra("url"))
    }

    @Test
    fun routePathsOpenTheirPageWithTheQueryAsExtras() {
        // The query after the route path becomes string extras, so id=59 arrives as the extra
        // "59".
        BaseJumpUtil.openUrl(activity, "/qmyx/main/air/Activity?id=59")
        val intent = next()!!
        assertEquals(Air::class.java.name, intent.component!!.className)
        assertEquals("59", intent.getStringExtra("id"))
    }

    @Test
    fun emptyLinksGoNowhere() {
        BaseJumpUtil.openUrl(activity, "")
        // Type 3 with an empty link and a null last argument starts nothing either.
        BaseJumpUtil.openUrl(activity, 3, "", "", "", null)
        assertNull(next())
    }

    @Test
    fun advertTypesChooseWebProductOrRoute() {
        // Type 2 ignores the empty link and opens the product page with the id "88" and the shelf
        // id "s1" as extras.
        BaseJumpUtil.openUrl(activity, 2, "", "88", "s1", "")
        val product = next()!!
        assertEquals(Product::class.java.name, product.component!!.className)
        assertEquals("88", product.getStringExtra("id"))
        assertEquals("s1", product.getStringExtra("shelvesId"))

        BaseJumpUtil.openUrl(activity, 1, "https://shop.example/h5", "", "", "")
        assertEquals("https://shop.example/h5", next()!!.getStringExtra("url"))

        // a banner bean of another class is read by its fields
        val banner = CommonBannerBean().apply { type = 3; androidPath = "/qmyx/main/air/Activity?id=7" }
        // The type 3 and androidPath values are taken from the banner, so this jump follows the
        // route and its id=7 query.
        BaseJumpUtil.openUrl(activity, null, banner)
        assertEquals("7", next()!!.getStringExtra("id"))

        // Reopens the fast-click guard that the banner jump above has just passed, so the advert's
        // jump is not dropped.
        clickAllowed()
        val advert = AdvertHomePageRelationResponseBean().apply { type = 1; htmlPath = "https://shop.example/a" }
        BaseJumpUtil.openUrl(activity, null, advert)
        assertEquals("https://shop.example/a", next()!!.getStringExtra("url"))
    }

    @Test
    fun aMainBannerReadBackFromAParcelKeepsItsFields() {
        val banner = MainBannerBean().apply { img = "b.png"; type = 3; androidPath = "/qmyx/main/air/Activity?id=7" }
        val parcel = android.os.Parcel.obtain()
        parcel.writeParcelable(banner, 0)
        // Rewinds to the start so the read sees the bytes just written.
        parcel.setDataPosition(0)
        val back = parcel.readParcelable<MainBannerBean>(MainBannerBean::class.java.classLoader)!!
        assertEquals(listOf("b.png", 3, "/qmyx/main/air/Activity?id=7"), listOf(back.img, back.type, back.androidPath))
    }
}
