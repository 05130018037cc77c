/*
 * Runs a TV search screen where an on-screen key grid builds a keyword of up to 15 characters, and
 * each key press or delete that leaves text asks SearchViewModel to search. Drama results arrive
 * through one LiveData and replace the result grid. Short-video results arrive through another and
 * are appended, with more pages requested as the selection nears the end. The activity and the
 * view model share one result adapter, so setupSearchVideo must create it before results or button
 * presses touch it. Custom edge listeners move focus between the key grid, the hot-search list and
 * the results.
 */
package com.daltatra.android.tv.activity.ui

import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.FocusHighlightHelper
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.lifecycle.Observer
import com.base.library.base.activity.BaseActivity
import com.blankj.utilcode.util.i0_2
import com.daltatra.android.tv.activity.viewmodel.SearchViewModel
import com.daltatra.android.tv.adapter.ItemClickBridgeAdapter
import com.daltatra.android.tv.databinding.ActivitySearchBinding
import com.daltatra.android.tv.fragment.model.SearchDramaSeriesModel
import com.daltatra.android.tv.fragment.model.SearchShortVideoModel
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.presenter.KeyBoardPresenter
import com.daltatra.android.tv.presenter.RowItemPresenter
import com.daltatra.android.tv.presenter.selector.SearchPresenterSelector
import com.daltatra.android.tv.widget.BaseHistoryVerticalGridView
import kotlin.jvm.internal.FunctionAdapter

class SearchActivity : BaseActivity<SearchViewModel, ActivitySearchBinding>() {

    /**
     * This is created in setupSearchVideo and shared with the view model; as it is lateinit, any
     * click or observer that reaches it before then throws.
     */
    private lateinit var mSearchResultAdapter: ArrayObjectAdapter
    /**
     * These are the result grid's columns, which also set the row padding and the paging threshold
     * of two rows, here 4 items.
     */
    private var searchColumns = 2
    private var keyBoardColumns = 6
    private var itemSpacing = 15f

    /**
     * Only VideoModel items shown by a RowItemHolder open a detail screen: videoType 3 goes to the
     * short-video detail and every other type to the general detail.
     */
    private val itemClickListener = OnItemViewClickedListener { itemViewHolder, item, _, _ ->
        if (itemViewHolder is RowItemPresenter.RowItemHolder) {
            if (item is VideoModel) {
                if (item.videoType == 3)
                    ShortVideoDetailActivity.launch(itemViewHolder.view.context, item)
                else
                    VideoDetailActivity.launch(itemViewHolder.view.context, item)
            }
        }
    }

    private fun bindSearchButtons() {
        mViewBinding.searchDelete.setOnClickListener {
            // An empty keyword leaves nothing to delete.
            if (mViewModel.mKeyword.isEmpty()) return@setOnClickListener
            mViewModel.mHotTitle = ""
            mViewModel.mNoneHotSearch = true
            // This drops the last character, so "abc" becomes "ab" and is searched again, while
            // "a" becomes empty and the screen returns to its cleared state with no results.
            mViewModel.mKeyword = mViewModel.mKeyword.substring(0, mViewModel.mKeyword.length - 1)
            if (mViewModel.mKeyword.isNotEmpty()) {
                mViewModel.loadSearchData(mViewModel.mKeyword)
            } else {
                mViewModel.setClean(true)
                mViewModel.resultTitle = ""
                mSearchResultAdapter.clear()
            }
        }

        // Unlike delete, clearing never starts a search; it resets the keyword, hot title, result
        // title and results in one step.
        mViewBinding.searchClear.setOnClickListener {
            if (mViewModel.mKeyword.isNotEmpty()) {
                mViewModel.mKeyword = ""
            }
            mViewModel.mHotTitle = ""
            mViewModel.setClean(true)
            mViewModel.mNoneHotSearch = true
            mViewModel.resultTitle = ""
            mSearchResultAdapter.clear()
        }
    }

