/*
 * Tests VideoPlayer and PlayerContainer, with the app's covers, playing streams from a StubServer.
 * setUp clears Keys.sp and switches RxJava's io and main schedulers to trampoline, so requests run
 * on the calling thread. It stores the server's base and socket URLs in the preference keys the
 * app reads, then releases RetrofitHelper. tearDown destroys the shared live and advert players,
 * logs out and resets Rx before the server stops. Each test gets its player from newPlayer, which
 * makes it the content of a FragmentActivity, and looks covers up by key in its receiverGroup.
 */
package com.brilerex.android.tv.video.player

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.Utils
import com.brilerex.android.tv.activity.ui.LoginActivity
import com.brilerex.android.tv.activity.ui.VipActivity
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.utils.Keys
import com.brilerex.android.tv.video.VideoStatus
import com.brilerex.android.tv.video.cover.ControllerCover
import com.brilerex.android.tv.video.cover.DanmakuCover
import com.brilerex.android.tv.video.cover.LoadingCover
import com.brilerex.android.tv.video.cover.MenuCover
import com.kk.taurus.playerbase.entity.DataSource
import com.kk.taurus.playerbase.event.OnPlayerEventListener
import com.kk.taurus.playerbase.player.IPlayer
import com.kk.taurus.playerbase.receiver.IReceiver
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer

/** VideoPlayer and PlayerContainer with the program's covers, playing the stand-in server's streams. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest {
    private lateinit var server: StubServer
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the activity is built on first use, after setUp has run.
     */
    private val activity by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }

    @Before
    fun setUp() {
        Utils.init(app)
        Keys.sp.clear()
        // With trampoline, a blockingFirst call or a subscribe finishes before the next line runs;
        // tearDown resets both plugins.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server = StubServer.start()
        Keys.sp.put("keyReleaseBaseUrl", server.baseUrl())
        Keys.sp.put("keyReleaseSocketUrl", server.socketUrl())
        // Released after the URLs are stored; tearDown releases it again.
        RetrofitHelper.release()
    }

    @After
    fun tearDown() {
        // SharePlayer's live and advert players are shared beyond a single view, so both are
        // destroyed after each test.
        listOf(SharePlayer.getLive(), SharePlayer.getAdvert()).forEach { it.destroy() }
        GlobalValue.loginOut()
        RetrofitHelper.release()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        server.shutdown()
    }

    private fun newPlayer() = VideoPlayer(activity).also {
        activity.setContentView(it)
        // Idling runs any work the view posted when it was attached, before the test goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * T comes from the call site; if the receiver under that key is of another type, the failure
     * shows up where the value is used.
     */
    private fun <T : IReceiver> VideoPlayer.cover(key: String): T = receiverGroup.getReceiver<T>(key)

    /**
     * Moves the main looper's clock forward by ms and runs the tasks that fall due; the seek bar's
     * progress follows this clock.
     */
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun aStreamOfTheStandInPlaysFromPrepareToCompletionThroughTheCovers() {
        val player = newPlayer()
        player.setPlayerState(VideoStatus.FULL)
        val events = mutableListOf<Int>()
        player.setOnPlayerEventListener { code, _ -> events += code }
        player.setDataSource(DataSource(server.baseUrl() + "media/s2001/1/720P.m3u8")) // a 58 s short
        player.start()
        // The decoder prepares off the main thread, so this waits up to 5 s of real time. Each
        // round sleeps 20 ms and moves the looper 50 ms.
        val end = System.currentTimeMillis() + 5000
        while (player.state != IPlayer.STATE_STARTED && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idleFor(50)
        }
        assertTrue(events.contains(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED))
        assertEquals(View.GONE, player.cover<LoadingCover>("cover_loading").view.visibility)
        val controller = player.cover<ControllerCover>("cover_controller").mControllerBinding!!
        // 58 s is shown as "00:58".
        assertEquals("00:58", controller.videoTime.text.toString())

        idleFor(30_000)
        // After 30 s of looper time the progress is about 30 000 ms. The band of 29 000 to 31 000
        // allows for looper time already spent in the start loop.
        assertTrue(controller.seekBar.progress in 29_000..31_000)
        idleFor(30_000)
        // Another 30 s is 60 s in all, past the 58 s end. Playback has completed, the bottom
        // controls are showing and the bar's max is the length in ms.
        assertEquals(IPlayer.STATE_PLAYBACK_COMPLETE, player.state)
        assertTrue(events.contains(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE))
        assertEquals(View.VISIBLE, controller.bottomControl.visibility)
        assertEquals(58_000, controller.seekBar.max)
    }

    @Test
    fun downOrMenuOpensTheMenuInFullScreenOnly() {
        val player = newPlayer()
        // Outside the full-screen state, DPAD_DOWN leaves the menu closed.
        player.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
        assertFalse(player.isMenuShow())

        player.setPlayerState(VideoStatus.FULL)
        player.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
        assertTrue(player.isMenuShow())
        assertEquals(View.VISIBLE, player.cover<MenuCover>("cover_menu").view.visibility)
        // BACK closes the menu, and MENU opens it again as DPAD_DOWN did.
        player.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertFalse(player.isMenuShow())
        player.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU))
        assertTrue(player.isMenuShow())
    }

    @Test
    fun theBarrageSwitchShowsAndHidesTheDanmaku() {
        val player = newPlayer()
        player.setPlayerState(VideoStatus.FULL)
        val danmakuView = player.cover<DanmakuCover>("cover_barrage").mDanmakuBinding!!.danmakuView
        val barrageGrid = player.cover<MenuCover>("cover_menu").mMenuCoverBinding.barrageGrid

        // The default of true on read shows that false was written. The danmaku view goes
        // INVISIBLE, not GONE, and the grid selects position 1.
        player.setBarrageShow(false)
        assertFalse(Keys.sp.getBoolean("switchDanmaku", true))
        assertEquals(View.INVISIBLE, danmakuView.visibility)
        assertEquals(1, barrageGrid.selectedPosition) // "Off"

        // The opposite default, false, shows that true was written; the grid goes back to position
        // 0.
        player.setBarrageShow(true)
        assertTrue(Keys.sp.getBoolean("switchDanmaku", false))
        assertEquals(View.VISIBLE, danmakuView.visibility)
        assertEquals(0, barrageGrid.selectedPosition) // "On"
    }

    @Test
    fun theContainerOpensTheMenuOnDownAndVipOnRightDuringAnAdvert() {
        // The container sends each key to the shared live or advert player, chosen by mPlayerType.
        val container = PlayerContainer(activity)
        activity.setContentView(container)
        // SharePlayer keeps its players by weak reference: the screens that use them hold them, and so does this test
        val live = SharePlayer.getLive()
        val advert = SharePlayer.getAdvert()
        container.mPlayerType = PlayerType.TYPE_LIVE
        live.setPlayerState(VideoStatus.FULL)
        container.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
        assertTrue(live.isMenuShow())

        container.mPlayerType = PlayerType.TYPE_ADVERT
        advert.setPlayerState(VideoStatus.FULL)
        val right = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)
        // During an advert, a guest's DPAD_RIGHT is consumed. It opens LoginActivity, with mCls
        // set to VipActivity as the screen to go to next.
        assertTrue(container.dispatchKeyEvent(right))
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(VipActivity::class.java, LoginActivity.mCls)

        // Runs synchronously thanks to the trampoline schedulers; the user alice is known to the
        // server but is not a VIP.
        GlobalValue.userInfoBean = RetrofitHelper.getApiService()!!.login(
            RetrofitHelper.getRequestBody(mapOf("RegType" to 1, "AccountName" to "alice", "UserPwd" to "alice123"))
        ).blockingFirst()
        assertFalse(GlobalValue.isVipUser())
        assertTrue(container.dispatchKeyEvent(right))
        assertEquals(VipActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Opening VipActivity leaves the advert player in full screen.
        assertTrue(advert.isFull())
    }
}
