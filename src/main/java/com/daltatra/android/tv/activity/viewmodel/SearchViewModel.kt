/*
 * Drives a TV search screen: it loads the hot-search list, looks up drama series by title and then
 * pages short videos for the same keyword, and publishes both result sets through LiveData while
 * writing titles and lists straight into the bound views. A search starts at loadSearchData, which
 * resets paging and updates the title. A successful drama lookup then starts the short-video
 * request. After about 200 ms, the left-hand list is replaced by suggestions built from whichever
 * result set is non-empty. Clicking an entry in that list sets mNoneHotSearch to false, which
 * stops later searches from rewriting the search text or the list, and runs a new search.
 */
package com.daltatra.android.tv.activity.viewmodel

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.FocusHighlightHelper
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.MutableLiveData
import com.base.library.base.viewmodel.BaseViewModel
import com.base.library.net.common.ResponseObserver
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.reflect.TypeToken
import com.daltatra.android.tv.activity.model.HotSearchModel
import com.daltatra.android.tv.adapter.ItemClickBridgeAdapter
import com.daltatra.android.tv.databinding.ActivitySearchBinding
import com.daltatra.android.tv.fragment.model.SearchDramaSeriesModel
import com.daltatra.android.tv.fragment.model.SearchShortVideoModel
import com.daltatra.android.tv.net.ApiManager
import com.daltatra.android.tv.net.response.ListResp
import com.daltatra.android.tv.presenter.HotSearchPresenter
import com.daltatra.android.tv.utils.CountFormatter
import com.daltatra.android.tv.utils.PageUtils
import com.daltatra.android.tv.widget.BaseHistoryVerticalGridView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.HashSet
import tv.ifvod.classic.R

class SearchViewModel : BaseViewModel() {
    var mViewBinding: ActivitySearchBinding? = null

    var mHotSearchAdapter: ArrayObjectAdapter? = null
    /**
     * Only its item count is read here, for paging and for the right-hand focus move.
     */
    var mSearchResultAdapter: ArrayObjectAdapter? = null

    private var mKeyBoardItems = MutableLiveData<MutableList<String>>()
    var mSearchDramaResult = MutableLiveData<MutableList<SearchDramaSeriesModel>?>()
    var mSearchShortVideoResult = MutableLiveData<MutableList<SearchShortVideoModel>?>()
    private var mSearchDramaSeriesDisposable: Disposable? = null
    /**
     * While true, the next drama response is dropped without starting a short-video search, and
     * the flag is then reset to false.
     */
    var isClean = false
    var mKeyword = ""
    /**
     * Stays true until a list entry is clicked; while true, searches write the keyword into the
     * edit box and replace the left list with suggestions.
     */
    var mNoneHotSearch: Boolean? = true
    var mSearchCriteria = ""
    /**
     * mPage is 1-based and only moves forward through getNextOffsetPage; each short-video request
     * asks for mSize items of page mPage.
     */
    var mPage = 1
    var mSize = 20
    var mHotTitle = ""
    /**
     * Does nothing until a short-video page has arrived; otherwise it may advance mPage and fetch
     * the next page with the stored criteria.
     */
    fun getNextOffsetPage() {
        if (mSearchShortVideoResult.value.isNullOrEmpty()) {
            return
        }
        // Counts only the short-video rows by removing the drama rows from the adapter size; for
        // example, 25 rows with 5 dramas gives 20.
        val oldDataCount: Int = mSearchResultAdapter!!.size() - (mSearchDramaResult.value?.size ?: 0)
        val newTotalCount: Int = mSearchShortVideoResult.value!!.size
        if (PageUtils.hasMorePages(oldDataCount, mPage + 1, mSize, newTotalCount)) {
            mPage++
            searchShortVideo(mSearchCriteria)
        }
    }

    /**
     * Each read rebuilds the list from the string array and replaces the LiveData value, so
     * repeated reads never duplicate keys.
     */
    val keyBoardData: List<String>?
        get() {
            mKeyBoardItems.value = mutableListOf()
            val keys: Array<String> = StringUtils.getStringArray(R.array.key_board_text)
            for (key in keys) {
                mKeyBoardItems.value?.add(key)
            }
            return mKeyBoardItems.value
        }

