package com.brilerex.android.tv.host

import com.brilerex.android.tv.activity.ui.MainActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.StubServer

/**
 * The start command (README): `mvn -B test -Dtest=StartApp` starts the stand-in server, runs the app in Robolectric
 * from TVApplication and LauncherActivity, and once MainActivity is up prints each tab's page as text.
 * Its name keeps it out of the plain `mvn -B test` run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class StartApp {
    /**
     * JUnit makes one instance per test, so each run gets its own server, shut down in tearDown.
     */
    private val server = StubServer.start()

    @After
    fun tearDown() {
        // The screens are closed while the server still answers.
        AppHost.reset()
        server.shutdown()
    }

    @Test
    fun start() {
        println("Stand-in server: ${server.baseUrl()}")
        AppHost.pointAt(server)
        val main: MainActivity = AppHost.start().get()
        // The selected tab's page is already in the screen() output, so the loop skips it.
        val shown = main.tab.selectedPosition
        val out = StringBuilder("\n==== MainActivity ====\n").append(AppHost.screen(main))
        for (i in AppHost.tabNames(main).indices) {
            if (i == shown) continue
            main.tab.selectedPosition = i
            // Runs the work posted by the tab switch before its page is read.
            AppHost.idle()
            out.append("---- ").append(AppHost.tabNames(main)[i]).append('\n').append(AppHost.page(main))
        }
        println(out)
    }
}
