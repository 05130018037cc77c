package com.brilerex.android.tv.video.advert

import com.blankj.utilcode.util.Utils
import com.brilerex.android.tv.activity.model.AdvertModel
import com.brilerex.android.tv.activity.model.AdvertPlayPointModel
import com.brilerex.android.tv.activity.model.Token
import com.brilerex.android.tv.activity.model.UserInfoModel
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.utils.Keys
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.server.StubServer
import com.brilerex.android.tv.host.AppHost

/** The mid-roll points and the pause advert of IAdvertController, against the stand-in's adverts. */
@RunWith(RobolectricTestRunner::class)
class AdvertRulesTest {
    private lateinit var server: StubServer

    private class Controller : IAdvertController() {
        val tips = mutableListOf<String>()
        val played = mutableListOf<Long>()
        val pauseAdverts = mutableListOf<AdvertModel>()
        override fun setTopTip(tips: CharSequence) { this.tips += tips.toString() }
        override fun hideTopTip() {}
        override fun isFull() = true
        override fun isPaused() = true
        override fun showPauseAdvert(advert: AdvertModel) { pauseAdverts += advert }
        override fun playAd(advertBean: AdvertModel?, pointBean: AdvertPlayPointModel) {
            super.playAd(advertBean, pointBean)
            played += pointBean.playTime
        }
    }

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        server = StubServer.start()
        AppHost.pointAt(server)
    }

    @After
    fun tearDown() {
        GlobalValue.destroy()
        server.shutdown()
        AppHost.reset()
    }

    private fun points(minutes: Long): List<Long> {
        val controller = Controller()
        controller.advertCheck(1000, minutes * 60_000)
        return controller.adPointList!!.map { it.playTime }
    }

    /** Plays the seconds up to and past [point] of a [minutes]-long video. */
    private fun playThrough(controller: Controller, minutes: Long, point: Long) {
        for (second in point - 10..point + 2) {
            controller.advertCheck(second * 1000, minutes * 60_000)
        }
    }

    @Test
    fun midRollPointsByDuration() {
        assertEquals(emptyList<Long>(), points(14))
        assertEquals(listOf(450L), points(15))
        assertEquals(listOf(1200L), points(40))
        assertEquals(listOf(2100L), points(70))
        assertEquals(listOf(1420L, 2840L), points(71))
        assertEquals(listOf(2400L, 4800L), points(120))
    }

    @Test
    fun nonVipGetsTheMidRollAndThePauseAdvert() {
        val controller = Controller()
        playThrough(controller, 40, 1200)
        assertEquals(listOf(1200L), controller.played)
        assertTrue(controller.tips.any { it.contains("Ad ends in") })
        assertNotNull(controller.adPointList!![0].advertBean?.showURL)

        controller.skipPlayAd()
        controller.getPauseAds()
        assertEquals(1, controller.pauseAdverts.size)
    }

    @Test
    fun vipSkipsTheMidRollAndThePauseAdvert() {
        GlobalValue.userInfoBean = UserInfoModel(id = 7, vipLevel = 1, token = Token(gid = 1, token = "t", uid = 7))
        val controller = Controller()
        playThrough(controller, 40, 1200)
        assertEquals(emptyList<Long>(), controller.played)
        assertTrue(controller.tips.contains("VIP: ad skipped"))
        assertNotNull(controller.adPointList!![0].advertBean)

        controller.getPauseAds()
        assertEquals(emptyList<AdvertModel>(), controller.pauseAdverts)
    }
}
