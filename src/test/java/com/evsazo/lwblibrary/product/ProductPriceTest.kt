/*
 * Binds MallGoodsBean values to ProductHView1 and ProductVView12 and reads the price text, which
 * has its trailing zeros dropped. A nonzero shelvesId selects shelvesPrice, and "0" selects price.
 * With no shelf id and no price the price view is hidden. Points goods with a module price still
 * show the list price when off the shelf. A card bound twice shows the second goods' price.
 */
package com.evsazo.lwblibrary.product

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.product.view.ProductHView1
import com.evsazo.lwblibrary.product.view.ProductVView12
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal

/** A goods row shows the shelf price for goods on a shelf and the list price otherwise; with neither it shows none. */
@RunWith(RobolectricTestRunner::class)
class ProductPriceTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Each call builds a fresh row whose shelf price and original price differ from the list
     * price, so the shown text reveals which field was chosen.
     */
    private fun priceOf(shelvesId: String?, price: String?): TextView {
        val row = ProductHView1(activity)
        row.bindGoods(MallGoodsBean().apply {
            productName = "Tea"
            this.shelvesId = shelvesId
            this.price = price
            shelvesPrice = "9.90"
            originalPrice = "20"
        }, 0)
        assertEquals("Tea", row.findViewById<TextView>(R.id.discover_title).text.toString())
        return row.findViewById(R.id.price)
    }

    @Test
    fun shelfPriceOnAShelfListPriceOtherwise() {
        // shelvesId "88" picks shelvesPrice "9.90", shown as 9.9; shelvesId "0" falls back to
        // price "12.50", shown as 12.5.
        assertEquals("9.9", priceOf("88", "12.50").text.toString())
        assertEquals("12.5", priceOf("0", "12.50").text.toString())
        assertEquals(View.GONE, priceOf(null, null).visibility)
    }

    @Test
    fun pointsGoodsOffTheShelfShowTheListPrice() {
        val row = ProductHView1(activity)
        row.bindGoods(MallGoodsBean().apply { productName = "Tea"; moduleType = 8; modulePrice = BigDecimal("3"); shelvesId = "0"; price = "12.50" }, 0)
        assertEquals("12.5", row.findViewById<TextView>(R.id.price).text.toString())
    }

    @Test
    fun aReusedCardShowsTheNewGoodsPrice() {
        val card = ProductVView12(activity)
        card.bindGoods(MallGoodsBean().apply { productName = "Tea"; moduleType = 2; shelvesId = "88"; shelvesPrice = "9.90" }, 0)
        card.bindGoods(MallGoodsBean().apply { productName = "Rice"; moduleType = 2; shelvesId = "0"; price = "12.50" }, 1)
        assertEquals("12.5", card.findViewById<TextView>(R.id.price).text.toString())
    }
}
