/*
 * Loads one tab's rows through CategoryViewModel from the server that StandIn.point stores in the
 * settings, checking the parsed first row. No scheduler hook is set here, so the load runs off the
 * main thread; the loop alternates looper idling with 20 ms sleeps until mRowItems is set or 10 s
 * pass, and the !! below fails the test if nothing arrived.
 */
package com.brilerex.android.tv.foundation

import android.os.Looper
import com.brilerex.android.tv.fragment.viewmodel.CategoryViewModel
import com.brilerex.android.tv.utils.Keys
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StandInRoundTripTest {

    @After
    fun tearDown() = Keys.sp.clear()

    @Test
    fun categoryViewModelLoadsTheRowsOfATabFromTheServerTheSettingNames() {
        StandIn.point()
        val viewModel = CategoryViewModel()
        viewModel.getCategoryData("api/List/GetRows?tabId=1", showLoading = false)
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.mRowItems.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val rows = viewModel.mRowItems.value!!
        assertTrue(rows.isNotEmpty())
        // The server's first row for tab 1 is expected to have row type 100, with 三体 as its first
        // item.
        assertEquals(100, rows.first().rowType)
        assertEquals("三体", rows.first().rowsItem!!.first().title)
    }
}