    private fun showDramaResults(result: MutableList<SearchDramaSeriesModel>?) {
        // Drama results replace whatever the grid held before, unlike short-video results.
        if (mSearchResultAdapter.size() > 0) mSearchResultAdapter.clear()
        result!!.let {
            if (it.isNotEmpty()) {
                // pad the last row with an invisible item so the grid stays aligned
                if (it.size % searchColumns > 0) {
                    // With 5 results and 2 columns, 5 % 2 = 1, so one hidden item makes 6; the
                    // item is appended to the list that was passed in.
                    val emptyObject = SearchDramaSeriesModel()
                    emptyObject.setVisibility(false)
                    it += emptyObject
                }
                it.forEach {
                    mSearchResultAdapter.add(it)
                }
            }
        }
    }

    private fun setupKeyBoard() {
        mViewBinding.keyBoard.setOnNextFocusListener(object :
            BaseHistoryVerticalGridView.NextFocusBackListener {
            override fun onNextFocusBack(
                nextFocusView: View?,
                currentFocusView: View?,
                direction: Int
            ): Boolean {
                // Only a rightward move that has a target but no current focus view is taken over;
                // every other move keeps the grid's default handling.
                if (direction == View.FOCUS_RIGHT && nextFocusView != null && currentFocusView == null) {
                    focusResults()
                    return true
                }
                return false
            }
        })
        mViewBinding.keyBoard.setNumColumns(keyBoardColumns)
        mViewBinding.keyBoard.setVerticalSpacing(i0_2.a(itemSpacing))

        val adapter = ArrayObjectAdapter(KeyBoardPresenter())
        val linkAdapter = ItemClickBridgeAdapter(adapter)
        linkAdapter.setItemClickListener(object : ItemClickBridgeAdapter.ItemClickListener {
            override fun onItemClick(viewHolder: ItemBridgeAdapter.ViewHolder?) {
                if (viewHolder?.viewHolder is KeyBoardPresenter.KeyHolder) {
                    val key =
                        (viewHolder.viewHolder as KeyBoardPresenter.KeyHolder).getKeyView().text.toString()
                            .trim()
                    // When mNoneHotSearch is false the old keyword is dropped, so this key begins
                    // a new keyword rather than extending it.
                    if (!mViewModel.mNoneHotSearch!!) {
                        mViewModel.mKeyword = ""
                    }
                    // Keywords stop at 15 characters, and any further keys are ignored without a
                    // search.
                    if (mViewModel.mKeyword.length == 15) {
                        return
                    }

                    mViewModel.mHotTitle = ""
                    mViewModel.mKeyword += key
                    mViewModel.mNoneHotSearch = true
                    // This leaves the cleared state before the extended keyword is searched.
                    mViewModel.setClean(false)
                    mViewModel.loadSearchData(mViewModel.mKeyword)
                }
            }
        })
        FocusHighlightHelper.setupBrowseItemFocusHighlight(
            linkAdapter,
            FocusHighlight.ZOOM_FACTOR_XSMALL,
            false
        )
        mViewBinding.keyBoard.adapter = linkAdapter
        // If the view model has no key data the method returns here, so no key is selected and the
        // key grid does not take focus.
        adapter.addAll(0, mViewModel.keyBoardData ?: return)
        mViewBinding.keyBoard.setSelectedPosition(0)
        mViewBinding.keyBoard.requestFocus()
    }

