/*
 * Logs a test account in through the real ApiService and adds one video to its collection on the
 * StubServer, then opens CollectionActivity. The test checks three things: the collected video is
 * listed, clicking it starts VideoDetailActivity, and MENU followed by the confirm dialog removes
 * it from the grid as well as from the server's list. tearDown logs out and resets AppHost so the
 * login does not carry over into other tests.
 */
package com.brilerex.android.tv.activity.ui

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.leanback.widget.ItemBridgeAdapter
import com.blankj.utilcode.util.Utils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.utils.Keys
import com.brilerex.android.tv.widget.BaseHistoryVerticalGridView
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
import com.brilerex.android.tv.host.AppHost

@RunWith(RobolectricTestRunner::class)
class CollectionActivityTest {

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        val server = stub.server.StubServer.start()
        AppHost.pointAt(server)
    }

    @After
    fun tearDown() {
        GlobalValue.loginOut()
        AppHost.reset()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun collectedVideoShowsAndItsRemovalTakesItAway() {
        val api = RetrofitHelper.getApiService()!!
        val body = RetrofitHelper.getRequestBody(mapOf("RegType" to 1, "AccountName" to "alice", "UserPwd" to "alice123"))
        // The login is stored in GlobalValue before the activity opens, so the screen starts with
        // a logged-in user.
        GlobalValue.userInfoBean = api.login(body).blockingFirst()
        api.addCollect("v1002_1", 1).blockingFirst()

        val activity = AppHost.open(CollectionActivity::class.java)
        idle()
        val grid = activity.findViewById<BaseHistoryVerticalGridView>(R.id.collect_grid)
        // titles reads each row's item through its ItemBridgeAdapter.ViewHolder, so it only works
        // for positions that have a bound view holder; with a single item that is position 0.
        fun titles() = (0 until grid.adapter!!.itemCount)
            .map { ((grid.findViewHolderForAdapterPosition(it) as ItemBridgeAdapter.ViewHolder).item as VideoModel).title }
        assertEquals(listOf("三体"), titles())
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(VideoDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // The grid takes focus, and the looper runs, before MENU is sent to the activity.
        grid.requestFocus()
        idle()
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_sure).performClick()
        idle()
        assertTrue(titles().isEmpty())
        // The server's list must be empty too, which shows the removal reached the server and not
        // only the adapter.
        assertTrue(api.getMyScjVideoList(4, 1, 30).blockingFirst().list.isNullOrEmpty())
    }
}
