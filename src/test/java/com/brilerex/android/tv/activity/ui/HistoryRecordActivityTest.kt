/*
 * Exercises the watch-history screen against a local HTTP server and the on-device record store,
 * both logged out and logged in. Tests seed records either in the local store or through the
 * server API. They open the screen through AppHost, pick a tab fragment with tab and read its
 * adapter titles with titles. Deleting goes through the menu key or the clear-all button, followed
 * by confirm, which checks the dialog's prompt and presses its sure button. tearDown logs out and
 * empties the store with both arguments 0 and 1, so no record carries into the next test.
 */
package com.brilerex.android.tv.activity.ui

import android.os.Looper
import android.view.KeyEvent
import com.blankj.utilcode.util.Utils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.database.bean.WatchRecordModel
import com.brilerex.android.tv.database.manager.WatchRecordManger
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.fragment.ui.DramaSeriesRecordFragment
import com.brilerex.android.tv.fragment.ui.HistoryRecordBaseFragment
import com.brilerex.android.tv.fragment.ui.ShortVideoRecordFragment
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.utils.Keys
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.server.StubServer
import com.brilerex.android.tv.host.AppHost

@RunWith(RobolectricTestRunner::class)
class HistoryRecordActivityTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        // A fresh server starts for each test, and AppHost is pointed at it before any screen
        // opens or any API call is made.
        server = StubServer.start()
        AppHost.pointAt(server)
    }

    @After
    fun tearDown() {
        GlobalValue.loginOut()
        WatchRecordManger.getInstance().deleteAll(0)
        WatchRecordManger.getInstance().deleteAll(1)
        AppHost.reset()
    }

    /**
     * Unlike a timed idle, this runs only the tasks already due and does not move the looper
     * clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(): HistoryRecordActivity = AppHost.open(HistoryRecordActivity::class.java)

    /**
     * single throws when the activity holds no fragment or several fragments of type F, so a test
     * fails at once if a tab is missing or duplicated.
     */
    private inline fun <reified F : HistoryRecordBaseFragment<*>> HistoryRecordActivity.tab(): F =
        supportFragmentManager.fragments.filterIsInstance<F>().single()

    /**
     * Reads the titles straight from the fragment's adapter; the !! fails if the adapter was never
     * created.
     */
    private fun HistoryRecordBaseFragment<*>.titles() =
        mArrayObjectAdapter!!.unmodifiableList<VideoModel>().map { it.title }

    /** Logs alice in, as the login screen does. */
    private fun logIn() {
        val body = RetrofitHelper.getRequestBody(mapOf("RegType" to 1, "AccountName" to "alice", "UserPwd" to "alice123"))
        // blockingFirst waits for the server's reply; the tests treat the stored userInfoBean as
        // being logged in, and loginOut in tearDown clears it.
        GlobalValue.userInfoBean = RetrofitHelper.getApiService()!!.login(body).blockingFirst()
    }

    /** Confirms the TipsDialog the screen shows, which asks [prompt]. */
    private fun confirm(prompt: String) {
        // Takes the most recent dialog, so it must be called right after the action that shows the
        // dialog.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(prompt, dialog.findViewById<android.widget.TextView>(R.id.tv_tips).text.toString())
        dialog.findViewById<android.view.View>(R.id.dialog_sure).performClick()
        // Idling lets the work started by the sure button reach the list and the store before the
        // caller asserts.
        idle()
    }

    @Test
    fun recordSavedLoggedOutShowsAndDeletes() {
        WatchRecordManger.getInstance().add(WatchRecordModel().apply {
            // A record saved with isNormalVideo 1 and videoType 1 is expected on the drama series
            // tab.
            mediaId = "v1001_1"; title = "西游记"; isNormalVideo = 1; videoType = 1
        })
        val activity = open()
        val series = activity.tab<DramaSeriesRecordFragment>()
        assertEquals(listOf("西游记"), series.titles())

        val grid = series.mBingFragmentView!!.dramaSeriesVideo
        // The grid is focused and its selection set to 0, so the menu key acts on the first
        // record.
        grid.requestFocus()
        grid.selectedPosition = 0
        idle()
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU))
        confirm("Delete this record?")
        assertTrue(series.titles().isEmpty())
        assertTrue(WatchRecordManger.getInstance().selectAllData().isEmpty())
    }

    @Test
    fun loggingInOnTheScreenGivesTheGridTheHeightOfTheServersTwoRows() {
        val api = RetrofitHelper.getApiService()!!
        logIn()
        for (i in 1..6) {
            // Adds six server records with ids v1001_1 to v1006_1; each call blocks until the
            // server answers.
            api.addWatchRecord(RetrofitHelper.getRequestBody(mapOf("mediaId" to "v100${i}_1", "title" to "v$i", "totalTime" to 2700, "watchingProgress" to 60))).blockingFirst()
        }
        // Once logged out again, the screen opens on the single local record, so the grid's height
        // is the one-row height kept in oneRow.
        GlobalValue.loginOut()
        WatchRecordManger.getInstance().add(WatchRecordModel().apply {
            mediaId = "v1001_1"; title = "西游记"; isNormalVideo = 1; videoType = 1
        })
        val series = open().tab<DramaSeriesRecordFragment>()
        val grid = series.mBingFragmentView!!.dramaSeriesVideo
        val oneRow = grid.layoutParams.height
        logIn() // the screen loads the server's records
        idle()
        // The six server records replace the local one, and the grid grows taller than the one-row
        // height.
        assertEquals(6, series.titles().size)
        assertTrue(grid.layoutParams.height > oneRow)
    }

    @Test
    fun loggedInShowsTheServersRecordsAndClearAllEmptiesThem() {
        val api = RetrofitHelper.getApiService()!!
        logIn()
        // Adds two ids starting with v and two starting with s; the test expects the first pair on
        // the series tab and the second pair on the shorts tab.
        for ((id, title) in listOf("v1001_1" to "西游记", "v1002_1" to "三体", "s2001_1" to "西游记名场面", "s2002_1" to "三体三分钟看完")) {
            api.addWatchRecord(RetrofitHelper.getRequestBody(mapOf("mediaId" to id, "title" to title, "totalTime" to 2700, "watchingProgress" to 60))).blockingFirst()
        }
        val activity = open()
        // Titles are listed in reverse order of adding: the record added later comes first.
        assertEquals(listOf("三体", "西游记"), activity.tab<DramaSeriesRecordFragment>().titles())
        // Selecting position 1 in the left grid switches to the shorts tab.
        activity.getLeftGrid().selectedPosition = 1
        idle()
        val shorts = activity.tab<ShortVideoRecordFragment>()
        assertEquals(listOf("三体三分钟看完", "西游记名场面"), shorts.titles())
        // With the shorts grid focused, the menu key targets its selected record, which is the
        // first one shown.
        shorts.mBingFragmentView!!.dramaSeriesVideo.requestFocus()
        idle()
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU))
        confirm("Delete this record?") // the selected short deleted on the server
        assertEquals(listOf("西游记名场面"), shorts.titles())
        // The server's list queried with 0 matches the tab, so the delete reached the server as
        // well as the screen.
        assertEquals(listOf("西游记名场面"), api.getPlayRecordList(0, 20, 1).blockingFirst().list!!.map { it.title })

        activity.findViewById<android.view.View>(R.id.clear_all).performClick()
        confirm("Clear all records?")
        assertTrue(activity.tab<DramaSeriesRecordFragment>().titles().isEmpty())
        assertTrue(activity.tab<ShortVideoRecordFragment>().titles().isEmpty())
        // Clear all empties both tabs and both server lists, the ones queried with 1 and with 0.
        assertTrue(api.getPlayRecordList(1, 20, 1).blockingFirst().list.isNullOrEmpty())
        assertTrue(api.getPlayRecordList(0, 20, 1).blockingFirst().list.isNullOrEmpty())
    }

    @Test
    fun loggedOutClearAllOfOnlyShortRecordsSaysCleared() {
        WatchRecordManger.getInstance().add(WatchRecordModel().apply {
            // A local record with isNormalVideo 0 and videoType 3 is expected on the shorts tab.
            mediaId = "s2001_1"; title = "西游记名场面"; isNormalVideo = 0; videoType = 3
        })
        val activity = open()
        activity.getLeftGrid().selectedPosition = 1
        idle()
        val shorts = activity.tab<ShortVideoRecordFragment>()
        assertEquals(listOf("西游记名场面"), shorts.titles())

        activity.findViewById<android.view.View>(R.id.clear_all).performClick()
        confirm("Clear all records?")
        // AppHost.texts gathers the texts in the toast's view; the cleared message is expected
        // even though only the shorts tab held a record.
        assertEquals(listOf("History cleared"), AppHost.texts(ShadowToast.getLatestToast().view!!))
        assertTrue(shorts.titles().isEmpty())
    }
}
