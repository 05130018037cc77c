/*
 * Shows a main-tab category page as one grid list of rows and videos. setUp registers the item
 * binders and installs a grid layout whose span lookup gives header, row and page-more items the
 * full spanCount, while every other item takes one span. Rows from the view model's mRowItems go
 * to the abstract onRowsLoaded. visibleToUser starts loading and invisibleToUser cancels it.
 * Scroll callbacks and key handling share the list's mScrolledPosition to report whether the top
 * is shown and to jump back to it, and the host must be a MainActivity whose tabMain takes focus
 * when the page is empty or loading.
 */
package com.daltatra.android.tv.base.ui

import android.content.Context
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.i0_2
import com.drakeet.multitype.MultiTypeAdapter
import com.fondesa.recyclerviewdivider.g_2
import com.daltatra.android.tv.activity.ui.MainActivity
import com.daltatra.android.tv.databinding.FragmentTabMainBinding
import com.daltatra.android.tv.delegate.PageMoreDelegate
import com.daltatra.android.tv.fragment.model.HeaderTitleModel
import com.daltatra.android.tv.fragment.model.RowModel
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.fragment.viewmodel.CategoryViewModel
import com.daltatra.android.tv.imp.PositionListener
import com.daltatra.android.tv.widget.ExtraSpaceLayoutManager
import tv.ifvod.classic.R
import binder.HeaderTitleBinder
import binder.RowFooterBinder
import binder.RowFrameBinder
import binder.RowItemBinder
import binder.VideoFrameBinder
import binder.VideoItemBinder
import model.VideoListRow