    /**
     * Shows the server's hot list marked as hot-search entries (hotSearchType true); a null
     * response leaves the current list unchanged.
     */
    fun loadHotData() {
        ApiManager.getService()?.hotSearch?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<HotSearchModel>?, ListResp<HotSearchModel>?>() {
                override fun onSuccess(response: ListResp<HotSearchModel>?) {
                    if (response != null) {
                        mViewBinding!!.hotSearchTv.setText(StringUtils.getString(R.string.hot_search))
                        setHotPresenter(response.list, true)
                    }
                }
            })
    }

    /**
     * The page resets before the request so that paging for a new keyword starts from page 1.
     */
    fun loadSearchData(keyword: String) {
        mPage = 1
        setResultTitle(keyword)
        searchDramaSeries(keyword)
    }

    /**
     * 通过标题查询剧集
     */
    private fun searchDramaSeries(keyword: String) {
        // Cancels a drama lookup still in flight, so a slower earlier response cannot overwrite
        // results for the newer keyword.
        if (mSearchDramaSeriesDisposable != null && !mSearchDramaSeriesDisposable!!.isDisposed()) {
            mSearchDramaSeriesDisposable!!.dispose()
        }
        ApiManager.getService()?.getTitleData(keyword)?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<SearchDramaSeriesModel>?, ListResp<SearchDramaSeriesModel>?>() {
                // Clearing the handle on completion means the next search skips disposal.
                override fun onFinish() {
                    mSearchDramaSeriesDisposable = null
                }

                override fun onSubscribe(d: Disposable) {
                    mSearchDramaSeriesDisposable = d
                }

                override fun onSuccess(response: ListResp<SearchDramaSeriesModel>?) {
                    if (response != null && !isClean) {
                        // The criteria are stored only on success, so getNextOffsetPage pages the
                        // keyword whose dramas were actually shown.
                        mSearchCriteria = keyword
                        searchShortVideo(mSearchCriteria)
                        if (mNoneHotSearch!!) {
                            mViewBinding!!.hotSearchTv.setText(StringUtils.getString(R.string.search_connect))
                            if (response.list!!.size > 0) {
                                getSearchTitle(response.list!!.copyOf())
                            }
                        }
                        mSearchDramaResult.value = response.list
                    }
                    // Runs for null responses too, so a set isClean suppresses exactly one
                    // response.
                    isClean = false
                }
            })
    }

    /**
     * Shallow copy into a new list, so the delayed getSearchTitle works on a snapshot of the
     * response list.
     */
    fun <T> Collection<T>.copyOf(): Collection<T> {
        val newData: MutableList<T> = mutableListOf()
        newData.addAll(this)
        return newData
    }

    /**
     * 查询短视频
     */
    private fun searchShortVideo(keyword: String) {
        ApiManager.getService()?.searchShortVideos(keyword, mPage, mSize)?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<SearchShortVideoModel>?, ListResp<SearchShortVideoModel>?>() {
                override fun onSuccess(response: ListResp<SearchShortVideoModel>?) {
                    if (response != null) {
                        mSearchShortVideoResult.value = response.list
                        // Short videos feed the suggestion list only when no drama titles came
                        // back.
                        if ((mSearchDramaResult.value == null || mSearchDramaResult.value!!.isEmpty()) && mNoneHotSearch!!) {
                            getSearchTitle(
                                response.list!!.copyOf()
                            )
                        }
                    }
                }
            })
    }

    fun setResultTitle(keyword: String) {
        if (mNoneHotSearch!!) {
            mViewBinding!!.searchEdit.text = keyword
        }
        if (keyword.isNotEmpty()) {
            mViewBinding!!.resultTitle.visibility = View.VISIBLE
            CountFormatter.setEllipsizedText(
                mViewBinding!!.resultTitle,
                StringUtils.getString(R.string.search_result_title, keyword), mViewBinding!!.resultTitle.width, 2
            )
        } else {
            mViewBinding!!.hotSearchTv.setText(StringUtils.getString(R.string.hot_search))
            mViewBinding!!.resultTitle.visibility = View.INVISIBLE
            loadHotData()
        }
    }

    /**
     * Turns any result models into deduplicated HotSearchModel entries and shows them as non-hot
     * suggestions after a 200 ms delay on the main thread.
     */
    private fun <T> getSearchTitle(data: Collection<T>) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(object : Runnable {
            override fun run() {
                val hotSearchList: MutableList<HotSearchModel>?
                try {
                    // A Gson round trip maps fields with matching JSON names, such as title, onto
                    // HotSearchModel.
                    hotSearchList = GsonUtils.fromJson<MutableList<HotSearchModel>>(
                        GsonUtils.toJson(data),
                        HotSearchTypeToken().type
                    )
                    val filteredTitles: MutableSet<String?> = HashSet<String?>()
                    val filteredSearchList: MutableList<HotSearchModel> = mutableListOf()

                    // Keeps the first entry for each title; titles A, B, A become A, B.
                    for (model in hotSearchList!!) {
                        if (filteredTitles.add(model.title)) {
                            filteredSearchList.add(model)
                        }
                    }
                    setHotPresenter(filteredSearchList, false)
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }
            }
        }, 200)
    }

    /**
     * 热搜list
     */
    private class HotSearchTypeToken : TypeToken<List<HotSearchModel>>()

    fun setHotPresenter(data: Collection<HotSearchModel>?, hotSearchType: Boolean) {
        /**
         * Only the case where the grid finds no next view inside itself (focused set, nextFocused
         * null) is taken over; all other moves return false and keep default handling.
         */
        mViewBinding!!.hotSearch.setOnNextFocusListener(object : BaseHistoryVerticalGridView.NextFocusBackListener() {
            override fun onNextFocusBack(focused: View?, nextFocused: View?, direction: Int): Boolean {
                when (direction) {
                    View.FOCUS_LEFT -> {
                        if (focused == null || nextFocused != null) {
                            return false
                        }
                        val handler = Handler()
                        handler.postDelayed({
                            // Relies on keyBoardData having been read first; focus goes to the
                            // keyboard when it has keys, otherwise to the delete button.
                            if (mKeyBoardItems.value!!.size > 0) {
                                mViewBinding!!.keyBoard.requestFocus()
                            } else {
                                mViewBinding!!.searchDelete.requestFocus()
                            }
                        }, 100)
                        return true
                    }

                    View.FOCUS_RIGHT -> {
                        if (focused == null || nextFocused != null) {
                            return false
                        }
                        // Moves right into the results only when there are some; otherwise focus
                        // stays in this list and the event is still consumed.
                        if (mSearchResultAdapter != null && mSearchResultAdapter!!.size() > 0) {
                            mViewBinding!!.searchVideo.requestFocus()
                            return true
                        }
                        mViewBinding!!.hotSearch.requestFocus()
                        return true
                    }
                }
                return false
            }
        })
        mViewBinding!!.hotSearch.setNumColumns(1)
        val presenter = HotSearchPresenter()
        mHotSearchAdapter = ArrayObjectAdapter(presenter)
        var position = 0
        /**
         * Rankings follow iteration order from 0, so three entries get 0, 1 and 2.
         */
        for (model in data!!) {
            model.ranking = position
            model.isHotSearch = hotSearchType
            position += 1
        }
        mHotSearchAdapter!!.addAll(0, data)
        val bridgeAdapter = ItemClickBridgeAdapter(mHotSearchAdapter)
        bridgeAdapter.setItemClickListener(hotItemClick)
        FocusHighlightHelper.setupBrowseItemFocusHighlight(
            bridgeAdapter, FocusHighlight.ZOOM_FACTOR_XSMALL,
            false
        )
        mViewBinding!!.hotSearch.setAdapter(bridgeAdapter)
    }

    /**
     * Clicking the title already searched returns early, so it neither reloads nor changes the
     * highlight.
     */
    private val hotItemClick = object : ItemClickBridgeAdapter.ItemClickListener() {
        override fun onItemClicked(viewHolder: ItemBridgeAdapter.ViewHolder?) {
            if (viewHolder != null && viewHolder.item is HotSearchModel) {
                val model = viewHolder.item as HotSearchModel
                mNoneHotSearch = false
                isClean = false
                mHotTitle = if (mHotTitle.isEmpty()) {
                    model.title
                } else {
                    if (TextUtils.equals(mHotTitle, model.title)) {
                        return
                    }
                    model.title
                }
                // Marks only entries whose title matches as selected, then redraws the whole list
                // to update the highlight.
                mHotSearchAdapter?.items?.forEach { hotModel ->
                    val hotSearchModel = hotModel as HotSearchModel
                    hotSearchModel.isCurrentSelect = hotSearchModel.title == model.title
                }
                mViewBinding?.hotSearch?.adapter?.notifyDataSetChanged()
                loadSearchData(model.title)
            }
        }
    }
}
