/*
 * Drives a TV search screen where an on-screen keyboard grid builds a keyword kept in
 * SearchViewModel, and each key press or delete runs a new search. Results come back through two
 * LiveData observers into one ArrayObjectAdapter, which the view model also holds. Drama results
 * replace the adapter's contents and short-video results are appended after them.
 * setSearchPresenter assigns the lateinit mSearchResultAdapter, and the delete, clear, focus and
 * observer callbacks all read it. Focus listeners on the keyboard and result grids send D-pad
 * moves that leave an edge to the hot-search list, the keyboard or the results.
 */
package com.brilerex.android.tv.activity.ui

import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlightHelper
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import com.base.library.base.activity.BaseActivity
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.android.tv.activity.viewmodel.SearchViewModel
import com.brilerex.android.tv.adapter.ItemClickBridgeAdapter
import com.brilerex.android.tv.databinding.ActivitySearchBinding
import com.brilerex.android.tv.fragment.model.SearchDramaSeriesModel
import com.brilerex.android.tv.fragment.model.SearchShortVideoModel
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.presenter.KeyBoardPresenter
import com.brilerex.android.tv.presenter.RowItemPresenter
import com.brilerex.android.tv.presenter.selector.SearchPresenterSelector
import com.brilerex.android.tv.utils.Constants
import com.brilerex.android.tv.widget.BaseHistoryVerticalGridView

class SearchActivity : BaseActivity<SearchViewModel, ActivitySearchBinding>() {

    private lateinit var mBindSearchView: ActivitySearchBinding

    private lateinit var mSearchResultAdapter: ArrayObjectAdapter
    /**
     * Column count of the result grid; it also sets the paging threshold and the padding rule in
     * setDramaSeriesData.
     */
    private var mSearResultColumn = 2
    private var mKeyBoardColumn = 6
    private var mSpace15 = 15f


    /**
     * Keeps the inflated binding in mBindSearchView as well as returning it.
     */
    override fun getBinding(): ActivitySearchBinding {
        mBindSearchView = ActivitySearchBinding.inflate(layoutInflater)
        return mBindSearchView
    }

    override fun setUpPage() {
        mBindSearchView = mViewBinding // BaseActivity inflates the binding itself and never calls getBinding() here
        mViewModel.mViewBinding = mViewBinding
        setKeyBoardPresenter()
        setClickListener()
        setSearchPresenter()

        // Runs after both grids and the shared result adapter are set up.
        mViewModel.loadHotData()
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // Drama results clear the adapter first, and short-video results add to whatever is
        // already there.
        mViewModel.mSearchDramaResult.observe(this, this::setDramaSeriesData)
        mViewModel.mSearchShortVideoResult.observe(this, this::setShortVideoData)
    }