abstract class MainBaseFragment<V : CategoryViewModel> :
    BaseMainScrollListenerFragment<V, FragmentTabMainBinding>(),
    PositionListener {
    /**
     * Shared adapter whose items are read by the span lookup, isScrollEnabled and visibleToUser to
     * decide spans, focus and whether to reload.
     */
    protected val adapter = MultiTypeAdapter()
    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    private var mainActivity: MainActivity? = null
    /**
     * onRangeChanged reports the top area as shown while the tracked scroll stays below this
     * value.
     */
    private val scrollThreshold = i0_2.a(30.0f)
    /**
     * ExtraSpaceLayoutManager reads this value in setUp, so a subclass must change it before setUp
     * runs; the span lookup reads it on each call.
     */
    protected var spanCount = 6

    abstract fun onRowsLoaded(rows: List<RowModel>?)

    override fun onPositionChanged(position: Int) = Unit

    override fun onRangeChanged(start: Int, count: Int) {
        // Tell the listener whether the list is still close to its top
        val currentScroll = mBodyBinding?.recyclerList?.mScrolledPosition ?: 0
        if (currentScroll < scrollThreshold) {
            onShowChangedListener?.onShowChanged(true)
        } else {
            onShowChangedListener?.onShowChanged(false)
        }
    }

    /**
     * Focus goes into the list when it has items and onto the loading view otherwise; scrolling is
     * reported as enabled in both cases.
     */
    override fun isScrollEnabled(): Boolean {
        if (adapter.items.isNotEmpty()) {
            mBodyBinding?.recyclerList?.requestInitialFocus()
        } else {
            mPageLoading.requestFocus()
        }
        return true
    }

    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.mRowItems.observe(this) { rows ->
            onRowsLoaded(rows)
            // A null or empty result sends focus back to the activity's tab bar, so focus does not
            // stay on an empty page.
            if (rows.isNullOrEmpty()) {
                mainActivity?.tabMain?.requestFocus()
            }
        }
    }

    override fun invisibleToUser() {
        super.invisibleToUser()
        // This stops a request started in visibleToUser from completing after the page is hidden.
        mViewModel.cancelRequest()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other host fails at attach time, because focus handling later depends on
        // MainActivity's tabMain.
        if (activity !is MainActivity) {
            throw Exception("this fragment only use in MainActivity")
        }
        mainActivity = activity as MainActivity
    }

    override fun onKeyEvent(keyCode: Int, event: KeyEvent?): Boolean {
        // Back while scrolled, or up with nothing above, jumps back to the top of the list
        if (mBodyBinding != null && mBodyBinding?.recyclerList != null) {
            if (mBodyBinding?.recyclerList?.hasFocus() == true) {
                if (event?.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // At scroll 0, Back goes to the base handler; otherwise the first Back
                        // only returns the list to its top.
                        if (mBodyBinding?.recyclerList != null && (mBodyBinding?.recyclerList?.mScrolledPosition ?: 0) == 0) {
                            return super.onKeyEvent(keyCode, event)
                        } else {
                            resetScrollPosition()
                            return true
                        }
                    }
                    // No focusable view above the focused child means focus is on the top row, so
                    // Up resets the scroll instead of leaving the list.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP && FocusFinder.getInstance()
                            .findNextFocus(mBodyBinding?.recyclerList, mBodyBinding?.recyclerList?.focusedChild, View.FOCUS_UP) == null
                    ) {
                        resetScrollPosition()
                        return true
                    }
                }
            }
        }

        return super.onKeyEvent(keyCode, event)
    }

    private fun resetScrollPosition() {
        // Scrolls upward by the tracked offset plus 1000: an offset of 400 gives scrollBy(0,
        // -1400), and RecyclerView stops at the start of the list.
        mBodyBinding?.recyclerList?.scrollBy(0, -((mBodyBinding?.recyclerList?.mScrolledPosition ?: 0) + 1000))
        // The scroll listener does not clear the tracked offset here, so it is reset by hand;
        // later Back presses and range checks then see the top.
        mBodyBinding?.recyclerList?.mScrolledPosition = 0
        onShowChangedListener?.onShowChanged(true, true)
    }

    override fun setUp() {
        super.setUp()
        registerItemBinders()
        val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Positions outside the current items get one span, which covers lookups made while
            // the list is empty or shrinking.
            override fun getSpanSize(position: Int): Int = if (adapter.items.isNullOrEmpty() ||
                position >= adapter.items.size
            ) {
                1
            } else {
                when (val item = adapter.items[position]) {
                    is HeaderTitleModel -> spanCount
                    is VideoListRow -> spanCount
                    is RowModel -> spanCount
                    else -> 1
                }
            }
        }
        val gridLayoutManager = ExtraSpaceLayoutManager(context, spanCount)
        gridLayoutManager.spanSizeLookup = spanSizeLookup
        mBodyBinding?.recyclerList?.layoutManager = gridLayoutManager
        mBodyBinding?.recyclerList?.let { recyclerView ->
            g_2.a(requireContext())
                .c(R.color.transparent)
                .g(15, 1)
                .a()
                .b(recyclerView)
        }
        mBodyBinding?.recyclerList?.adapter = adapter
        mBodyBinding?.recyclerList?.setOnScrollListener(this)

        val params = mBodyBinding?.recyclerList?.layoutParams
        // The top margin is applied only when the list sits in a FrameLayout, and reassigning
        // layoutParams makes the view apply the change.
        if (params is FrameLayout.LayoutParams) {
            params.apply {
                topMargin = i0_2.a(60.0f)
            }
            mBodyBinding?.recyclerList?.layoutParams = params
        }
    }

    private fun registerItemBinders() {
        adapter.register(VideoListRow::class.java, PageMoreDelegate())
        adapter.register(HeaderTitleModel::class.java, HeaderTitleBinder())
        // The row type decides which of the registered binders is used
        adapter.register(RowModel::class.java)
            .to(
                RowItemBinder(),
                RowFrameBinder(),
                RowFooterBinder()
            )
            .withLinker { _, item: RowModel ->
                when (item.rowType) {
                    // Indexes follow the order given to to(): rowType 100 and any unlisted value
                    // use RowItemBinder, 103 uses RowFrameBinder and 101 uses RowFooterBinder.
                    100 -> 0
                    103 -> 1
                    101 -> 2
                    else -> 0
                }
            }

        // Video items use VideoFrameBinder only when rowType is 106, and every other value falls
        // back to VideoItemBinder.
        adapter.register(VideoModel::class.java)
            .to(
                VideoItemBinder(),
                VideoFrameBinder()
            )
            .withLinker { _, item: VideoModel ->
                when (item.rowType) {
                    106 -> 1
                    else -> 0
                }
            }
    }

    override fun showPageLoading(loading: String?) {
        super.showPageLoading(loading)
        // Focus moves to the tab bar only when the tab bar exists and is not already focused.
        if (mainActivity != null && mainActivity?.tabMain != null && !mainActivity!!.tabMain!!.isFocused) {
            mainActivity?.tabMain?.requestFocus()
        }
    }

    override fun visibleToUser() {
        super.visibleToUser()
        // An empty adapter triggers a full load; a filled one reloads only when isLeaveRefresh is
        // set, after first scrolling the list to the top.
        if (adapter.items.isNullOrEmpty()) {
            mViewModel.getCategoryData(requestUrl)
        } else {
            if (isLeaveRefresh) {
                mBodyBinding?.recyclerList?.scrollToTop()
                mViewModel.getCategoryData(requestUrl, false)
            }
        }
    }
}
