/*
 * Tests the video detail screen end to end against a local server. It covers the title and episode
 * groups, choosing an episode or a clarity, the collect button, the play record, dialog restore
 * and remote-control focus. setUp points the stored base, socket and ads URLs at the server and
 * makes Rx scheduling synchronous. open builds the activity from the Intent that startVideoDetail
 * sends and keeps its controller, so tearDown can destroy any screen still alive. Playback runs on
 * a real background thread, so playFor and the record test wait in real time while they also
 * advance the main looper.
 */
package com.brilerex.android.tv.activity.ui

import android.app.Application
import android.os.Looper
import android.view.KeyEvent.KEYCODE_BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.EpisodeGroupModel
import com.brilerex.android.tv.activity.viewmodel.VideoDetailViewModel
import com.brilerex.android.tv.database.manager.WatchRecordManger
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.host.AppHost
import com.brilerex.android.tv.host.AppHost.press
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.utils.Keys
import com.brilerex.android.tv.video.player.VideoPlayer
import com.drakeet.multitype.MultiTypeAdapter
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stub.server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoDetailActivityTest {
    private lateinit var app: Application
    private lateinit var server: StubServer
    /**
     * Holds every screen built by open; tearDown destroys those not yet destroyed.
     */
    private val opened = mutableListOf<ActivityController<VideoDetailActivity>>()

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        server = StubServer.start()
        Keys.sp.put("keyReleaseBaseUrl", server.baseUrl())
        Keys.sp.put("keyReleaseSocketUrl", server.socketUrl())
        Keys.sp.put("keyReleaseAdsUrl", server.baseUrl())
        RetrofitHelper.release()
        GlobalValue.destroy()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Both main-thread hooks are set: the init handler covers the first creation of the
        // main-thread scheduler, and the other covers each later lookup.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        opened.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() } // off the EventBus
        WatchRecordManger.getInstance().deleteNotShortVideo() // the store outlives the test
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        server.shutdown()
    }

    /** Opens the screen with the Intent its callers send. */
    private fun open(mediaId: String): ActivityController<VideoDetailActivity> {
        // startVideoDetail starts the activity from the application context; Robolectric records
        // the Intent instead of launching it, and nextStartedActivity takes it from that record.
        VideoDetailActivity.startVideoDetail(app, VideoModel().apply { this.mediaId = mediaId })
        val intent = shadowOf(app).nextStartedActivity
        // setup takes the activity through create, start, resume and visible, and the controller
        // is kept for tearDown.
        return Robolectric.buildActivity(VideoDetailActivity::class.java, intent).setup().also { opened += it }
    }

    /**
     * A ViewModelProvider scoped to the activity returns the same view model instance the screen
     * uses.
     */
    private fun VideoDetailActivity.model() = ViewModelProvider(this)[VideoDetailViewModel::class.java]
    private fun VideoDetailActivity.player() = findViewById<VideoPlayer>(R.id.video_player)
    /**
     * findFocus returns the view holding focus in the window, or null when no view holds it.
     */
    private fun VideoDetailActivity.focused() = window.decorView.findFocus()

    /**
     * Moves the main looper's clock forward by millis, running everything that falls due in that
     * span.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Lets the stand-in decoder open its source (off the main thread) and play for a while. */
    private fun playFor(player: VideoPlayer, millis: Long) {
        // Waits up to five seconds of real time. Each round sleeps 20 ms so the background decoder
        // moves on, and idles 20 ms so main-thread callbacks run, until the player reports it is
        // playing.
        val end = System.currentTimeMillis() + 5000
        while (!player.isPlaying && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle(20)
        }
        assertTrue("the player plays", player.isPlaying)
        // Once the player is playing, only virtual time is advanced, for the span the caller asked
        // for.
        idle(millis)
    }

    @Test
    fun showsTheTitleAndTheEpisodesInGroups() {
        val activity = open("v1010_1").get()
        assertEquals("海贼王", activity.findViewById<TextView>(R.id.video_name).text.toString())
        val items = (activity.findViewById<RecyclerView>(R.id.bottom_recycler).adapter as MultiTypeAdapter).items
        // One adapter item is a list of group headers, and another is an EpisodeGroupModel holding
        // the expanded group's episodes; the groups split at 50 and 60, and the first group's 50
        // episodes are shown.
        val groups = items.filterIsInstance<List<*>>().single()
        assertEquals(listOf("1 - 50集", "51 - 60集"), groups.map { (it as EpisodeGroupModel).groupName })
        assertEquals(50, items.filterIsInstance<EpisodeGroupModel>().single().itemList?.size)
        assertEquals(101001, activity.player().dataSource?.uniqueId)
    }

    @Test
    fun choosingAnEpisodePlaysIt() {
        val activity = open("v1001_1").get()
        // Index 2 of the first group is its third episode.
        val third = activity.model().mEpisodeGroupList.value!![0].itemList!![2]
        activity.onEpisodeClick(third)
        // The data source switches at once, before playback starts; mPlayClarity is checked only
        // after the player has played.
        assertEquals(third.uniqueID, activity.player().dataSource?.uniqueId)
        assertTrue(third.isPlaying)
        playFor(activity.player(), 1000)
        assertEquals(third.uniqueID, activity.model().mPlayClarity.value?.uniqueID)
    }

    @Test
    fun collectWhileLoggedOutAsksForLogin() {
        val activity = open("v1004_1").get()
        activity.findViewById<android.view.View>(R.id.video_collection).performClick()
        // No login is made in this test, so collecting is expected to start LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aVipClarityShowsTheVipTipAndTheClarityStays() {
        val activity = open("v1001_1").get()
        val model = activity.model()
        val playing = model.mPlayClarity.value!!
        // Picks the first VIP clarity in the list.
        activity.onClaritySelected(model.mClarityList.first { it.isVip == true })
        idle(100)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("VipTipFragment"))
        assertEquals(playing, model.mPlayClarity.value)
        // The source's file name must still be the old resolution: for a source ending in /x.mp4,
        // substringAfterLast and substringBefore give x.
        assertEquals(playing.resolution, activity.player().dataSource?.data?.substringAfterLast('/')?.substringBefore('.'))
    }

    @Test
    fun thePlayRecordGoesToTheLocalStoreWhenLoggedOut() {
        val controller = open("v1004_1")
        playFor(controller.get().player(), 3000)
        // The test expects pausing and stopping to save the record off the main thread, so the
        // loop polls the store in real time for up to five seconds.
        controller.pause().stop()
        val end = System.currentTimeMillis() + 5000
        while (WatchRecordManger.getInstance().selectAllData().none { it.mediaId == "v1004_1" } && System.currentTimeMillis() < end) {
            Thread.sleep(20)
        }
        // single fails when no record matches or when several do.
        val record = WatchRecordManger.getInstance().selectAllData().single { it.mediaId == "v1004_1" }
        assertEquals("流浪地球", record.title)
        assertEquals("2:05:00", record.duration)
        // This is a plain string comparison, which works for mm:ss values of the same width: 00:03
        // passes and 00:01 fails; the message prints the actual watchTime.
        assertTrue(record.watchTime, record.watchTime >= "00:02")
    }

    @Test
    fun theDescriptionDialogComesBackWithTheActivity() {
        val controller = open("v1004_1")
        controller.get().findViewById<android.view.View>(R.id.video_des_container).performClick()
        idle(100)
        // recreate tears the activity down and rebuilds it; the dialog must come back from the
        // fragment manager under the tag VideoInfoFragment.
        controller.recreate()
        idle(100)
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("VideoInfoFragment")!!
        assertTrue(AppHost.texts(dialog.requireView()).contains("流浪地球"))
    }

    @Test
    fun theRemoteGoesFullScreenFromThePlayerAndFromItsButton() {
        // Giving the window focus lets the player take the initial focus, which the first
        // assertion checks.
        val activity = open("v1004_1").apply { windowFocusChanged(true) }.get()
        val player = activity.player()
        assertEquals(player, activity.focused())
        press(activity.window, KEYCODE_DPAD_CENTER)
        assertTrue(player.isFull())
        press(activity.window, KEYCODE_BACK)
        // Back leaves full screen, and focus returns to the player.
        assertTrue(!player.isFull() && player.isFocused)
        press(activity.window, KEYCODE_DPAD_DOWN)
        // One step down from the player reaches the full-screen button.
        assertEquals(R.id.full_screen, activity.focused().id)
        press(activity.window, KEYCODE_DPAD_CENTER)
        assertTrue(player.isFull())
    }

    @Test
    fun theRemoteReachesEveryEpisodeThenOpensARecommendedVideo() {
        val activity = open("v1001_1").apply { windowFocusChanged(true) }.get()
        press(activity.window, *IntArray(5) { KEYCODE_DPAD_DOWN }) // full screen, collect, VIP, description, episode 1
        // Eleven steps right from episode 1 reach episode 12.
        press(activity.window, *IntArray(11) { KEYCODE_DPAD_RIGHT })
        assertEquals(listOf("12"), AppHost.texts(activity.focused()))
        press(activity.window, KEYCODE_DPAD_DOWN)
        val item = activity.focused()
        // The focused item's adapter position in its RecyclerView indexes the recommendation list,
        // so chosen is the video under focus.
        val chosen = activity.model().mRecommendVideoList.value!![(item.parent as RecyclerView).getChildAdapterPosition(item)]
        press(activity.window, KEYCODE_DPAD_CENTER) // a second description is set: it folds at the layout's max lines
        assertEquals(chosen.title, activity.findViewById<TextView>(R.id.video_name).text.toString())
        playFor(activity.player(), 500)
        // After playback starts, the player's source matches the clarity the model chose, and the
        // video info now belongs to the chosen video.
        assertEquals(activity.model().mPlayClarity.value?.uniqueID, activity.player().dataSource?.uniqueId)
        assertEquals(chosen.mediaId, activity.model().mVideoInfo.value?.mediaId)
    }
}