    /**
     * Wraps a lambda as a LiveData observer; equality and hash follow the wrapped function, so two
     * wrappers of the same function compare equal.
     */
    internal class SearchResultObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
        override val functionDelegate: Function<*>
            get() = function

        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter && this.functionDelegate == other.functionDelegate
        }

        override fun hashCode(): Int {
            return functionDelegate.hashCode()
        }

        override fun onChanged(value: Any?) {
            function.invoke(value)
        }
    }

    /**
     * This casts the untyped LiveData value to the drama model list before it is shown.
     */
    @Suppress("UNCHECKED_CAST")
    private val dramaResultObserve = SearchResultObserver {
        showDramaResults(it as MutableList<SearchDramaSeriesModel>?)
    }

    @Suppress("UNCHECKED_CAST")
    private val shortVideoObserve = SearchResultObserver {
        showShortVideoResults(it as List<SearchShortVideoModel>?)
    }

    private fun setupSearchVideo() {
        mViewBinding.searchVideo.visibility = View.VISIBLE
        mViewBinding.searchVideo.setVerticalSpacing(i0_2.a(itemSpacing))
        mViewBinding.searchVideo.setHorizontalSpacing(i0_2.a(itemSpacing))
        mViewBinding.searchVideo.setNumColumns(searchColumns)
        mViewBinding.searchVideo.setOnChildSelectedListener { _, _, position, _ ->
            // load the next page when selection reaches the last two rows
            if ((mSearchResultAdapter.size() - position) <= (searchColumns * 2) && position != -1) {
                // With 20 items and 2 columns, selecting position 16 gives 20 - 16 = 4 <= 4 and
                // asks for the next page, while position -1 means no selection and is skipped.
                mViewModel.getNextOffsetPage()
            }
        }

        mViewBinding.searchVideo.setOnNextFocusListener(object :
            BaseHistoryVerticalGridView.NextFocusBackListener {
            override fun onNextFocusBack(
                nextFocusView: View?,
                currentFocusView: View?,
                direction: Int
            ): Boolean {
                when (direction) {
                    // Leaving the left edge goes to the hot-search list when it has items, and
                    // otherwise back to the key grid.
                    View.FOCUS_LEFT -> {
                        if (currentFocusView == null) {
                            if ((mViewModel.mHotSearchAdapter?.size() ?: 0) > 0) {
                                mViewBinding.hotSearch.requestFocus()
                            } else {
                                mViewBinding.keyBoard.requestFocus()
                            }
                            return true
                        }
                    }

                    View.FOCUS_DOWN -> {
                        // The move is consumed so that focus stays in the results when the grid
                        // asks to keep it.
                        if (nextFocusView != null && currentFocusView == null && mViewBinding.searchVideo.shouldKeepFocus()) {
                            return true
                        }
                    }
                }
                return false
            }
        })

        val presenter = SearchPresenterSelector()
        mSearchResultAdapter = ArrayObjectAdapter(presenter)
        // The view model holds this same adapter instance, so both sides work on one result list.
        mViewModel.mSearchResultAdapter = mSearchResultAdapter
        val resultClickAdapter = ItemClickBridgeAdapter(mSearchResultAdapter)
        resultClickAdapter.setOnItemClickListener(itemClickListener)
        mViewBinding.searchVideo.adapter = resultClickAdapter
    }

    private fun showShortVideoResults(result: List<SearchShortVideoModel>?) {
        // Results are appended without clearing, so successive values build up in the grid.
        result!!.let {
            if (it.isNotEmpty()) {
                it.forEach { data ->
                    mSearchResultAdapter.add(data)
                }
            }
        }
    }

    /**
     * The hot-search list is preferred, then the results; when both are empty, focus stays where
     * it is.
     */
    fun focusResults() {
        if ((mViewModel.mHotSearchAdapter?.size() ?: 0) > 0) {
            mViewBinding.hotSearch.requestFocus()
        } else if (mSearchResultAdapter.size() > 0) {
            mViewBinding.searchVideo.requestFocus()
        }
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // Both observers are tied to this activity's lifecycle and stop receiving values once it
        // is destroyed.
        mViewModel.mSearchDramaResult.observe(this, dramaResultObserve)
        mViewModel.mSearchShortVideoResult.observe(this, shortVideoObserve)
    }

    override fun setUpPage() {
        // The view model gets the binding first and the key grid then takes focus; hot data is
        // requested last, once the result adapter exists.
        mViewModel.setMViewBinding(mViewBinding)
        setupKeyBoard()
        bindSearchButtons()
        setupSearchVideo()
        mViewModel.loadHotData()
    }
}
