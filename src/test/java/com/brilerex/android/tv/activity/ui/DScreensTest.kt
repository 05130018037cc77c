/*
 * Drives the short-video, uploader, live and web screens end to end against a StubServer, using
 * Robolectric activity controllers and real HTTP calls. Every controller built by started, or
 * built by hand, is added to opened so tearDown can pause, stop and destroy it. tearDown then
 * clears the local watch records, the three SharePlayer instances, the login and AppHost. Playback
 * is started off the main thread, so awaitMain polls a condition while advancing the main looper.
 * Several tests move focus with AppHost.press and then check state both in the views and on the
 * server.
 */
package com.brilerex.android.tv.activity.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.ClarityModel
import com.brilerex.android.tv.database.manager.WatchRecordManger
import com.brilerex.android.tv.event.ActionEvent
import com.brilerex.android.tv.event.ActionType
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.fragment.ui.UpperShortFragment
import com.brilerex.android.tv.fragment.ui.UpperVideoFragment
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.utils.Keys
import com.brilerex.android.tv.video.player.SharePlayer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.StubServer
import java.time.Duration
import com.brilerex.android.tv.host.AppHost

/** The screens the program starts from D: short video, uploader, live and web, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DScreensTest {
    private lateinit var server: StubServer
    /**
     * The getters are read again on each use, so api always returns the service RetrofitHelper
     * holds at that moment.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val api get() = RetrofitHelper.getApiService()!!
    /**
     * Holds the controllers of every screen a test opened, in opening order, so tearDown can end
     * their lifecycles.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        Utils.init(app)
        server = StubServer.start()
        AppHost.pointAt(server)
    }

    @After
    fun tearDown() {
        // The controllers are destroyed first, so no screen still reacts while the players and
        // login are torn down below.
        opened.forEach { it.pause().stop().destroy() } // screens leave the event bus
        Thread.sleep(200) // a guest's watch records are kept locally, off the main thread: none stays for the next test
        // Both record types, 0 and 1, are deleted.
        WatchRecordManger.getInstance().let { it.deleteAll(0); it.deleteAll(1) }
        // The normal, live and advert players are destroyed, so no stream or full-screen state
        // reaches the next test.
        listOf(SharePlayer.get(), SharePlayer.getLive(), SharePlayer.getAdvert()).forEach { it.destroy() }
        GlobalValue.loginOut()
        AppHost.reset()
        server.shutdown()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Streams are opened on the decoder's thread and reported on the main looper. */
    private fun awaitMain(done: () -> Boolean) {
        // The wait is capped at 5 seconds of wall time. The final assertTrue reports a timeout as
        // a failure instead of returning quietly.
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            // The real sleep gives the decoder thread time to work. idleFor also moves the looper
            // clock 100 ms, so delayed main-thread callbacks fire and not only the tasks already
            // due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(done())
    }

    private fun login(account: String, password: String) {
        GlobalValue.userInfoBean = api.login(
            RetrofitHelper.getRequestBody(mapOf("RegType" to 1, "AccountName" to account, "UserPwd" to password))
        ).blockingFirst()
    }

    /**
     * Uses a plain OkHttpClient, without the app's headers, to read the StubServer's own endpoints
     * and check server-side state.
     */
    private fun get(path: String) = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + path).build())
        .execute().use { it.body!!.string() }

    /** Starts the screen the last call of the program (from [from], else from the application) asked for. */
    private inline fun <reified A : Activity> started(from: Activity? = null): A {
        // Reading nextStartedActivity consumes that intent, so each started call checks the next
        // screen the program asked for, in order.
        val intent = if (from == null) shadowOf(app).nextStartedActivity else shadowOf(from).nextStartedActivity
        assertEquals(A::class.java.name, intent.component!!.className)
        // Building from the captured intent gives the activity exactly the extras the program
        // sent. The controller is recorded for tearDown, and the looper is idled so the first
        // loads are bound.
        return Robolectric.buildActivity(A::class.java, intent).setup().also { opened += it }.get().also { idle() }
    }

    private fun bobsShorts(): List<VideoModel> = api.getUpperSmallVideoList(1002, 1, 10).blockingFirst().list!!

    /**
     * The uniqueId of the player's current data source, or null when nothing is loaded.
     */
    private fun playing() = SharePlayer.get().getDataSource()?.uniqueId

    private fun openShort(video: VideoModel): ShortVideoDetailActivity {
        ShortVideoDetailActivity.startShortDetail(app, video)
        val screen = started<ShortVideoDetailActivity>()
        // Both conditions are needed: the player must be playing, and it must be playing this
        // short, not one left from before.
        awaitMain { SharePlayer.get().isPlaying() && playing() == video.uniqueID }
        return screen
    }

    @Test
    fun aShortPlaysFullScreenAndDownAndUpMoveToTheNextAndPrevious() {
        val first = bobsShorts()[0]
        val screen = openShort(first)
        assertTrue(SharePlayer.get().isFull())
        assertTrue(screen.findViewById<View>(R.id.player_container).let { it is android.view.ViewGroup && it.childCount > 0 })

        // DOWN must move to another short, UP must return to the first, and DOWN again must reach
        // the same next short, which shows the order is stable.
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
        awaitMain { SharePlayer.get().isPlaying() && playing() != first.uniqueID }
        val next = playing()
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP))
        awaitMain { SharePlayer.get().isPlaying() && playing() == first.uniqueID }
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
        awaitMain { playing() == next }
    }

    private fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    @Test
    fun theShortFullScreensControllerLikesCollectsFollowsAndOpensTheUploaderByRemoteKeys() {
        // The window is given focus by hand so the key presses below have a focused window to act
        // on.
        val main = AppHost.start().also { it.windowFocusChanged(true) }.get()
        // tab 短视频, into its list, down to the second short, which plays in the tab's window
        AppHost.press(main.window, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
        awaitMain { SharePlayer.get().isPlaying() }
        // The short chosen by the tab is found by its playing id instead of by list position.
        val short = bobsShorts().first { it.uniqueID == playing() }
        AppHost.press(main.window, KeyEvent.KEYCODE_DPAD_CENTER)
        val screen = started<ShortVideoDetailActivity>(main)
        // opened.last() is the controller that started just added for the short screen.
        opened.last().windowFocusChanged(true)
        // Waits until the uploader's name has loaded from the server before sending keys.
        awaitMain { text(screen, R.id.upper_name) == "Bob" }

        // OK pauses and shows the controller; down from its seek bar to like, which asks a guest to log in
        AppHost.press(screen.window, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(R.id.like_state, screen.window.decorView.findFocus().id)
        // For a guest, OK on like starts LoginActivity instead of sending a like.
        AppHost.press(screen.window, KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        login("alice", "alice123")
        // Once logged in: OK on like likes, RIGHT moves to collect, and OK collects.
        AppHost.press(screen.window, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        api.getWorkStatus(short.mediaId).blockingFirst().let {
            assertEquals(true, it.like)
            assertEquals(true, it.isCollection)
        }
        // Both counters read "1" after one like and one collect.
        assertEquals("1", text(screen, R.id.like_text))
        assertEquals("1", text(screen, R.id.collect_text))
        AppHost.press(screen.window, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER) // dislike takes the like back
        assertEquals(true, api.getWorkStatus(short.mediaId).blockingFirst().disLike)
        // With the like withdrawn, the counter text shows the R.string.like label instead of a
        // number.
        assertEquals(StringUtils.getString(R.string.like), text(screen, R.id.like_text))
        AppHost.press(screen.window, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(StringUtils.getString(R.string.has_attention), text(screen, R.id.attention_text))

        // up to the seek bar, up to the uploader: OK opens their page
        AppHost.press(screen.window, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER)
        val upper = shadowOf(screen).nextStartedActivity
        assertEquals(UpperActivity::class.java.name, upper.component!!.className)
        // The uploader's user id is passed under UpperActivity.keyName(); 0 is only the default
        // for a missing extra.
        assertEquals(short.userId, upper.getIntExtra(UpperActivity.keyName(), 0))
    }

    @Test
    fun theUploadersPageListsTheirVideosAndShortsAndFollowAndBlockAct() {
        val screen = openShort(bobsShorts()[0])
        login("alice", "alice123")
        // Posting ActionType.UPPER on the EventBus makes the open short screen start
        // UpperActivity, without going through focus moves.
        EventBus.getDefault().post(ActionEvent(ActionType.UPPER))
        val upper = started<UpperActivity>(screen)
        assertEquals("Bob", upper.findViewById<TextView>(R.id.upper_name).text.toString())

        // listed moves the pager to a page and idles so its fragment exists. It then counts the
        // items in the first RecyclerView found under that fragment's view.
        fun listed(page: Int, type: Class<*>): Int {
            upper.findViewById<ViewPager>(R.id.upper_pager).currentItem = page
            idle()
            val fragment = (upper as FragmentActivity).supportFragmentManager.fragments.first { type.isInstance(it) }
            return (findGrid(fragment.requireView())!!.adapter as ItemBridgeAdapter).itemCount
        }
        assertEquals(1, listed(0, UpperVideoFragment::class.java)) // v1002
        assertEquals(3, listed(1, UpperShortFragment::class.java)) // s2001, s2002, s2004

        val attention = upper.findViewById<TextView>(R.id.attention)
        upper.findViewById<View>(R.id.attention_state).performClick()
        idle()
        assertEquals(StringUtils.getString(R.string.has_attention), attention.text.toString())
        // The server's fan count for user 1002 is now 1, so the follow reached the server.
        assertTrue(get("api/User/GetUpperInfo?userId=1002").contains("\"fansCount\":1"))

        // blocked from another device: the page shows it, and following first offers to take the block back
        val token = GlobalValue.userInfoBean!!.token!!
        // The block is sent straight to the server with the token and uid headers, as another
        // device would send it, without the app knowing.
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "api/User/PreventUser?uid=1002&status=true")
            .header("token", token.token!!).header("uid", token.uid.toString()).build()).execute().close()
        GlobalValue.userInfoBean = GlobalValue.userInfoBean // tells the screens the login again
        idle()
        assertEquals(StringUtils.getString(R.string.in_black_list), attention.text.toString())
        upper.findViewById<View>(R.id.attention_state).performClick()
        // Confirming takes the block back only: the label returns to R.string.attention and the
        // fan count to 0, so no follow is made with it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_sure).performClick()
        idle()
        assertEquals(StringUtils.getString(R.string.attention), attention.text.toString())
        assertTrue(get("api/User/GetUpperInfo?userId=1002").contains("\"fansCount\":0"))
    }

    /**
     * Depth-first search that returns the first RecyclerView under the view, or null if there is
     * none.
     */
    private fun findGrid(view: View): androidx.recyclerview.widget.RecyclerView? = when (view) {
        is androidx.recyclerview.widget.RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findGrid(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theLiveScreenPlaysAChannelSwitchesLineAfterAStallAndReturnsItsResult() {
        // The first episode of tv3001_1 is the channel; its play info gives the lines, and one of
        // them is flagged as the default.
        val channel = api.getEpisodeInfo("tv3001_1").blockingFirst().list!![0]
        val lines = api.getPlayInfo(channel.mediaId, channel.uniqueID, channel.videoType, "", "").blockingFirst().list!!
        val first = lines.first { it.isDefault == true }
        // Asks the StubServer to stall the default line, so that line never answers; the reply
        // names the stalled resolution.
        assertTrue(get("stub/stall?resolution=${first.resolution}").contains(first.resolution!!))
        // what LiveBaseFragment.showFull sends
        val intent = Intent(app, LiveDetailActivity::class.java)
            .putExtra(LiveDetailActivity.VIDEO_INFO, channel)
            .putExtra(LiveDetailActivity.CURRENT_CLARITY, first)
            .putExtra(LiveDetailActivity.CLARITY_LIST, ArrayList(lines))
        // Built by hand, but still added to opened so tearDown destroys it.
        val controller = Robolectric.buildActivity(LiveDetailActivity::class.java, intent).setup().also { opened += it }
        idle()
        assertEquals(first.resolutionDes, SharePlayer.getLive().getDataSource()?.resolution)
        assertFalse(SharePlayer.getLive().isPlaying()) // the line does not answer

        // Sixteen seconds of looper time let the screen's stall handling give up on the default
        // line and move to another.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        // single() requires exactly one other line with a media URL, so the line the screen moves
        // to is known.
        val next = lines.single { !it.mediaUrl.isNullOrEmpty() && it.resolution != first.resolution } // not the VIP line
        awaitMain { SharePlayer.getLive().isPlaying() }
        assertEquals(next.resolutionDes, SharePlayer.getLive().getDataSource()?.resolution)
        assertTrue(SharePlayer.getLive().isFull())

        // Back ends the screen with RESULT_OK and hands back the current line, the full line list
        // and the video.
        controller.get().onBackPressed()
        val result = shadowOf(controller.get())
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(next.resolution, (result.resultIntent.getSerializableExtra(LiveDetailActivity.CURRENT_CLARITY) as ClarityModel).resolution)
        assertEquals(lines.size, (result.resultIntent.getSerializableExtra(LiveDetailActivity.CLARITY_LIST) as List<*>).size)
        assertEquals(channel.uniqueID, (result.resultIntent.getSerializableExtra(LiveDetailActivity.VIDEO_INFO) as VideoModel).uniqueID)
    }

    @Test
    fun theWebScreenAddsTheTokenWhereTheUrlAsksForLoginAndClosesOnCloseMe() {
        // With isNeedLogin=1 and no login, the web screen starts LoginActivity instead of loading
        // the page.
        WebViewActivity.launch(app, server.baseUrl() + "page/helpCenter?isNeedLogin=1")
        val asking = started<WebViewActivity>()
        assertEquals(LoginActivity::class.java.name, shadowOf(asking).nextStartedActivity.component!!.className)

        login("alice", "alice123")
        WebViewActivity.launch(app, server.baseUrl() + "page/helpCenter?isNeedLogin=1")
        val web = started<WebViewActivity>()
        val view = web.findViewById<WebView>(R.id.web_view)
        val loaded = android.net.Uri.parse(shadowOf(view).lastLoadedUrl)
        // After login, the loaded URL carries the user's token and uid as query parameters; 1001
        // is the logged-in account's uid.
        assertEquals(GlobalValue.userInfoBean!!.token!!.token, loaded.getQueryParameter("token"))
        assertEquals("1001", loaded.getQueryParameter("uid"))

        // The page's script calls the app through the interface registered as androidNative;
        // CloseMe finishes the screen.
        val bridge = shadowOf(view).getJavascriptInterface("androidNative") as WebViewActivity.JsBridge
        bridge.CloseMe("success")
        assertTrue(web.isFinishing)
    }
}
