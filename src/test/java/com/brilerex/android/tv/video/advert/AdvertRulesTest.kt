/*
 * Checks the advert rules of IAdvertController against a StubServer that AppHost points the app
 * at. The private Controller records top tips, played points and pause adverts in lists instead of
 * drawing them, so each test can assert on what the base class decided. Positions go to
 * advertCheck in milliseconds, while a point's playTime is in seconds. After each step that may
 * reach the network, AppHost.idle runs the main looper so posted answers land. The last test runs
 * the real VideoDetailActivity with its film and advert players on a long film.
 */
package com.brilerex.android.tv.video.advert

import android.content.Intent
import android.os.Looper
import android.view.View
import com.blankj.utilcode.util.Utils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.ui.VideoDetailActivity
import com.brilerex.android.tv.activity.model.AdvertModel
import com.brilerex.android.tv.activity.model.AdvertPlayPointModel
import com.brilerex.android.tv.activity.model.Token
import com.brilerex.android.tv.activity.model.UserInfoModel
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.utils.Keys
import com.brilerex.android.tv.video.player.VideoPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import stub.server.StubServer
import com.brilerex.android.tv.host.AppHost

/** The mid-roll points and the pause advert of IAdvertController, against the stand-in's adverts. */
@RunWith(RobolectricTestRunner::class)
class AdvertRulesTest {
    /**
     * Set in setUp and shut down in tearDown, so each test gets a fresh server.
     */
    private lateinit var server: StubServer

    /**
     * isFull and isPaused answer true, so the base class sees a full-screen, paused player the
     * whole time.
     */
    private class Controller : IAdvertController() {
        val tips = mutableListOf<String>()
        val played = mutableListOf<Long>()
        val pauseAdverts = mutableListOf<AdvertModel>()
        override fun setTopTip(tips: CharSequence) { this.tips += tips.toString() }
        override fun hideTopTip() {}
        override fun isFull() = true
        override fun isPaused() = true
        override fun showPauseAdvert(advert: AdvertModel) { pauseAdverts += advert }
        /**
         * super.playAd runs first, so the base class still acts on the point; only then is its
         * playTime recorded for the assertions.
         */
        override fun playAd(advertBean: AdvertModel?, pointBean: AdvertPlayPointModel) {
            super.playAd(advertBean, pointBean)
            played += pointBean.playTime
        }
    }

    @Before
    fun setUp() {
        // The blankj utilities need the application before any code under test calls them.
        Utils.init(RuntimeEnvironment.getApplication())
        server = StubServer.start()
        // Done before any Controller is built, so the advert requests the controller sends go to
        // this test's server.
        AppHost.pointAt(server)
    }

    @After
    fun tearDown() {
        // GlobalValue is static state, and the VIP test writes a user into it.
        GlobalValue.destroy()
        server.shutdown()
        AppHost.reset()
    }

    /**
     * A single advertCheck at 1 s into a video of the given length is enough to build the point
     * list; the !! fails the test if the list is still null.
     */
    private fun points(minutes: Long): List<Long> {
        val controller = Controller()
        controller.advertCheck(1000, minutes * 60_000)
        return controller.adPointList!!.map { it.playTime }
    }

    /** Plays the seconds up to and past [point] of a [minutes]-long video. */
    private fun playThrough(controller: Controller, minutes: Long, point: Long) {
        // The range spans ten seconds before the point to two after, for example 1190 s to 1202 s
        // for point 1200, which is 13 calls. Idling after each one lets posted countdown tips and
        // advert requests run.
        for (second in point - 10..point + 2) {
            controller.advertCheck(second * 1000, minutes * 60_000)
            AppHost.idle()
        }
    }

    @Test
    fun midRollPointsByDuration() {
        // Worked numbers: 14 minutes gets no point. From 15 to 70 minutes there is one point at
        // half the length: 900 s gives 450, 2400 s gives 1200 and 4200 s gives 2100. From 71
        // minutes there are two, at a third and two thirds: 4260 s gives 1420 and 2840, and 7200 s
        // gives 2400 and 4800.
        assertEquals(emptyList<Long>(), points(14))
        assertEquals(listOf(450L), points(15))
        assertEquals(listOf(1200L), points(40))
        assertEquals(listOf(2100L), points(70))
        assertEquals(listOf(1420L, 2840L), points(71))
        assertEquals(listOf(2400L, 4800L), points(120))
    }

