package com.brilerex.android.tv.foundation

import com.brilerex.android.tv.activity.model.Token
import com.brilerex.android.tv.activity.model.UserInfoModel
import com.brilerex.android.tv.database.bean.WatchRecordModel
import com.brilerex.android.tv.database.manager.WatchRecordManger
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.net.interceptor.HttpHeaderInterceptor
import com.brilerex.android.tv.utils.EpisodeDataUtil
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.utils.Keys
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FoundationRulesTest {

    @Before
    fun setUp() {
        StandIn.point()
    }

    @After
    fun tearDown() {
        GlobalValue.destroy()
        Keys.sp.clear()
    }

    private fun record(mediaId: String, normal: Int, title: String) = WatchRecordModel().apply {
        this.mediaId = mediaId
        isNormalVideo = normal
        this.title = title
    }

    @Test
    fun recordsStoreKeepsOneRecordAMediaNewestFirstAndPages() {
        val store = WatchRecordManger.getInstance()
        store.add(record("m1", 1, "one"))
        store.add(record("m2", 1, "two"))
        store.add(record("s1", 0, "short"))
        store.add(record("m1", 1, "one again"))
        assertEquals(listOf("one again", "two"), store.selectAllByIsNormalVideoData(1).map { it.title })

        store.update(record("m2", 1, "two updated"))
        assertEquals(listOf("two updated"), store.selectOffsetByIsNormalVideoData(1, 1, 1).map { it.title })
        assertEquals(listOf("one again"), store.selectOffsetByIsNormalVideoData(1, 1, 0).map { it.title })

        assertEquals(1, store.delete("m1"))
        assertEquals(listOf("short", "two updated"), store.selectAllData().map { it.title })
        assertEquals(1, store.deleteAll(0))
        assertEquals(listOf("two updated"), store.selectAllData().map { it.title })
        store.deleteAll(1)
    }

    private fun user(vipLevel: Int?) = UserInfoModel(
        nickName = "alice", vipLevel = vipLevel,
        token = Token(expire = "2099", gid = 7, sign = "s1", token = "t1", uid = 1001)
    )

    @Test
    fun loginAndVipStateComeFromTheUserRecordAndSurviveARestart() {
        assertFalse(GlobalValue.isLogin())
        assertFalse(GlobalValue.isVipUser())
        GlobalValue.userInfoBean = user(0)
        assertTrue(GlobalValue.isLogin())
        assertFalse(GlobalValue.isVipUser())
        GlobalValue.userInfoBean = user(2)
        assertTrue(GlobalValue.isVipUser())

        GlobalValue.destroy()
        GlobalValue.initStaticValue()
        assertEquals("alice", GlobalValue.userInfoBean?.nickName)
        assertTrue(GlobalValue.isVipUser())

        GlobalValue.loginOut()
        assertFalse(GlobalValue.isLogin())
        GlobalValue.initStaticValue()
        assertNull(GlobalValue.userInfoBean)
    }

    @Test
    fun headerInterceptorSendsLoginHeadersOnlyWhenLoggedIn() {
        val server = MockWebServer()
        server.enqueue(MockResponse())
        server.enqueue(MockResponse())
        val client = OkHttpClient.Builder().addInterceptor(HttpHeaderInterceptor()).build()
        fun call() = client.newCall(Request.Builder().url(server.url("/")).build()).execute().close()

        call()
        val anonymous = server.takeRequest()
        assertEquals("TV", anonymous.getHeader("System"))
        assertNull(anonymous.getHeader("token"))

        GlobalValue.userInfoBean = user(0)
        call()
        val logged = server.takeRequest()
        assertEquals("t1", logged.getHeader("token"))
        assertEquals("1001", logged.getHeader("uid"))
        assertEquals("s1", logged.getHeader("sign"))
        assertEquals("7", logged.getHeader("gid"))
        assertEquals("2099", logged.getHeader("expire"))
        server.shutdown()
    }

    private fun episodes(count: Int, title: (Int) -> String) = (1..count).map { n ->
        VideoModel().apply {
            uniqueID = n
            episodeTitle = title(n)
        }
    }

    @Test
    fun episodesGroupByFiftyForSeriesAndByYearForShows() {
        val series = EpisodeDataUtil.getGroupData(1, 60, episodes(120) { "$it" })!!
        assertEquals(listOf("1 - 50集", "51 - 100集", "101 - 120集"), series.map { it.groupName })
        assertEquals(listOf(false, true, false), series.map { it.isExpand })

        val shows = EpisodeDataUtil.getGroupData(2, 3, episodes(60) { if (it <= 30) "2023010$it" else "2024010$it" })!!
        assertEquals(listOf("2023", "2024"), shows.map { it.groupName })
        assertEquals(listOf(true, false), shows.map { it.isExpand })

        val few = EpisodeDataUtil.getGroupData(2, 1, episodes(3) { "x$it" })!!
        assertEquals(1, few.size)
        assertNull(EpisodeDataUtil.getGroupData(null, 1, episodes(3) { "$it" }))
    }
}
