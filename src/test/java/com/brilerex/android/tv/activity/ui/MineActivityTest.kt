/*
 * Tests MineActivity, opened through AppHost against a StubServer that is built with each test
 * instance. The tests cover the logged-out login entry, a logged-in user with a watch record and
 * then logout, and the agreement link with the update check. Login and the record go through
 * RetrofitHelper's API service before the screen opens, so the screen finds both on the server.
 * Socket events are gathered through EventBus by LoginActivityTest.SocketEvents. tearDown logs
 * out, resets AppHost and stops the server.
 */
package com.brilerex.android.tv.activity.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ListRow
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.event.SocketType
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.utils.Keys
import com.brilerex.android.tv.widget.BaseHistoryVerticalGridView
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.StubServer
import org.robolectric.shadows.ShadowToast
import com.brilerex.android.tv.host.AppHost
import com.brilerex.android.tv.activity.viewmodel.MainViewModel

@RunWith(RobolectricTestRunner::class)
class MineActivityTest {

    /**
     * Started in a field initializer; JUnit 4 builds a new instance for each test, so each test
     * gets its own server.
     */
    private val server = StubServer.start()

    @Before
    fun setUp() {
        // Gives blankj's Utils the application before StringUtils or toast helpers are used.
        Utils.init(RuntimeEnvironment.getApplication())
        AppHost.pointAt(server)
    }

    @After
    fun tearDown() {
        GlobalValue.loginOut()
        AppHost.reset()
        server.shutdown()
    }

    /**
     * Runs the tasks queued on the main looper so that responses and UI updates are applied.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(): MineActivity = AppHost.open(MineActivity::class.java)

    private fun MineActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun loggedOutShowsTheLoginEntryWhichOpensLogin() {
        val activity = open()
        assertEquals(StringUtils.getString(R.string.mine_login_tip), activity.text(R.id.username))
        assertEquals(StringUtils.getString(R.string.immediately_login), activity.text(R.id.mine_login))
        activity.findViewById<View>(R.id.immediately_login).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun loggedInShowsTheUserAndRecordsAndLogoutClearsTheUser() {
        // Registered before login so the socket's login event is recorded; it is unregistered only
        // after the logout has had time to push.
        val socket = LoginActivityTest.SocketEvents().also { EventBus.getDefault().register(it) }
        val api = RetrofitHelper.getApiService()!!
        val body = RetrofitHelper.getRequestBody(mapOf("RegType" to 1, "AccountName" to "alice", "UserPwd" to "alice123"))
        GlobalValue.userInfoBean = api.login(body).blockingFirst()
        // Adds one watch record for v1003_1, so the history row holds that title followed by the
        // more-records entry.
        api.addWatchRecord(RetrofitHelper.getRequestBody(mapOf("mediaId" to "v1003_1", "title" to "1", "totalTime" to 2700))).blockingFirst()

        val activity = open()
        assertEquals("Alice", activity.text(R.id.username))
        assertEquals(StringUtils.getString(R.string.loginout), activity.text(R.id.mine_login))
        val records = activity.findViewById<BaseHistoryVerticalGridView>(R.id.mine_history_record)
        // Row 0 of the history grid is a ListRow; its adapter gives the titles in order.
        val row = (records.findViewHolderForAdapterPosition(0) as ItemBridgeAdapter.ViewHolder).item as ListRow
        val titles = (0 until row.adapter.size()).map { (row.adapter.get(it) as VideoModel).title }
        assertEquals(listOf("繁花", StringUtils.getString(R.string.more_history_record)), titles)
        val rowView = records.findViewHolderForAdapterPosition(0)!!.itemView
        // Position 1 of the row is the more-records entry, which opens HistoryRecordActivity.
        rowView.findViewById<HorizontalGridView>(R.id.row_content).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(HistoryRecordActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Checks done up to 100 times, sleeping 20 ms and idling after each miss (about 2 s at
        // most). It never fails by itself, so an assertion follows each use.
        val await = { done: () -> Boolean -> repeat(100) { if (!done()) { Thread.sleep(20); idle() } } }
        await { SocketType.TYPE_AUTH_LOGIN in socket.types }
        assertTrue(SocketType.TYPE_AUTH_LOGIN in socket.types) // the chat socket logged in
        activity.findViewById<View>(R.id.immediately_login).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_cancel).performClick() // "log out"
        await { false } // a push would have come by now
        EventBus.getDefault().unregister(socket)
        assertTrue(SocketType.TYPE_LOGIN_OUT !in socket.types) // the user's own logout is no kick
        // Logout must clear both the in-memory user and the userInfo kept in Keys.sp.
        assertNull(GlobalValue.userInfoBean)
        assertTrue(Keys.sp.getString("userInfo").isNullOrEmpty())
        // Drains every started activity, so the checks hold however many activities the logout
        // starts and in whatever order.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component!!.className }.toList()
        assertTrue(MainActivity::class.java.name in started) // home again
        assertTrue(LoginOutActivity::class.java.name !in started)
    }

    @Test
    fun theAgreementLinkOpensItsPageAndTheUpdateCheckSaysItIsTheLatest() {
        MainViewModel().getAgreement() // as the start keeps the links
        val activity = open()
        activity.findViewById<View>(R.id.agreement_policy).performClick()
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // The agreement URL is the server's base URL plus page/userAgreement, passed as the "url"
        // extra.
        assertEquals(server.baseUrl() + "page/userAgreement", web.getStringExtra("url"))
        activity.findViewById<View>(R.id.check_update).performClick()
        // Lets the update check's answer arrive before the toast is read.
        idle()
        val toast = ShadowToast.getLatestToast() // ToastUtils shows the text in a view of its own
        assertEquals(listOf(StringUtils.getString(R.string.no_update)), AppHost.texts(toast.view!!))
    }
}
