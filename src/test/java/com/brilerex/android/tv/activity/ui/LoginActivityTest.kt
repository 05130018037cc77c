/*
 * Exercises LoginActivity's three pager tabs: QR scan at 0, phone at 1 and account or email at 2.
 * AreaSelectActivity and a logout pushed over the socket are tested as well. open starts the
 * screen the way callers do, through loginStartActivity, then builds it from the captured intent.
 * The page and login helpers switch tabs and submit the form, idling the main looper so server
 * replies are delivered. Socket events are observed through SocketEvents registered on the
 * EventBus, and awaitMain polls until they arrive or 5 seconds pass.
 */
package com.brilerex.android.tv.activity.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.AreaModel
import com.brilerex.android.tv.event.SocketEvent
import com.brilerex.android.tv.event.SocketType
import com.brilerex.android.tv.fragment.ui.LoginAccountEmailFragment
import com.brilerex.android.tv.fragment.ui.LoginPhoneFragment
import com.brilerex.android.tv.fragment.ui.LoginScanFragment
import com.brilerex.android.tv.fragment.viewmodel.LoginFragmentViewModel
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.utils.Keys
import com.brilerex.android.tv.utils.NormalUtil
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import com.brilerex.android.tv.host.AppHost

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    /** The screen a caller asks to come back to after login. */
    class ReturnScreen : Activity()

    /**
     * Records every SocketEvent type posted on the EventBus. A CopyOnWriteArrayList is used so the
     * test thread can read it while events are being added.
     */
    class SocketEvents {
        val types = java.util.concurrent.CopyOnWriteArrayList<SocketType>()
        @Subscribe
        fun on(e: SocketEvent) { types += e.eventType }
    }

    private lateinit var server: StubServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val http = OkHttpClient()

    @Before
    fun setUp() {
        Utils.init(app)
        server = StubServer.start()
        AppHost.pointAt(server)
    }

    @After
    fun tearDown() {
        GlobalValue.loginOut()
        AppHost.reset()
        server.shutdown()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun get(url: String) = http.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }

    /** Opens LoginActivity as its callers do and starts the intent they sent. */
    private fun open(returnTo: Class<*>? = ReturnScreen::class.java): ActivityController<LoginActivity> {
        LoginActivity.loginStartActivity(app, returnTo, true)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        // The main looper is idled so the pager's first fragments exist before a tab is read.
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().also { idle() }
    }

    /**
     * Moves the pager to index, idles so the page is created, and returns the view of the first
     * fragment of type F.
     */
    private inline fun <reified F : Fragment> LoginActivity.page(index: Int): View {
        findViewById<ViewPager>(R.id.login_pager).currentItem = index
        idle()
        return supportFragmentManager.fragments.first { it is F }.requireView()
    }

    /**
     * Fills both fields and clicks login, then idles so the server's reply and any error text are
     * applied.
     */
    private fun View.login(account: String, password: String) {
        findViewById<EditText>(R.id.login_phone_number_edit).setText(account)
        findViewById<EditText>(R.id.login_password_edit).setText(password)
        findViewById<View>(R.id.login).performClick()
        idle()
    }

    private fun View.errorTips() = findViewById<TextView>(R.id.errorTips).text.toString()

    @Test
    fun accountTabLogsInKeepsTheUserAndReturnsToTheGivenScreen() {
        val controller = open()
        controller.get().page<LoginAccountEmailFragment>(2).login("alice@example.com", "alice123")
        assertTrue(GlobalValue.isLogin())
        assertEquals("Alice", GlobalValue.userInfoBean!!.nickName)
        // The logged-in user is also saved under "userInfo" in Keys.sp.
        assertFalse(Keys.sp.getString("userInfo").isNullOrEmpty())
        assertTrue(controller.get().isFinishing)
        // The return screen is only found as started after the login screen is destroyed, so the
        // check follows destroy.
        controller.destroy()
        assertEquals(ReturnScreen::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun emptyFieldIsRefusedAndAWrongPasswordShowsTheServersMessage() {
        val page = open().get().page<LoginAccountEmailFragment>(2)
        // Checks in order: an empty account gives the account tip, an empty password gives the
        // password tip, and only then does a wrong password reach the server, whose message is
        // shown.
        page.login("", "")
        assertEquals(StringUtils.getString(R.string.email_or_account_tips), page.errorTips())
        page.login("alice", "")
        assertEquals(StringUtils.getString(R.string.passwordTips), page.errorTips())
        page.login("alice", "wrong")
        assertEquals("wrong account or password", page.errorTips())
        assertFalse(GlobalValue.isLogin())
    }

    @Test
    fun areaSelectReturnsTheChosenCode() {
        val controller = Robolectric.buildActivity(AreaSelectActivity::class.java).setup()
        idle()
        val list = controller.get().findViewById<RecyclerView>(R.id.recycler)
        // Searches only the rows already bound as children of the list.
        val china = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView?>(R.id.area_code)?.text == "+86" }
        china.performClick()
        val result = shadowOf(controller.get())
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val chosen = result.resultIntent.getSerializableExtra(AreaSelectActivity.SELECTED_AREA) as AreaModel
        // The row shows "+86", but the returned AreaModel holds the code without the plus sign.
        assertEquals("86", chosen.codeTel)
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun phoneTabTakesTheAreaCodeFromAreaSelectAndLogsIn() {
        val login = open().get()
        val page = login.page<LoginPhoneFragment>(1)
        // the country list is fetched once and kept for 10 days
        assertTrue(NormalUtil.isGetLocalArea())
        // Five countries are cached from the StubServer's list.
        assertEquals(5, NormalUtil.getLocalAreaList()!!.size)
        page.findViewById<View>(R.id.tv_phone_area).performClick()
        val request = shadowOf(login).nextStartedActivityForResult
        assertEquals(AreaSelectActivity::class.java.name, request.intent.component!!.className)
        val chosen = Intent().putExtra(AreaSelectActivity.SELECTED_AREA, AreaModel(code = "CN", codeTel = "86", chinese = "中国"))
        // Delivers the chosen area as if AreaSelectActivity had returned it for the request.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, chosen)
        // The field shows "+", the code, a newline, a space and the country name.
        assertEquals("+86\n 中国", page.findViewById<TextView>(R.id.tv_phone_area).text.toString())
        page.login("13800000000", "bob123") // bob's phone is under +86
        assertEquals("Bob", GlobalValue.userInfoBean?.nickName)
    }

    @Test
    fun qrTabLogsInOnceThePhoneHasConfirmedTheKey() {
        val controller = open()
        val page = controller.get().page<LoginScanFragment>(0)
        assertNotNull(page.findViewById<ImageView>(R.id.qr_code).drawable)
        val qr = (controller.get().supportFragmentManager.fragments.first { it is LoginScanFragment } as LoginScanFragment)
            .mViewModel.let { (it as LoginFragmentViewModel).mQrCode.value!! }
        // The QR code is a StubServer confirm link carrying the key the screen polls with.
        assertTrue(qr, qr.startsWith(server.baseUrl() + "stub/confirmQr?key="))
        // Three seconds of looper time let a poll run while the key is still unconfirmed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // a poll before the phone confirms
        assertFalse(GlobalValue.isLogin())
        assertFalse(controller.get().isFinishing)
        // Opening the link with an account confirms the key for that account, as a phone would.
        assertTrue(get("$qr&account=bob").contains("\"confirmed\":true"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("Bob", GlobalValue.userInfoBean?.nickName)
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun closingTheQrTabInvalidatesItsKey() {
        val controller = open()
        val scan = controller.get().supportFragmentManager.fragments.first { it is LoginScanFragment } as LoginScanFragment
        val qr = (scan.mViewModel as LoginFragmentViewModel).mQrCode.value!!
        // Ending the whole lifecycle must make the server reject the key afterwards.
        controller.pause().stop().destroy()
        assertTrue(get("$qr&account=bob").contains("invalid QR key"))
    }

    @Test
    fun aLogoutPushOpensLoginOutAndClearsTheUser() {
        val events = SocketEvents()
        EventBus.getDefault().register(events)
        try {
            // open(null) asks for no screen to return to after login.
            open(null).get().page<LoginAccountEmailFragment>(2).login("alice", "alice123")
            awaitMain { SocketType.TYPE_AUTH_LOGIN in events.types } // the socket logged in
            // stub/kick pushes a logout to the account's open sockets; the reply counts one
            // socket.
            assertTrue(get(server.baseUrl() + "stub/kick?account=alice").contains("\"sockets\":1"))
            awaitMain { SocketType.TYPE_LOGIN_OUT in events.types }
            assertNull(GlobalValue.userInfoBean)
            assertTrue(Keys.sp.getString("userInfo").isNullOrEmpty())
            // LoginOutActivity is started from the application context, not from the login screen.
            assertEquals(LoginOutActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        } finally {
            EventBus.getDefault().unregister(events)
        }
    }

    /** Socket messages come on OkHttp's threads and are handed to the main looper. */
    private fun awaitMain(done: () -> Boolean) {
        // The wait is capped at 5 seconds of wall time, and the final assertTrue reports a timeout
        // as a failure.
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle()
        }
        assertTrue(done())
    }
}
