/*
 * Pins the default zone to Asia/Shanghai for each test so the date texts are fixed, and afterwards
 * restores the zone and the server-time offset. It checks countdown texts built from seconds or
 * milliseconds, date patterns and the "time ago" text for comments. It also checks the local clock
 * shifted by DateUtils.serviceTime.
 */
package com.evsazo.lwblibrary.utils.date

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.TimeZone

/** Countdown texts the activity pages split on ":", dates in the device's zone, and the server clock. */
@RunWith(RobolectricTestRunner::class)
class DateUtilsTest {
    private val zone = TimeZone.getDefault()

    @Before
    fun shanghai() = TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))

    @After
    fun restore() {
        TimeZone.setDefault(zone)
        DateUtils.serviceTime = 0L
    }

    @Test
    fun countdownsHaveTheFieldsTheirReadersSplit() {
        // 19800 s is 5.5 h, giving 05:30:00. 90001 s gives 25:00:01, so hours do not wrap at a
        // day, and a negative count shows as zero.
        assertEquals("05:30:00", DateUtils.getHMSTime(19800))
        assertEquals("25:00:01", DateUtils.getHMSTime(90001))
        assertEquals("00:00:00", DateUtils.getHMSTime(-5))
        // hours, minutes, seconds and tenths: four fields
        assertEquals(listOf("01", "29", "45", "3"), DateUtils.getHMSmTime(5385_300).split(":"))
        // getTimeMS takes milliseconds (330000 ms is 5:30), while getMSTime takes seconds (120 s
        // is 2:00).
        assertEquals("05:30", DateUtils.getTimeMS(330_000))
        assertEquals("02:00", DateUtils.getMSTime(120))
    }

    @Test
    fun datesAndDaysInTheDeviceZone() {
        val t = 1_700_000_000_000L // 2023-11-15 06:13:20 in Shanghai
        assertEquals("2023-11-15", DateUtils.getTimeYMD(t))
        assertEquals("2023-11-15 06:13:20", DateUtils.getTimeYMDHMS(t))
        assertEquals("11-15 06:13", DateUtils.getTimeMDHM(t))
        assertEquals("06:13", DateUtils.getTimeHM(t))
        assertEquals(6, DateUtils.getCurrentHour(t))
        val now = Calendar.getInstance()
        // The current day as yyyyMMdd in one int, for example 2023-11-15 gives 20231115.
        assertEquals(now[Calendar.YEAR] * 10000 + (now[Calendar.MONTH] + 1) * 100 + now[Calendar.DAY_OF_MONTH], DateUtils.getCurrentDay())
    }

    @Test
    fun commentTimesSayHowLongAgo() {
        val now = System.currentTimeMillis()
        assertEquals("刚刚", DateUtils.getCommentTime(now - 10_000))
        assertEquals("5分钟前", DateUtils.getCommentTime(now - 5 * 60_000))
        assertEquals("3小时前", DateUtils.getCommentTime(now - 3 * 3_600_000))
        assertEquals("2天前", DateUtils.getCommentTime(now - 2 * 86_400_000L))
        assertEquals("2023-11-15", DateUtils.getCommentTime(1_700_000_000_000L))
    }

    @Test
    fun serverClockFollowsTheKnownOffset() {
        DateUtils.serviceTime = 60_000L
        val diff = DateUtils.getServiceSystemTime() - System.currentTimeMillis()
        assertEquals(60_000.0, diff.toDouble(), 1_000.0)
    }
}
