package com.brilerex.android.tv.activity.viewmodel

import com.blankj.utilcode.util.Utils
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.utils.Keys
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.server.StubServer

/** Mine's view model against the stand-in (MineActivity waits for MainActivity and ShortVideoFilterActivity). */
@RunWith(RobolectricTestRunner::class)
class MineViewModelTest {
    private val api get() = RetrofitHelper.getApiService()!!

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        Keys.sp.clear()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val server = StubServer.start()
        Keys.sp.put("keyReleaseBaseUrl", server.baseUrl())
        Keys.sp.put("keyReleaseSocketUrl", server.socketUrl())
        RetrofitHelper.release()
    }

    @After
    fun tearDown() {
        GlobalValue.loginOut()
        RetrofitHelper.release()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun login() {
        val body = RetrofitHelper.getRequestBody(mapOf("RegType" to 1, "AccountName" to "alice", "UserPwd" to "alice123"))
        GlobalValue.userInfoBean = api.login(body).blockingFirst()
    }

    @Test
    fun mineShowsTheUsersRecordsAndLogoutClearsTheUser() {
        login()
        api.addWatchRecord(RetrofitHelper.getRequestBody(mapOf("mediaId" to "v1003_1", "title" to "1", "totalTime" to 2700))).blockingFirst()
        val mine = MineViewModel()
        mine.loadDramaSeriesRecordData()
        assertEquals(listOf("繁花"), mine.getMDramaSeriesRecordItems().value!!.map { it.title })

        mine.loginOut()
        assertEquals(true, mine.getMLoginOutAction().value!!["isSuccess"])
        assertNull(GlobalValue.userInfoBean)
        assertTrue(Keys.sp.getString("userInfo").isNullOrEmpty())
    }
}
