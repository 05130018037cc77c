/*
 * Logs in as alice on a StubServer, follows two uploaders through RetrofitHelper's service, and
 * reads the followed list through ApiManager's service. It then opens UserAttentionActivity and
 * checks that its rows show the same users, in order, with the same formatted counts. setUp and
 * tearDown reset both services, the preferences and the RxJava schedulers around a fresh server.
 */
package com.daltatra.android.tv.activity.ui

import android.os.Looper
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.utils.Keys
import com.brilerex.android.tv.utils.NormalUtil
import com.daltatra.android.tv.net.ApiManager
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer
import tv.ifvod.classic.R

/** The followed-users screen lists the uploaders the stand-in says the user follows. */
@RunWith(RobolectricTestRunner::class)
class UserAttentionActivityTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        Keys.sp.clear()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server = StubServer.start()
        Keys.sp.put("keyReleaseBaseUrl", server.baseUrl())
        RetrofitHelper.release()
        // ApiManager keeps its own service apart from RetrofitHelper's, so both are cleared to
        // pick up the new base URL.
        ApiManager.clearService()
    }

    @After
    fun tearDown() {
        GlobalValue.loginOut()
        RetrofitHelper.release()
        ApiManager.clearService()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        server.shutdown()
    }

    @Test
    fun listsTheFollowedUploaders() {
        val api = RetrofitHelper.getApiService()!!
        GlobalValue.userInfoBean = api.login(
            RetrofitHelper.getRequestBody(mapOf("RegType" to 1, "AccountName" to "alice", "UserPwd" to "alice123"))
        ).blockingFirst()
        // The uploaders are followed as 1003, then 1002. The list comes back as Bob, Carol, so the
        // assertion pins the server's order, not the follow order.
        api.focusUpper(1003).blockingFirst()
        api.focusUpper(1002).blockingFirst()
        // Page 1 with up to 30 entries, the answer the screen's rows are checked against.
        val answer = ApiManager.getService()!!.getUserAttentionList(1, 30).blockingFirst().list!!

        val screen = Robolectric.buildActivity(UserAttentionActivity::class.java).setup().get()
        // Idling lets the screen's own list request finish and bind its rows.
        shadowOf(Looper.getMainLooper()).idle()

        val list = screen.findViewById<androidx.leanback.widget.VerticalGridView>(R.id.attention_list)
        // The rows are sorted by adapter position, because a recycled grid's child order need not
        // match the adapter's. Only attached children are read; with two entries, both are
        // attached.
        val shown = (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { list.getChildAdapterPosition(it) }.map {
            it.findViewById<TextView>(R.id.user_name).text.toString() + " / " + it.findViewById<TextView>(R.id.user_info).text
        }
        assertEquals(listOf("Bob", "Carol"), answer.map { it.nickName })
        assertEquals(answer.map {
            // Each row is expected to read "name / " followed by user_info_des, filled with the
            // fan count and then the video count, each passed through formatPlayCount.
            it.nickName + " / " + StringUtils.getString(R.string.user_info_des, NormalUtil.formatPlayCount(it.fansCount), NormalUtil.formatPlayCount(it.videoCount))
        }, shown)
    }
}
