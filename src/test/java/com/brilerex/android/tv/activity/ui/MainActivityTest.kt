/*
 * Drives MainActivity under Robolectric in a TV-sized landscape configuration, against a
 * StubServer started before each test that AppHost is pointed at. Each test starts the app through
 * AppHost.start() and then checks tab names, page text, focus moved by press(), intents caught by
 * shadowOf and values kept in Keys.sp. setUp must run before any start so requests reach this
 * server. tearDown logs the user out, resets AppHost and stops the server before the next test.
 * The private select and back helpers change the tab or send the back key.
 */
package com.brilerex.android.tv.activity.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.view.KeyEvent.KEYCODE_BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.TimeUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.AdvertModel
import com.brilerex.android.tv.activity.model.AdvertPlayPointModel
import com.brilerex.android.tv.activity.model.TabItemModel
import com.brilerex.android.tv.fragment.ui.ErrorFragment
import com.brilerex.android.tv.fragment.ui.LiveSportStyleFragment
import com.brilerex.android.tv.host.AppHost
import com.brilerex.android.tv.host.AppHost.press
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.utils.Keys
import com.brilerex.android.tv.video.advert.LiveAdvertPresenter
import com.brilerex.android.tv.video.player.SharePlayer
import com.brilerex.android.tv.widget.dialog.ExitAppDialog
import com.brilerex.android.tv.widget.dialog.UpdateVersionDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowViewRootImpl
import stub.server.StubServer
import java.io.File
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class MainActivityTest {
    private lateinit var server: StubServer
    /**
     * The expected tab names in server order; tests compare AppHost.tabNames against the whole
     * list, so both order and count matter.
     */
    private val standInTabs = listOf("推荐", "电影", "短视频", "分类", "电视", "体育")

    @Before
    fun setUp() {
        // A new server is started before each test, so setLatestVersion or setVip calls made by
        // one test are set on that test's own server.
        server = StubServer.start()
        AppHost.pointAt(server)
    }

    @After
    fun tearDown() {
        // Clears any user a test set (theStartRefreshesALoggedInUsersRecord logs one in) before
        // AppHost and the server are torn down.
        GlobalValue.loginOut()
        AppHost.reset()
        server.shutdown()
    }

    @Test
    fun startReachesMainActivityShowingTheStandInsTabs() {
        // start() gives an activity controller; get() returns the MainActivity it built.
        val main = AppHost.start().get()
        assertEquals(standInTabs, AppHost.tabNames(main))
        assertEquals(0, main.tab.selectedPosition) // the tab the server checks
        assertTrue(AppHost.page(main).contains("西游记"))
    }

    @Test
    fun aGridTabShowsItsTitledRowAndItsMoreRow() {
        val main = AppHost.start().get()
        main.tab.selectedPosition = 1 // 电影: a grid row (102) titled 热门电影 and a "more" row (109)
        AppHost.idle()
        // Splits the page text into trimmed, non-blank lines: rows[0] is the row title, rows[1]
        // holds the grid items, and the last line is the more row, its titles joined by " | ".
        val rows = AppHost.page(main).lines().map { it.trim() }.filter { it.isNotEmpty() }
        assertEquals("热门电影", rows[0])
        assertTrue(rows[1], rows[1].contains("流浪地球") && rows[1].contains("让子弹飞"))
        assertEquals("盗梦空间 | 千与千寻", rows.last())
    }

    @Test
    fun backOnAnotherTabReturnsToTheDefaultTabThenShowsTheExitDialog() {
        // Window focus is given so that key events sent through press reach the focused view.
        val main = AppHost.start().apply { windowFocusChanged(true) }.get()
        val pager = main.findViewById<ViewPager>(R.id.tab_pager)
        main.tab.requestFocus()
        // A tab other than 0 is chosen so the first back has somewhere to return from.
        main.tab.selectedPosition = 3
        AppHost.idle()
        assertEquals(3, pager.currentItem)

        // First back: with tab 3 selected, it moves both the tab selection and the pager to 0 and
        // opens no dialog.
        back(main)
        assertEquals(0, main.tab.selectedPosition)
        assertEquals(0, pager.currentItem)
        assertNull(ShadowDialog.getLatestDialog())

        // Second back, now on the default tab, opens ExitAppDialog.
        back(main)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue("$dialog", dialog is ExitAppDialog && dialog.isShowing)
        // the window manager focuses the dialog's window as it shows; Robolectric leaves that to the test
        Shadow.extract<ShadowViewRootImpl>(dialog.window!!.decorView.viewRootImpl).callWindowFocusChanged(true)
        AppHost.idle()
        // One DOWN from the dialog's first focus lands on dialog_go_on; CENTER on it closes the
        // dialog and leaves MainActivity running.
        press(dialog.window!!, KEYCODE_DPAD_DOWN)
        assertEquals(R.id.dialog_go_on, dialog.currentFocus?.id) // keep watching
        press(dialog.window!!, KEYCODE_DPAD_CENTER)
        assertTrue(!dialog.isShowing && !main.isFinishing)
    }

    @Test
    fun cachedTabsStayUntilTheServersVersionChanges() {
        // The first start fetches the tabs and keeps the JSON and its version in Keys.sp, read
        // back on the next lines.
        AppHost.start()
        val version = Keys.sp.getInt("tabVersion")
        assertTrue(Keys.sp.getString("tabJSON").contains("体育"))

        val cached = listOf(TabItemModel(name = "缓存", type = 0, isCheck = true, url = "api/List/GetRows?tabId=2"))
        // Replaces the cached tabs but leaves tabVersion equal to the server's, so the next start
        // shows the cached list instead of fetching.
        Keys.sp.put("tabJSON", GsonUtils.toJson(cached))
        assertEquals(listOf("缓存"), AppHost.tabNames(AppHost.start().get()))

        // With the stored version one below the server's, the next start reloads the tabs and
        // stores the server's version and JSON again.
        Keys.sp.put("tabVersion", version - 1)
        assertEquals(standInTabs, AppHost.tabNames(AppHost.start().get()))
        assertEquals(version, Keys.sp.getInt("tabVersion"))
        assertTrue(Keys.sp.getString("tabJSON").contains("体育"))
    }

    @Test
    fun theHeaderButtonsOpenSearchHistoryMineAndVipWhichAsksAGuestToLogIn() {
        val main = AppHost.start().get()
        // Each click starts one activity, and nextStartedActivity takes it off the queue, so the
        // list pairs each button with what it opened. No user is logged in, so top_vip opens
        // LoginActivity.
        val opened = listOf(R.id.top_search, R.id.top_history, R.id.top_mine, R.id.top_vip).map {
            main.findViewById<View>(it).performClick()
            shadowOf(main).nextStartedActivity.component!!.className
        }
        assertEquals(listOf(SearchActivity::class, HistoryRecordActivity::class, MineActivity::class, LoginActivity::class)
            .map { it.java.name }, opened)
    }

    @Test
    fun aLongPressOnVipShowsTheAdvertAreaButton() {
        val main = AppHost.start().get()
        val area = main.findViewById<View>(R.id.select_area)
        assertEquals(View.GONE, area.visibility)
        // The area button stays GONE until a long press on top_vip.
        main.findViewById<View>(R.id.top_vip).performLongClick()
        assertEquals(View.VISIBLE, area.visibility)
        area.performClick()
        assertEquals(AdvertAreaActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRowItemOpensItsDetailScreen() {
        val main = AppHost.start().get()
        // The !! turns a missing item into an immediate failure instead of a later assertion.
        AppHost.find(main, "繁花")!!.performClick()
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(VideoDetailActivity::class.java.name, detail.component!!.className)
    }

    @Test
    fun aFilterTileOpensTheFilterScreen() {
        val main = AppHost.start().get()
        val tile = AppHost.find(main, "剧集")!!
        tile.performClick()
        assertEquals(VideoFilterActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun theShortTabShowsItsShortVideos() {
        // Tab 2 is the short-video tab; each expected title only has to appear somewhere in the
        // page text.
        val main = select(AppHost.start().get(), 2)
        val page = AppHost.page(main)
        listOf("西游记名场面", "三体三分钟看完", "街头美食探店").forEach { assertTrue(page, page.contains(it)) }
    }

    @Test
    fun theTelevisionTabListsItsChannels() {
        val main = select(AppHost.start().get(), 4)
        // The television page text has exactly these two non-blank lines, in this order.
        assertEquals(listOf("新闻频道", "电影频道"), AppHost.page(main).lines().map { it.trim() }.filter { it.isNotEmpty() })
    }

    @Test
    fun theLiveTabGoesFullScreenThroughLiveDetailAndTakesItsResult() {
        val main = AppHost.start().apply { windowFocusChanged(true) }.get()
        main.tab.requestFocus()
        select(main, 5)
        // Advances the clock by a second so delayed work in the live fragment runs before the page
        // is read.
        AppHost.idle(Duration.ofSeconds(1))
        main.findViewById<ViewPager>(R.id.tab_pager).computeScroll() // the pager ends its scroll as it draws; Robolectric doesn't draw
        assertTrue(AppHost.page(main).contains("阿森纳vs切尔西"))
        // DOWN then CENTER from the focused tab starts LiveDetailActivity for a result.
        press(main.window, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER)
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(LiveDetailActivity::class.java.name, request.intent.component!!.className)

        val fragment = AppHost.shown(main) as LiveSportStyleFragment
        val lines = fragment.mViewModel.mClarityList
        // Takes the last clarity of the fragment's list and sends it back as CURRENT_CLARITY in a
        // RESULT_OK result for the same request intent. The fragment must then play that
        // resolution.
        val chosen = lines.last()
        val result = Intent(request.intent).putExtra(LiveDetailActivity.CURRENT_CLARITY, chosen)
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result)
        assertEquals(chosen.resolution, fragment.mViewModel.mPlayClarity.value?.resolution)
    }

    @Test
    fun eachAdvertOfTheLiveTabPlaysInItsTurn() {
        val main = AppHost.start().get()
        select(main, 5)
        val adverts = LiveAdvertPresenter()
        for (id in listOf("a1", "a4")) {
            // Each advert points at a media path on the server. After playAd, the advert player's
            // data source carries this exact advert object as its tag.
            val advert = AdvertModel(bannerId = id, showURL = server.baseUrl() + "media/ad/$id.mp4")
            adverts.playAd(advert, AdvertPlayPointModel())
            AppHost.idle()
            assertSame(advert, SharePlayer.getAdvert()!!.getDataSource()!!.tag)
            adverts.skipPlayAd() // as when the advert ends
            // Idling after the skip lets that step finish before the next advert is played.
            AppHost.idle()
        }
    }

    @Test
    fun aTabOfAnUnknownTypeShowsTheErrorPage() {
        AppHost.start()
        // A cached tab of type 9 replaces the list while tabVersion still matches the server's, so
        // the second start reads it and shows ErrorFragment.
        Keys.sp.put("tabJSON", GsonUtils.toJson(listOf(TabItemModel(name = "未知", type = 9, isCheck = true))))
        assertTrue(AppHost.shown(AppHost.start().get()) is ErrorFragment)
    }

    @Test
    fun aNewerVersionOnTheServerShowsTheUpdateDialogWhichDownloadsIt() {
        AppHost.start()
        assertNull(ShadowDialog.getLatestDialog())
        // The first start shows no dialog at the server's default version. After the server
        // reports 9.0.0, the next start shows UpdateVersionDialog.
        server.setLatestVersion("9.0.0")
        AppHost.start()
        val dialog = ShadowDialog.getLatestDialog() as UpdateVersionDialog
        // The download needs the write permission and mounted external storage, so both are set
        // before the sure button is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        dialog.findViewById<View>(R.id.dialog_sure).performClick()
        // The expected file is named by the MD5 hex of the download URL plus ".apk", inside the
        // external app cache.
        val apk = File(PathUtils.getExternalAppCachePath(), EncryptUtils.encryptMD5ToString(server.baseUrl() + "apk/classic.apk") + ".apk")
        // Polls up to 100 times, 50 ms apart (about 5 s), until the file has content and the
        // dialog has closed. It idles the main looper each round so the download's callbacks run.
        for (i in 0 until 100) if (apk.length() == 0L || dialog.isShowing) { Thread.sleep(50); AppHost.idle() }
        assertEquals("classic 9.0.0", apk.readText()) // downloaded, then the dialog closes for the install
        assertTrue(!dialog.isShowing)
        val install = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    @Test
    fun theStartRefreshesALoggedInUsersRecord() {
        // Logs in through the API service to get a user record, then raises that user's VIP level
        // on the server. vipLevel reads 1 only if the start fetches the record again.
        val body = RetrofitHelper.getRequestBody(mapOf("RegType" to 1, "AccountName" to "alice", "UserPwd" to "alice123"))
        GlobalValue.userInfoBean = RetrofitHelper.getApiService()!!.login(body).blockingFirst()
        server.setVip("alice", 1)
        AppHost.start()
        assertEquals(1, GlobalValue.userInfoBean?.vipLevel)
    }

    @Test
    fun theDailyActiveReportIsKeptAsSentForToday() {
        AppHost.start()
        // After the start, lastActiveTime holds today's date in yyyy-MM-dd form.
        assertEquals(TimeUtils.date2String(Date(), "yyyy-MM-dd"), Keys.sp.getString("lastActiveTime"))
    }

    /**
     * Sets the tab and runs queued main-looper work so the page is built before the caller reads
     * it. It returns main so calls can be chained.
     */
    private fun select(main: MainActivity, tab: Int): MainActivity {
        main.tab.selectedPosition = tab
        AppHost.idle()
        return main
    }

    private fun back(main: MainActivity) = press(main.window, KEYCODE_BACK)
}
