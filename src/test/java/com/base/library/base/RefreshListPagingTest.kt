/*
 * Checks how the refresh-list activity and fragment page their data under Robolectric. The screens
 * use a view model whose pages, failure mode and load-more switch come from companion fields,
 * which each test sets before it builds a screen. A test then calls refresh or load-more and runs
 * the main looper with idle before it checks the item count, the end-of-list flag or a loading
 * view. The Edge header and footer report the end of the list into ended. The Rx hooks in setUp
 * make the view model's requests run without a background thread.
 */
package com.base.library.base

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.base.library.R
import com.base.library.base.activity.RefreshListActivity
import com.base.library.base.dialog.LoadingDialog
import com.base.library.base.fragment.RefreshListFragment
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

    /**
     * Serves page n as pages[n - 1], so with two pages, page 1 gives [a, b] and page 3 gives an
     * empty list; while failing is set, every request errors instead.
     */
    class PagedViewModel : RefreshViewModel<String>() {
        override fun getParamsSize() = 2
        override fun requestList(page: Int, size: Int): Observable<List<String>> =
            if (failing) Observable.error(java.io.IOException("offline"))
            else Observable.just(pages.getOrElse(page - 1) { emptyList() })
    }

    /**
     * isEnableLoadMore reads the shared loadMore flag; count and layout reach into the body
     * binding, whose !! fail if they are called before the views exist.
     */
    class PagedActivity : RefreshListActivity<String, PagedViewModel>() {
        override val itemLayout = R.layout.layout_header
        override val requestUrl = "list"
        override fun isEnableLoadMore() = loadMore
        override fun setItemView(holder: BaseViewHolder, data: String, position: Int) {}
        fun count() = mBodyBinding!!.recycler.loadingRecyclerview.adapter!!.itemCount
        fun layout() = mBodyBinding!!.refreshLayout
    }

    class PagedFragment : RefreshListFragment<String, PagedViewModel>() {
        override val itemLayout = R.layout.layout_header
        override val requestUrl = "list"
        override fun setItemView(holder: BaseViewHolder, data: String, position: Int) {}
        fun pageLoading() = mPageLoading
    }

    /** header and footer, as an app would set them; the footer records the end of the list */
    class Edge(context: Context) : SimpleComponent(View(context), null), RefreshHeader, RefreshFooter {
        /**
         * Returning true accepts the call; ended keeps the last value passed until setUp clears
         * it.
         */
        override fun setNoMoreData(noMoreData: Boolean): Boolean {
            ended = noMoreData
            return true
        }
    }

    /**
     * The knobs live in the companion because the framework, not the test, creates the screens and
     * view model, so those read these shared values; they outlive a single test, which is why
     * setUp resets each one.
     */
    companion object {
        var pages: List<List<String>> = emptyList()
        var ended = false
        var loadMore = false
        var failing = false
    }

    @Before
    fun setUp() {
        ended = false
        loadMore = false
        failing = false
        pages = emptyList()
        // The default creators are static and are used by layouts built later, so they are set
        // before any activity is built.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> Edge(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> Edge(context) }
        // Trampoline runs io and main-thread work at once on the calling thread, so requests
        // complete without a real background thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * Advances the paused main looper by three seconds of virtual time, running pending posts and
     * delayed ones such as the refresh layout's finishing steps.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    @Test
    fun firstPageReplacesNextPageAppendsEmptyPageEnds() {
        pages = listOf(listOf("a", "b"), listOf("c", "d"))
        val activity = Robolectric.buildActivity(PagedActivity::class.java).setup().get()
        idle()
        assertEquals(2, activity.count())

        // Load-more asks for page 2 and appends it: 2 + 2 = 4 items.
        activity.onLoadMore()
        idle()
        assertEquals(4, activity.count())

        // autoRefresh returns true when it starts a refresh; the refresh asks for page 1 again and
        // replaces the list, so the count drops back to 2.
        assertTrue(activity.layout().autoRefresh())
        idle()
        assertEquals(2, activity.count())

        // Page 2 is again a full page of two, so the list is not ended; the next call asks for
        // page 3, gets an empty list, keeps 4 items and sets ended.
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
        // With load-more on, page 2 has one item, fewer than the size 2 from getParamsSize, and
        // this short page alone is expected to end the list.
        loadMore = true
        pages = listOf(listOf("a", "b"), listOf("c"))
        val activity = Robolectric.buildActivity(PagedActivity::class.java).setup().get()
        idle()
        assertFalse(ended)
        activity.onLoadMore()
        idle()
        assertEquals(3, activity.count())
        assertTrue(ended)
    }

    @Test
    fun aLoadOnAnEmptyListTakesItsLoadingDialogAwayWhenItFailsOrEnds() {
        val activity = Robolectric.buildActivity(PagedActivity::class.java).setup().get()
        idle()
        // pages is empty here, so the list starts empty; both the failing refresh and the later
        // successful one must leave the loading dialog hidden.
        failing = true
        activity.onRefresh()
        idle()
        assertFalse(LoadingDialog.isShow())
        failing = false
        pages = listOf(listOf("a", "b"))
        activity.onRefresh()
        idle()
        assertEquals(2, activity.count())
        assertFalse(LoadingDialog.isShow())
    }

    @Test
    fun theFragmentsFirstPageTakesThePageLoadingAway() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = PagedFragment()
        // commitNow attaches the fragment to the host's content view synchronously, so its views
        // exist before the refresh.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        pages = listOf(listOf("a", "b"))
        fragment.onRefresh()
        idle()
        assertEquals(View.GONE, fragment.pageLoading().visibility)
    }
}