    @Test
    fun nonVipGetsTheMidRollAndThePauseAdvert() {
        // No user is set, so the controller is working for a guest.
        val controller = Controller()
        playThrough(controller, 40, 1200)
        assertEquals(listOf(1200L), controller.played)
        assertTrue(controller.tips.any { it.contains("Ad ends in") })
        // The point's advert was fetched from the server, so it has a showURL.
        assertNotNull(controller.adPointList!![0].advertBean?.showURL)

        // The mid-roll is skipped before the pause advert is asked for. The idle then lets the
        // request's answer reach showPauseAdvert, and exactly one advert is expected.
        controller.skipPlayAd()
        controller.getPauseAds()
        AppHost.idle()
        assertEquals(1, controller.pauseAdverts.size)
    }

    @Test
    fun vipSkipsTheMidRollAndThePauseAdvert() {
        // vipLevel 1 makes this user a VIP. The point is still planned and its advert still
        // fetched (see the assertion at the end), but playAd never runs and the skip tip is shown
        // instead.
        GlobalValue.userInfoBean = UserInfoModel(id = 7, vipLevel = 1, token = Token(gid = 1, token = "t", uid = 7))
        val controller = Controller()
        playThrough(controller, 40, 1200)
        assertEquals(emptyList<Long>(), controller.played)
        assertTrue(controller.tips.contains("VIP: ad skipped"))
        assertNotNull(controller.adPointList!![0].advertBean)

        // No idle follows, so the assertion checks the list straight after the call.
        controller.getPauseAds()
        assertEquals(emptyList<AdvertModel>(), controller.pauseAdverts)
    }

    @Test
    fun aGuestsLongFilmPlaysItsMidRollAdvertToTheEndAndResumes() {
        // The film runs 7500 s, which is over 70 minutes, so by the rule in
        // midRollPointsByDuration its points fall at the thirds: 2500 s and 5000 s.
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity::class.java)
            .putExtra("videoModel", VideoModel().apply { mediaId = "v1004_1" }) // 2:05:00: mid-rolls at 2500 s and 5000 s
        val screen = Robolectric.buildActivity(VideoDetailActivity::class.java, intent).setup()
        val film = screen.get().findViewById<VideoPlayer>(R.id.video_player)
        val ad = screen.get().findViewById<AdVideoPlayer>(R.id.ad_player)
        // idle moves the main looper's clock forward. await polls for up to 5 s of real time,
        // sleeping 20 ms and idling 20 ms on each round, and then asserts the condition.
        val idle = { ms: Long -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)) }
        val await = { done: () -> Boolean -> // the decoders open their sources off the main thread
            val end = System.currentTimeMillis() + 5000
            while (!done() && System.currentTimeMillis() < end) { Thread.sleep(20); idle(20) }
            assertTrue(done())
        }
        await { film.isPlaying }
        // 2490 s is 10 s before the first point, so the 11 s idle covers the countdown and then
        // reaches the point.
        film.seekTo(2490_000)
        idle(11_000) // the countdown, then the advert
        await { ad.isPlaying }
        // The advert player's data source carries the AdvertModel as its tag. Its URL is built
        // from the server's base URL, and it lasts 15 000 ms.
        assertEquals(server.baseUrl() + "media/ad/a1.mp4", (ad.dataSource!!.tag as AdvertModel).showURL)
        assertEquals(15_000, ad.duration)
        assertFalse(film.isPlaying)
        // Once 15 s pass, the advert player is hidden and the film is playing again at or past
        // 2500 s.
        idle(15_000) // the advert's piDuration
        assertEquals(View.GONE, ad.visibility)
        assertTrue(film.isPlaying)
        assertTrue(film.currentPosition >= 2500_000)
        // The activity's lifecycle is ended before tearDown shuts the server down.
        screen.pause().stop().destroy()
    }
}
