/*
 * Builds a scrolling grid page that can only live inside MainActivity. setUp registers item
 * delegates on a MultiTypeAdapter and gives the list a grid layout manager whose span lookup lets
 * header, paging and row items fill the full width. It also routes the list's scroll callbacks
 * back here. Row data arrives through the view model's mRowItems, and initDataObserver hands it to
 * the subclass's onDataResponse. visibleToUser starts requests and invisibleToUser cancels them,
 * while scroll offset and key events decide when the top area is shown and when focus returns to
 * the activity's tab.
 */
package com.brilerex.android.tv.base.ui

import android.content.Context
import android.util.TypedValue
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.SizeUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.ui.MainActivity
import com.brilerex.android.tv.databinding.FragmentTabMainBinding
import com.brilerex.android.tv.delegate.BannerDelegate
import com.brilerex.android.tv.delegate.ExtraSpaceLayoutManager
import com.brilerex.android.tv.delegate.HeaderTitleDelegate
import com.brilerex.android.tv.delegate.PageFilterDelegate
import com.brilerex.android.tv.delegate.PageMoreDelegate
import com.brilerex.android.tv.delegate.RowItemDelegate
import com.brilerex.android.tv.delegate.RowItemFilterDelegate
import com.brilerex.android.tv.delegate.ShortItemDelegate
import com.brilerex.android.tv.fragment.model.HeaderTitleModel
import com.brilerex.android.tv.fragment.model.PageMore
import com.brilerex.android.tv.fragment.model.RowModel
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.fragment.viewmodel.CategoryViewModel
import com.brilerex.android.tv.imp.OnListScrollListener
import com.brilerex.android.tv.utils.Constants
import com.drakeet.multitype.MultiTypeAdapter
import com.fondesa.recyclerviewdivider.dividerBuilder

/*
    主页或影片标签下的首页
 */
