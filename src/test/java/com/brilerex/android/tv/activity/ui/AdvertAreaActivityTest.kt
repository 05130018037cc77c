/*
 * Runs AdvertAreaActivity under Robolectric against a StubServer that AppHost points the app at
 * before each test and resets afterwards. One test checks the region grid: clicking a region
 * stores its code and name in Keys.sp and finishes the screen. The other checks the server radio
 * buttons. A choice is written to Keys.SERVER_TYPE at once, but the ApiService that RetrofitHelper
 * already holds keeps its host. Only RetrofitHelper.release() makes the next getApiService() build
 * a service for the chosen server.
 */
package com.brilerex.android.tv.activity.ui

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.utils.Keys
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer
import com.brilerex.android.tv.host.AppHost

@RunWith(RobolectricTestRunner::class)
class AdvertAreaActivityTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // Utils.init comes first so the blankj utility calls made by the screens and by Keys have
        // the Robolectric application as their context.
        Utils.init(RuntimeEnvironment.getApplication())
        server = StubServer.start()
        AppHost.pointAt(server)
    }

    @After
    fun tearDown() {
        AppHost.reset()
    }

    @Test
    fun choosingARegionKeepsIt() {
        val activity = Robolectric.buildActivity(AdvertAreaActivity::class.java).setup().get()
        // setup() only starts the activity; idling the main looper lets the regions returned by
        // the server be delivered and bound before the grid is read.
        shadowOf(Looper.getMainLooper()).idle()
        val grid = activity.findViewById<RecyclerView>(R.id.area_select)
        assertEquals(4, grid.adapter!!.itemCount) // the stand-in's advert regions
        // Child 1 is the second bound row, and the name assertion below fails if the server's
        // order of regions changes.
        val malaysia = grid.getChildAt(1)
        assertEquals("Malaysia", malaysia.findViewById<TextView>(R.id.area_name).text.toString())
        malaysia.performClick()
        // The stored value is the region code and its display name joined by a comma, as in
        // "MY,Malaysia".
        assertEquals("MY,Malaysia", Keys.sp.getString(Keys.KEY_ADVERT_AREA))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun serverSwitchIsKeptAndReadOnRetrofitHelpersNextStart() {
        Keys.sp.put(Keys.KEY_ADVERT_AREA_SWITCH, true) // what the long press on the VIP button sets
        // The service is taken before the screen opens so the assertSame below can show that
        // clicking pre_server does not rebuild it.
        val before = RetrofitHelper.getApiService()!!
        val activity = Robolectric.buildActivity(AdvertAreaActivity::class.java).setup().get()
        activity.findViewById<android.widget.RadioButton>(R.id.pre_server).performClick()
        // The default true makes this assertion fail if the click wrote nothing under SERVER_TYPE.
        assertFalse(Keys.sp.getBoolean(Keys.SERVER_TYPE, true))
        // the running service keeps its host until RetrofitHelper starts again
        assertSame(before, RetrofitHelper.getApiService())
        assertEquals("MY", before.getLocation().blockingFirst()["code"])
        RetrofitHelper.release()
        // After release() a fresh service is built for the pre host, which the test cannot reach,
        // so the call throws and its message names that host.
        val error = runCatching { RetrofitHelper.getApiService()!!.getLocation().blockingFirst() }.exceptionOrNull()
        assertTrue("$error", error?.message.orEmpty().contains("pre-api.tvapp.example"))

        activity.findViewById<android.widget.RadioButton>(R.id.release_server).performClick()
        // Here the default is false for the same reason: only a stored true passes.
        assertTrue(Keys.sp.getBoolean(Keys.SERVER_TYPE, false))
        RetrofitHelper.release()
        // With release_server stored, the rebuilt service talks to the StubServer again, so the
        // location call answers with "MY".
        assertEquals("MY", RetrofitHelper.getApiService()!!.getLocation().blockingFirst()["code"])
    }
}
