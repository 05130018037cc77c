/*
 * Tests VipActivity against a fresh StubServer per test, with AppHost.pointAt wiring the settings
 * and Rx scheduling before each test and AppHost.reset plus GlobalValue.loginOut undoing them
 * after it. login posts alice's credentials through the real API service and stores the returned
 * user in GlobalValue before any screen opens. qrText decodes the QR image with ZXing, so tests
 * compare the payment link it encodes, including the package id and the user id.
 */
package com.brilerex.android.tv.activity.ui

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import androidx.leanback.widget.BaseGridView
import com.blankj.utilcode.util.Utils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.utils.Keys
import com.brilerex.android.tv.widget.dialog.VipPrivilegeDialog
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.StubServer
import com.brilerex.android.tv.host.AppHost

@RunWith(RobolectricTestRunner::class)
class VipActivityTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        server = StubServer.start()
        AppHost.pointAt(server)
    }

    @After
    fun tearDown() {
        GlobalValue.loginOut()
        AppHost.reset()
    }

    private fun login() {
        val body = RetrofitHelper.getRequestBody(mapOf("RegType" to 1, "AccountName" to "alice", "UserPwd" to "alice123"))
        // blockingFirst waits for the first emission, so the user is stored before the method
        // returns.
        GlobalValue.userInfoBean = RetrofitHelper.getApiService()!!.login(body).blockingFirst()
    }

    private fun open(): VipActivity =
        Robolectric.buildActivity(VipActivity::class.java).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    /** The text of the QR code the page shows (black modules on a transparent ground). */
    private fun qrText(activity: VipActivity): String {
        val bitmap = (activity.findViewById<ImageView>(R.id.qr_code).drawable as BitmapDrawable).bitmap
        // The canvas is w by w from the width alone, so a square bitmap is expected; the extra 40
        // px leave a 20 px white margin on each side.
        val w = bitmap.width + 40
        // -1 is opaque white, the ground the decoder needs behind the modules.
        val pixels = IntArray(w * w) { -1 }
        for (y in 0 until bitmap.height) for (x in 0 until bitmap.width) {
            // Any pixel with a non-zero alpha byte becomes opaque black, offset by the margin,
            // e.g. bitmap pixel (0,0) lands at (20,20).
            if (bitmap.getPixel(x, y) ushr 24 != 0) pixels[(y + 20) * w + x + 20] = 0xFF000000.toInt()
        }
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(w, w, pixels)))
        // PURE_BARCODE tells the reader the image holds a single unrotated code with nothing else.
        return QRCodeReader().decode(image, mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }

    @Test
    fun packagesOfTheServerShowAndChoosingOneChangesTheQrCode() {
        login()
        val uid = GlobalValue.userInfoBean!!.id
        val activity = open()
        val packages = activity.findViewById<BaseGridView>(R.id.vip_set_meal)
        assertEquals(2, packages.adapter!!.itemCount) // the first kind's packages sold in MY: 11, 12
        assertEquals("${server.baseUrl()}pay?from=tv&id=11&uid=$uid", qrText(activity))
        // Selecting the second package and idling lets the page redraw the code, now with id 12.
        packages.selectedPosition = 1
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("${server.baseUrl()}pay?from=tv&id=12&uid=$uid", qrText(activity))
    }

    @Test
    fun loggedOutUserIsSentToLogin() {
        // Nobody is logged in here, so the caller should be sent to LoginActivity instead.
        val caller = Robolectric.buildActivity(android.app.Activity::class.java).setup().get() // as Mine, the player, ...
        VipActivity.vipStartActivity(caller)
        val started = shadowOf(caller).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, started.component!!.className)
        // LoginActivity.mCls records which screen is reopened after a successful login.
        assertEquals(VipActivity::class.java, LoginActivity.mCls) // reopened after login
    }

    @Test
    fun privilegeDialogShowsAtMostOnceADay() {
        login()
        open()
        assertTrue(ShadowDialog.getLatestDialog() is VipPrivilegeDialog)
        // Forgetting the last dialog means a null below proves the second open showed none.
        ShadowDialog.reset()
        open()
        assertNull(ShadowDialog.getLatestDialog())
        // Backdating the stored show time by two days (86,400,000 ms each) makes the dialog due
        // again.
        Keys.sp.put(Keys.KEY_VIP_DIALOG_SHOW_TIME, System.currentTimeMillis() - 86_400_000L * 2)
        open()
        assertTrue(ShadowDialog.getLatestDialog() is VipPrivilegeDialog)
    }

    @Test
    fun noPathMakesTheUserVip() {
        login()
        val activity = open()
        activity.findViewById<BaseGridView>(R.id.vip_set_meal).selectedPosition = 1
        shadowOf(Looper.getMainLooper()).idle()
        // Choosing a package and refreshing the user record still leaves the user non-VIP.
        GlobalValue.userInfoBean = RetrofitHelper.getApiService()!!.refreshToken().blockingFirst()
        assertFalse(GlobalValue.isVipUser())
        server.setVip("alice", 1) // only the server's record makes a VIP
        // After the server marks alice VIP, the refreshed record carries that state.
        GlobalValue.userInfoBean = RetrofitHelper.getApiService()!!.refreshToken().blockingFirst()
        assertTrue(GlobalValue.isVipUser())
    }
}
