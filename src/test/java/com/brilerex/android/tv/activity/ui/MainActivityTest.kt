package com.brilerex.android.tv.activity.ui

import android.view.KeyEvent
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.GsonUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.TabItemModel
import com.brilerex.android.tv.host.AppHost
import com.brilerex.android.tv.utils.Keys
import com.brilerex.android.tv.widget.dialog.ExitAppDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class MainActivityTest {
    private lateinit var server: StubServer
    private val standInTabs = listOf("推荐", "电影", "短视频", "分类", "电视", "体育")

    @Before
    fun setUp() {
        server = StubServer.start()
        AppHost.pointAt(server)
    }

    @After
    fun tearDown() {
        AppHost.reset()
        server.shutdown()
    }

    @Test
    fun startReachesMainActivityShowingTheStandInsTabs() {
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
        val rows = AppHost.page(main).lines().map { it.trim() }.filter { it.isNotEmpty() }
        assertEquals("热门电影", rows[0])
        assertTrue(rows[1], rows[1].contains("流浪地球") && rows[1].contains("让子弹飞"))
        assertEquals("盗梦空间 | 千与千寻", rows.last())
    }

    @Test
    fun backOnAnotherTabReturnsToTheDefaultTabThenShowsTheExitDialog() {
        val main = AppHost.start().get()
        val pager = main.findViewById<ViewPager>(R.id.tab_pager)
        main.tab.requestFocus()
        main.tab.selectedPosition = 3
        AppHost.idle()
        assertEquals(3, pager.currentItem)

        back(main)
        assertEquals(0, main.tab.selectedPosition)
        assertEquals(0, pager.currentItem)
        assertNull(ShadowDialog.getLatestDialog())

        back(main)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue("$dialog", dialog is ExitAppDialog && dialog.isShowing)
    }

    @Test
    fun cachedTabsStayUntilTheServersVersionChanges() {
        AppHost.start()
        val version = Keys.sp.getInt("tabVersion")
        assertTrue(Keys.sp.getString("tabJSON").contains("体育"))

        val cached = listOf(TabItemModel(name = "缓存", type = 0, isCheck = true, url = "api/List/GetRows?tabId=2"))
        Keys.sp.put("tabJSON", GsonUtils.toJson(cached))
        assertEquals(listOf("缓存"), AppHost.tabNames(AppHost.start().get()))

        Keys.sp.put("tabVersion", version - 1)
        assertEquals(standInTabs, AppHost.tabNames(AppHost.start().get()))
        assertEquals(version, Keys.sp.getInt("tabVersion"))
        assertTrue(Keys.sp.getString("tabJSON").contains("体育"))
    }

    private fun back(main: MainActivity) {
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        AppHost.idle()
    }
}
