package com.brilerex.android.tv.activity.viewmodel

import androidx.leanback.widget.ArrayObjectAdapter
import com.blankj.utilcode.util.Utils
import com.brilerex.android.tv.database.bean.WatchRecordModel
import com.brilerex.android.tv.database.manager.WatchRecordManger
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.fragment.viewmodel.DramaSeriesRecordViewModel
import com.brilerex.android.tv.fragment.viewmodel.ShortVideoRecordViewModel
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.presenter.HistoryRecordPresenter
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

/** The history, collection and Mine view models against the stand-in (their screens wait for the detail screens). */
@RunWith(RobolectricTestRunner::class)
class RecordViewModelsTest {
    private val store get() = WatchRecordManger.getInstance()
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
        store.deleteAll(0)
        store.deleteAll(1)
        RetrofitHelper.release()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun login() {
        val body = RetrofitHelper.getRequestBody(mapOf("RegType" to 1, "AccountName" to "alice", "UserPwd" to "alice123"))
        GlobalValue.userInfoBean = api.login(body).blockingFirst()
    }

    private fun watch(vararg ids: String) = ids.forEach {
        api.addWatchRecord(RetrofitHelper.getRequestBody(mapOf("mediaId" to it, "title" to "1", "totalTime" to 2700))).blockingFirst()
    }

    @Test
    fun recordSavedLoggedOutShowsAndDeletes() {
        store.add(WatchRecordModel().apply { mediaId = "v1001_1"; title = "西游记"; isNormalVideo = 1 })
        val series = DramaSeriesRecordViewModel()
        series.loadPlayRecordLocalData()
        assertEquals(listOf("西游记"), series.mData.value!!.map { it.title })

        series.mDataAdapter = ArrayObjectAdapter(HistoryRecordPresenter()).apply { addAll(0, series.mData.value) }
        series.mSelectItem = series.mDataAdapter!!.get(0) as VideoModel
        series.deleteLocalItem("v1001_1")
        assertEquals(0, series.mDeleteResult.value)
        assertTrue(store.selectAllData().isEmpty())
    }

    @Test
    fun loggedInTheServersRecordsShowApartAndClearAllEmptiesThem() {
        login()
        watch("v1001_1", "v1002_1", "s2001_1")
        val series = DramaSeriesRecordViewModel().apply { mIsNormalVideo = 1 }
        val shorts = ShortVideoRecordViewModel().apply { mIsNormalVideo = 0 }
        series.loadPlayRecordData()
        shorts.loadPlayRecordData()
        assertEquals(listOf("三体", "西游记"), series.mData.value!!.map { it.title })
        assertEquals(listOf("西游记名场面"), shorts.mData.value!!.map { it.title })

        HistoryRecordViewModel().clearAllRecord()
        series.loadPlayRecordData()
        shorts.loadPlayRecordData()
        assertTrue(series.mData.value!!.isEmpty() && shorts.mData.value!!.isEmpty())
    }

    @Test
    fun collectedVideoShowsAndItsRemovalTakesItAway() {
        login()
        api.addCollect("v1002_1", 1).blockingFirst()
        val collections = CollectionViewModel()
        collections.loadRecord(2)
        assertEquals(listOf("三体"), collections.mCollectList.value!!.map { it.title })

        collections.deleteServerItems("v1002_1", 0)
        collections.loadRecord(2)
        assertTrue(collections.mCollectList.value!!.isEmpty())
    }

    @Test
    fun mineShowsTheUsersRecordsAndLogoutClearsTheUser() {
        login()
        watch("v1003_1")
        val mine = MineViewModel()
        mine.loadDramaSeriesRecordData()
        assertEquals(listOf("繁花"), mine.getMDramaSeriesRecordItems().value!!.map { it.title })

        mine.loginOut()
        assertEquals(true, mine.getMLoginOutAction().value!!["isSuccess"])
        assertNull(GlobalValue.userInfoBean)
        assertTrue(Keys.sp.getString("userInfo").isNullOrEmpty())
    }
}
