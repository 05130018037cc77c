/*
 * Robolectric tests of paging in RefreshListActivity, driven by a RefreshViewModel that serves
 * pages from the shared pages list. RxJava's io scheduler and the Android main scheduler are both
 * replaced with trampoline, so requests run on the calling thread. idle() advances the main looper
 * three seconds so that posted and delayed work runs before each assertion.
 */
package com.base.library.base

import android.content.Context
import android.os.Looper
import android.view.View
import com.base.library.R
import com.base.library.base.activity.RefreshListActivity
import com.base.library.base.viewmodel.RefreshViewModel
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RefreshListPagingTest {

    class PagedViewModel : RefreshViewModel<String>() {
        /**
         * The reported page size; every full page in these tests holds exactly this many items.
         */
        override fun getParamsSize() = 2
        override fun requestList(page: Int, size: Int): Observable<List<String>> =
            Observable.just(pages.getOrElse(page - 1) { emptyList() })
    }

    class PagedActivity : RefreshListActivity<String, PagedViewModel>() {
        override val itemLayout = R.layout.layout_header
        override val requestUrl = "list"
        override fun isEnableLoadMore() = loadMore
        override fun setItemView(holder: BaseViewHolder, data: String, position: Int) {}
        fun count() = mBodyBinding!!.recycler.loadingRecyclerview.adapter!!.itemCount
        fun layout() = mBodyBinding!!.refreshLayout
    }

    /** header and footer, as an app would set them; the footer records the end of the list */
    class Edge(context: Context) : SimpleComponent(View(context), null), RefreshHeader, RefreshFooter {
        override fun setNoMoreData(noMoreData: Boolean): Boolean {
            ended = noMoreData
            return true
        }
    }

    companion object {
        /**
         * These are static because Robolectric and the framework construct the activity, view
         * model and Edge instances. Each test sets these values before building.
         */
        var pages: List<List<String>> = emptyList()
        var ended = false
        var loadMore = false
    }

    @Before
    fun setUp() {
        ended = false
        loadMore = false
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> Edge(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> Edge(context) }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    @Test
    fun firstPageReplacesNextPageAppendsEmptyPageEnds() {
        pages = listOf(listOf("a", "b"), listOf("c", "d"))
        val activity = Robolectric.buildActivity(PagedActivity::class.java).setup().get()
        idle()
        assertEquals(2, activity.count())

        // Page 2 is appended: 2 + 2 = 4 items.
        activity.onLoadMore()
        idle()
        assertEquals(4, activity.count())

        // autoRefresh returns true when it starts a refresh. Page 1 then replaces the four items,
        // leaving 2.
        assertTrue(activity.layout().autoRefresh())
        idle()
        assertEquals(2, activity.count())

        // Page 2 is full again, so the end is not reached. The next load asks for page 3, gets an
        // empty list, keeps the 4 items and marks the end.
        activity.onLoadMore()
        idle()
        assertFalse(ended)
        activity.onLoadMore()
        idle()
        assertEquals(4, activity.count())
        assertTrue(ended)
    }

    @Test
    fun withLoadMoreOnAShortPageEndsTheList() {
        loadMore = true
        // Page 2 holds one item, fewer than the page size of 2, so that single load both appends
        // it (3 items) and ends the list.
        pages = listOf(listOf("a", "b"), listOf("c"))
        val activity = Robolectric.buildActivity(PagedActivity::class.java).setup().get()
        idle()
        assertFalse(ended)
        activity.onLoadMore()
        idle()
        assertEquals(3, activity.count())
        assertTrue(ended)
    }
}