abstract class MainBaseFragment<V : CategoryViewModel> : BaseMainScrollListenerFragment<V>(),
    OnListScrollListener {
    protected var mMainTabBinding: FragmentTabMainBinding? = null
    /**
     * Scroll offset in pixels, converted from 30dp, below which onScroll reports the top area as
     * shown.
     */
    private val topVisibilityPosition = SizeUtils.dp2px(30f)
    protected var mAdapter: MultiTypeAdapter = MultiTypeAdapter()
    /**
     * Column count read by setUp when it builds the layout manager and by the span lookup, so a
     * change made after setUp alters span sizes but not the manager's column count.
     */
    protected var mGridColumns: Int = 6

    private var mMainActivity: MainActivity? = null

    override fun getBodyView(layoutInflater: LayoutInflater): View? {
        mMainTabBinding = FragmentTabMainBinding.inflate(layoutInflater)
        return mMainTabBinding?.root
    }

    abstract fun onDataResponse(response: List<RowModel>?)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other host throws here; mMainActivity is later used to move focus to its tab.
        if (activity is MainActivity) {
            mMainActivity = activity as MainActivity
        } else {
            throw Exception("this fragment only use in MainActivity")
        }
    }

    private fun registerDelegate() {
        mAdapter.register(
            PageMore::class.java,
            PageMoreDelegate()
        )
        mAdapter.register(
            HeaderTitleModel::class.java,
            HeaderTitleDelegate()
        )
        // Indexes follow the order given to to(): short-video rows use ShortItemDelegate (1),
        // page-filter rows use RowItemFilterDelegate (2), and every other row type uses
        // BannerDelegate (0).
        mAdapter.register(RowModel::class.java)
            .to(
                BannerDelegate(),
                ShortItemDelegate(),
                RowItemFilterDelegate()
            )
            .withLinker { _, item ->
                when (item.rowType) {
                    Constants.TYPE_PAGE_SHORT_VIDEO -> {
                        1
                    }
                    Constants.TYPE_PAGE_FILTER -> {
                        2
                    }
                    else -> {
                        0
                    }
                }
            }

        // VideoModel items whose rowType is TYPE_CATEGORY_FILTER use PageFilterDelegate (1), and
        // all others use RowItemDelegate (0).
        mAdapter.register(VideoModel::class.java)
            .to(
                RowItemDelegate(),
                PageFilterDelegate()
            )
            .withLinker { _, item ->
                when {
                    item.rowType == Constants.TYPE_CATEGORY_FILTER -> {
                        1
                    }
                    else -> {
                        0
                    }
                }
            }
    }

    override fun setUp() {
        super.setUp()
        // Registration has to happen before the adapter is attached below, or the adapter cannot
        // bind these item types.
        registerDelegate()

        val gridLayoutManager =
            ExtraSpaceLayoutManager(context, mGridColumns)
        val spanSizeLookup: GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when {
                    // Positions outside the current item list, such as those queried during an
                    // update, take a single span instead of indexing out of range.
                    mAdapter.items.isEmpty() || position >= mAdapter.items.size -> {
                        1
                    }

                    mAdapter.items[position] is HeaderTitleModel -> {
                        mGridColumns
                    }

                    mAdapter.items[position] is PageMore -> {
                        mGridColumns
                    }

                    // Headers, page-more items and rows fill all mGridColumns spans. With 6
                    // columns, any other item such as a VideoModel takes 1 span, so six of them
                    // share a line.
                    mAdapter.items[position] is RowModel -> {
                        mGridColumns
                    }
                    else -> {
                        1
                    }
                }
            }
        }
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup)

        mMainTabBinding?.bodyContainer?.layoutManager = gridLayoutManager
        mMainTabBinding?.bodyContainer?.let {
            // A transparent 15dp divider works purely as spacing between items.
            requireContext().dividerBuilder().colorRes(R.color.transparent)
                .size(15, TypedValue.COMPLEX_UNIT_DIP).build().addTo(it)
        }
        mMainTabBinding?.bodyContainer?.adapter = mAdapter
        mMainTabBinding?.bodyContainer?.setOnScrollListener(this)

        val layoutParams: ViewGroup.LayoutParams? = mMainTabBinding?.bodyContainer?.layoutParams
        // The 60dp top margin is applied only when the list sits in a FrameLayout.
        if (layoutParams is FrameLayout.LayoutParams) {
            layoutParams.topMargin = SizeUtils.dp2px(60f)
            mMainTabBinding?.bodyContainer?.layoutParams = layoutParams
        }
    }

    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.mRowItems.observe(this) {
            onDataResponse(it)
            // A null or empty result sends focus to the activity's tab so that nothing on the page
            // is left holding it.
            if (it.isNullOrEmpty()) {
                mMainActivity?.tab?.requestFocus()
            }
        }
    }

    override fun visibleToUser() {
        super.visibleToUser()
        // The first visit always loads data; later visits reload only when isLeaveRefresh is set,
        // passing false as the second argument.
        if (mAdapter.items.isNullOrEmpty()) {
            mViewModel.getCategoryData(requestUrl)
        } else {
            if (isLeaveRefresh) {
                mViewModel.getCategoryData(requestUrl, false)
            }
        }
    }

    override fun invisibleToUser() {
        super.invisibleToUser()
        // Any pending request is cancelled once the page is hidden.
        mViewModel.cancelRequest()
    }

    override fun onScroll(dx: Int, dy: Int) {
        val position = mMainTabBinding?.bodyContainer?.mScrolledPosition ?: 0
        // For example, at a density of 3 the threshold is 90px, so an offset of 50 shows the top
        // area and an offset of 120 hides it.
        if (position < topVisibilityPosition) {
            onShowChangedListener?.onShowChanged(true)
        } else {
            onShowChangedListener?.onShowChanged(false)
        }
    }

    override fun onScrollStateChanged(newState: Int) {
    }

    override fun showPageLoading(msg: String?) {
        super.showPageLoading(msg)
        val tab = mMainActivity?.tab
        // While loading, focus moves to the tab unless the tab already holds it.
        if (tab != null && !tab.isFocused) {
            tab.requestFocus()
        }
    }

    override fun focusOnFirstItem(): Boolean {
        if (mAdapter.items.isNotEmpty()) {
            mMainTabBinding?.bodyContainer?.focusOnFirstItem()
        } else {
            // With no items, focus goes to the loading view instead; either way the method reports
            // the request as handled.
            mPageLoading.requestFocus()
        }
        return true
    }

    /**
     * 处理一些系统事件
     *
     * @param keyCode    [KeyEvent.keyCode]
     * @param event      [KeyEvent]
     *
     * @return           true  表示该事件已经处理
     *                   false 表示该事件未处理
     */
    override fun onKeyEvent(keyCode: Int, event: KeyEvent?): Boolean {
        val content = mMainTabBinding?.bodyContainer
        if (content != null && content.hasFocus() && event?.action == KeyEvent.ACTION_DOWN) {
            // Only key-down events are intercepted, and only while the list has focus. Back on a
            // scrolled list returns to the tab, while Back at offset 0 falls through to the
            // parent.
            if (keyCode == KeyEvent.KEYCODE_BACK && content.mScrolledPosition != 0) {
                focusTab()
                return true
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                val focusSearch = FocusFinder.getInstance()
                    .findNextFocus(content, content.focusedChild, View.FOCUS_UP)
                // Pressing up with no focusable view above the focused child inside the list means
                // the top row has focus, so focus moves to the tab.
                if (focusSearch == null) {
                    focusTab()
                    return true
                }
            }
        }
        return super.onKeyEvent(keyCode, event)
    }

    private fun focusTab() {
        // Scrolls up by the tracked offset plus 1000 pixels so the list reaches its top even if
        // the tracked value lags, then resets the tracked offset to match.
        mMainTabBinding?.bodyContainer?.scrollBy(
            0,
            -((mMainTabBinding?.bodyContainer?.mScrolledPosition ?: 0) + 1000)
        )
        mMainTabBinding?.bodyContainer?.mScrolledPosition = 0
        // Reports the top area as shown, passing true as the extra second argument.
        onShowChangedListener?.onShowChanged(true, true)
    }
}
