/*
 * Feeds broadcast intents to ActiveReceiver.onReceive. Before the tenth TIME_TICK nothing is
 * stored; on that tick the receiver asks the server for the region, stores it under
 * currentLocation and reports the device. The test then asks the server's count endpoint for this
 * device's uuid and region. The RxJava schedulers run on the calling thread, so each step finishes
 * inside onReceive.
 */
package com.daltatra.android.tv.broadcast

import android.content.Intent
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.Utils
import com.brilerex.android.tv.utils.Keys
import com.daltatra.android.tv.net.ApiManager
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.server.StubServer

/** Every tenth TIME_TICK the receiver asks the stand-in for the region, keeps it and reports the device active. */
@RunWith(RobolectricTestRunner::class)
class ActiveReceiverTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        Keys.sp.clear()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server = StubServer.start()
        Keys.sp.put("keyReleaseBaseUrl", server.baseUrl())
        // The report goes to the host stored under this key, so it is pointed at the same server.
        Keys.sp.put("keyReleasePptUrl", server.baseUrl()) // the report's host (ppt.*), as RetrofitService maps hosts
        ApiManager.clearService()
    }

    @After
    fun tearDown() {
        ApiManager.clearService()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        server.shutdown()
    }

    @Test
    fun theTenthTickReportsTheDeviceActiveInItsRegion() {
        val receiver = ActiveReceiver()
        val app = RuntimeEnvironment.getApplication()
        // Nine ticks and a SCREEN_ON intent leave currentLocation at the empty string, so
        // SCREEN_ON does not count as the tenth tick.
        repeat(9) { receiver.onReceive(app, Intent(Intent.ACTION_TIME_TICK)) }
        receiver.onReceive(app, Intent(Intent.ACTION_SCREEN_ON))
        assertEquals("", Keys.sp.getString("currentLocation"))

        receiver.onReceive(app, Intent(Intent.ACTION_TIME_TICK))
        val region = Keys.sp.getString("currentLocation")
        assertTrue(region.isNotEmpty())
        // the stand-in counts this device's reports: the receiver's, then this one
        val uuid = DeviceUtils.getUniqueDeviceId()
        // The query is counted as a report too, so 2 means the receiver's report plus this one.
        // The body is the assertion's message, so a failure shows the count.
        val counted = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "a/o?uuid=$uuid&region=$region").build())
            .execute().use { it.body!!.string() }
        assertTrue(counted, counted.contains("\"reports\":2"))
    }
}