    private fun setKeyBoardPresenter() {
        mBindSearchView.keyBoard.setOnNextFocusListener(object : BaseHistoryVerticalGridView.OnNextFocusBack {
            // Returning true consumes the move. Only a right move with no next view is redirected
            // through hotRightFocus; every other case returns false so the grid's default focus
            // search runs.
            override fun nextFocus(currentFocused: View?, nextFocus: View?, direction: Int): Boolean {
                if (direction == View.FOCUS_RIGHT) {
                    if (currentFocused != null) {
                        if (nextFocus == null) {//最右边
                            hotRightFocus()
                            return true
                        }
                    }
                }
                return false
            }
        })
        mBindSearchView.keyBoard.setNumColumns(mKeyBoardColumn)
        mBindSearchView.keyBoard.setVerticalSpacing(SizeUtils.dp2px(mSpace15))
        val arrayObjectAdapter = ArrayObjectAdapter(KeyBoardPresenter())
        val itemBridgeAdapter = ItemClickBridgeAdapter(arrayObjectAdapter)
        itemBridgeAdapter.setOnItemClick(object : ItemClickBridgeAdapter.OnItemClick {
            override fun onItemClick(viewHolder: ItemBridgeAdapter.ViewHolder?) {
                val holder = viewHolder?.viewHolder
                if (holder is KeyBoardPresenter.KeyHolder) {
                    val key = holder.keyName.text.toString().trim()
                    // When mNoneHotSearch is false, the keyword is emptied before the key is
                    // added, so typing starts a new keyword instead of extending the current one.
                    if (!mViewModel.mNoneHotSearch!!) {
                        mViewModel.mKeyword = ""
                    }
                    // keyword is capped at 15 characters
                    if (mViewModel.mKeyword.length == 15) {
                        // At the limit the key is ignored and no search runs.
                        return
                    }
                    mViewModel.mHotTitle = ""
                    // The key is appended and the whole keyword is searched, so with keyword "AB"
                    // pressing "C" searches "ABC". The flags mark the search as typed and the
                    // result list as not cleared.
                    mViewModel.mKeyword += key
                    mViewModel.mNoneHotSearch = true
                    mViewModel.isClean = false
                    mViewModel.loadSearchData(mViewModel.mKeyword)
                }
            }
        })
        FocusHighlightHelper.setupBrowseItemFocusHighlight(itemBridgeAdapter, 4, false)
        mBindSearchView.keyBoard.setAdapter(itemBridgeAdapter)

        val keyBoardData = mViewModel.getKeyBoardData() ?: return
        arrayObjectAdapter.addAll(0, keyBoardData)
        mBindSearchView.keyBoard.setSelectedPosition(0)
        mBindSearchView.keyBoard.requestFocus()

    }

    private fun setClickListener() {

        mBindSearchView.searchDelete.setOnClickListener {
            // Removes the last character, so "ABC" becomes "AB" and searches again. Deleting the
            // last remaining character sets isClean, blanks the result title and empties the
            // adapter instead of searching.
            val length: Int = mViewModel.mKeyword.length
            if (length == 0) {
                return@setOnClickListener
            }
            mViewModel.mHotTitle = ""
            mViewModel.mNoneHotSearch = true
            mViewModel.mKeyword = mViewModel.mKeyword.substring(0, mViewModel.mKeyword.length - 1)
            if (mViewModel.mKeyword.isNotEmpty()) {
                mViewModel.loadSearchData(mViewModel.mKeyword)
            } else {
                mViewModel.isClean = true
                mViewModel.setResultTitle("")
                mSearchResultAdapter.clear()
            }
        }

        // Unlike delete, this resets the flags, title and results even when the keyword is already
        // empty.
        mBindSearchView.searchClear.setOnClickListener {
            if (mViewModel.mKeyword.isNotEmpty()) {
                mViewModel.mKeyword = ""
            }
            mViewModel.mHotTitle = ""
            mViewModel.isClean = true
            mViewModel.mNoneHotSearch = true
            mViewModel.setResultTitle("")
            mSearchResultAdapter.clear()
        }

    }


