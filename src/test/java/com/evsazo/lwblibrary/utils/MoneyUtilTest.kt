/*
 * Checks MoneyUtil's price text and its pattern-based float and double formatting. Prices are
 * rounded half up to two decimals with trailing zeros removed, null or empty input gives "0", and
 * other text is returned unchanged.
 */
package com.evsazo.lwblibrary.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Prices as the screens show them: yuan, at most two decimals, no trailing zeros. */
@RunWith(RobolectricTestRunner::class)
class MoneyUtilTest {

    @Test
    fun pricesDropTrailingZerosAndRoundHalfUp() {
        assertEquals("199", MoneyUtil.moneyPrice("199.00"))
        assertEquals("59.9", MoneyUtil.moneyPrice("59.90"))
        assertEquals("12.35", MoneyUtil.moneyPrice("12.345"))
        assertEquals("0", MoneyUtil.moneyPrice("0.00"))
        // 199f - 59f prints as "140.0", which becomes "140".
        assertEquals("140", MoneyUtil.moneyPrice((199f - 59f).toString()))
    }

    @Test
    fun missingOrUnreadablePrices() {
        assertEquals("0", MoneyUtil.moneyPrice(null))
        assertEquals("0", MoneyUtil.moneyPrice(""))
        assertEquals("面议", MoneyUtil.moneyPrice("面议"))
    }

    @Test
    fun patternsFormatRatiosAndAmounts() {
        assertEquals(0.33f, MoneyUtil.floatTomoney(1f, 3f, "#.##"), 0f)
        assertEquals(0.5f, MoneyUtil.floatTomoney(120f, 240, "#.##"), 0f)
        // a zero divisor gives Infinity, which callers cap
        assertEquals(Float.POSITIVE_INFINITY, MoneyUtil.floatTomoney(5f, 0f, "#.##"), 0f)
        assertEquals("8.5", MoneyUtil.floatTomoney(85f / 100f * 10f, "#.#"))
        assertEquals("4.5", MoneyUtil.doubleTomoney(450 * 0.01, "#.##"))
        // The double 2.675 lies just below 2.675, yet the expected text is 2.68: the half is
        // rounded up as written.
        assertEquals("2.68", MoneyUtil.doubleTomoney(2.675, "#.##"))
        // 987 * 0.1 is not exactly 98.7 as a double, yet the formatted result must equal 98.7 with
        // no tolerance.
        assertEquals(98.7, MoneyUtil.double1Tomoney(987 * 0.1, "#.##"), 0.0)
    }
}
