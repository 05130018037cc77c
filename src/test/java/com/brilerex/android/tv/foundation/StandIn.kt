package com.brilerex.android.tv.foundation

import com.blankj.utilcode.util.Utils
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.utils.Keys
import org.robolectric.RuntimeEnvironment
import stub.server.StubServer

/** Starts the stand-in server once and points the app's settings (API, socket, stats, ads hosts) at it. */
object StandIn {
    /**
     * Started on first use and kept for the rest of the test run, so every caller of point()
     * shares this one server.
     */
    val server: StubServer by lazy { StubServer.start() }

    fun point(): StubServer {
        Utils.init(RuntimeEnvironment.getApplication())
        // The shared server outlives each test, so it is reset before the settings are pointed at
        // it again.
        server.reset()
        listOf("keyReleaseBaseUrl", "keyReleaseStatsUrl", "keyReleaseAdsUrl").forEach { Keys.sp.put(it, server.baseUrl()) }
        Keys.sp.put("keyReleaseSocketUrl", server.socketUrl())
        // Released after the hosts change, so a client built from earlier settings is not reused.
        RetrofitHelper.release()
        return server
    }
}