    private fun setSearchPresenter() {
        //搜索结果
        mBindSearchView.searchVideo.setVisibility(View.VISIBLE)
        mBindSearchView.searchVideo.setVerticalSpacing(SizeUtils.dp2px(mSpace15))
        mBindSearchView.searchVideo.setHorizontalSpacing(SizeUtils.dp2px(mSpace15))
        mBindSearchView.searchVideo.setNumColumns(mSearResultColumn)
        // load the next page when the selection nears the end of the results
        mBindSearchView.searchVideo.setOnChildSelectedListener { parent, view, position, id ->
            if ((mSearchResultAdapter.size() - position) <= (mSearResultColumn * 2) && (position != -1)) {
                mViewModel.getNextOffsetPage()
            }
        }
        mBindSearchView.searchVideo.setOnNextFocusListener(object : BaseHistoryVerticalGridView.OnNextFocusBack {
            override fun nextFocus(currentFocused: View?, nextFocus: View?, direction: Int): Boolean {
                when (direction) {
                    View.FOCUS_LEFT -> {
                        // At the left edge, focus goes to the hot-search list if it has items,
                        // otherwise to the keyboard.
                        if (nextFocus == null) {//最左边
                            if (mViewModel.mHotSearchAdapter != null && mViewModel.mHotSearchAdapter!!.size() > 0) {
                                mBindSearchView.hotSearch.requestFocus()// HotSearch
                            } else {
                                mBindSearchView.keyBoard.requestFocus()// keyBoard
                            }
                            return true
                        }
                    }

                    View.FOCUS_DOWN -> {
                        if (currentFocused != null) {
                            if (nextFocus == null) {//最下面
                                // At the bottom edge the move is consumed only on the last item,
                                // which keeps focus inside the grid. Otherwise it falls through to
                                // return false.
                                if (mBindSearchView.searchVideo.isLastItem) {
                                    return true
                                }
                            }
                        }
                    }
                }
                return false
            }
        })

        val searchPresenterSelector = SearchPresenterSelector()
        mSearchResultAdapter = ArrayObjectAdapter(searchPresenterSelector)
        // The view model gets this same adapter instance, so its changes show directly in this
        // grid.
        mViewModel.mSearchResultAdapter = mSearchResultAdapter
        val itemBridgeAdapter = ItemClickBridgeAdapter(mSearchResultAdapter)
        itemBridgeAdapter.setOnItemClickListener(searchResultItemClick)
        mBindSearchView.searchVideo.setAdapter(itemBridgeAdapter)

    }

    /**
     * Prefers the hot-search list and falls back to the results only when they have items. If both
     * are empty, focus stays on the keyboard because the caller has already consumed the move.
     */
    fun hotRightFocus() {
        if (mViewModel.mHotSearchAdapter != null && mViewModel.mHotSearchAdapter!!.size() > 0) {
            mBindSearchView.hotSearch.requestFocus()
        } else if (mSearchResultAdapter.size() > 0) {
            mBindSearchView.searchVideo.requestFocus()
        }
    }

    /**
     * Clicks on other holder types or on items that are not VideoModel are ignored.
     */
    private val searchResultItemClick = OnItemViewClickedListener { itemViewHolder, item, rowViewHolder, row ->
        if (itemViewHolder is RowItemPresenter.RowItemHolder) {
            if (item !is VideoModel) {
                return@OnItemViewClickedListener
            }
            // video type 3 is a short video
            if (item.videoType != Constants.VIDEO_SHORT) {
                VideoDetailActivity.startVideoDetail(itemViewHolder.view.context, item)
            } else {
                ShortVideoDetailActivity.startShortDetail(itemViewHolder.view.context, item)
            }
        }
    }

    /**
     * Replaces the current results with the drama list. This list is mutated, because a padding
     * item may be added to it.
     */
    private fun setDramaSeriesData(items: MutableList<SearchDramaSeriesModel>) {
        if (mSearchResultAdapter.size() > 0) {
            mSearchResultAdapter.clear()
        }
        if (items.isNotEmpty()) {
            //如果电视剧没填充满两列
            if ((items.size % mSearResultColumn) > 0) {
                val dramaSeriesModel = SearchDramaSeriesModel()
                dramaSeriesModel.isVisibility = false
                items.add(dramaSeriesModel)
            }
            for (searchDramaSeriesModel in items) {
                mSearchResultAdapter.add(searchDramaSeriesModel)
            }
        }
    }

    /**
     * Appends after any drama items already in the adapter. An empty list leaves the adapter
     * unchanged.
     */
    private fun setShortVideoData(items: List<SearchShortVideoModel>) {
        if (items.isNotEmpty()) {
            for (searchShortVideoModel in items) {
                mSearchResultAdapter.add(searchShortVideoModel)
            }
        }
    }
}
