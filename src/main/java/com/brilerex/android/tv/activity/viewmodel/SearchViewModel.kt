/*
 * Drives a TV search screen: it fills an on-screen keyboard from a string array, shows hot search
 * terms in a vertical grid, and runs a two-stage search in which a drama series query, once it
 * succeeds, starts a paged short video query. Results go out through two LiveData fields, while
 * the side list is rebuilt either from the hot term API or from deduplicated result titles.
 * mViewBinding must be assigned before any view-touching method runs, since most accesses use !!.
 * The flags mNoneHotSearch, isClean and mHotTitle decide whether the search box and side list are
 * rewritten.
 */
package com.brilerex.android.tv.activity.viewmodel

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
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.HotSearchModel
import com.brilerex.android.tv.adapter.ItemClickBridgeAdapter
import com.brilerex.android.tv.databinding.ActivitySearchBinding
import com.brilerex.android.tv.fragment.model.SearchDramaSeriesModel
import com.brilerex.android.tv.fragment.model.SearchShortVideoModel
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.net.response.ListResp
import com.brilerex.android.tv.presenter.HotSearchPresenter
import com.brilerex.android.tv.utils.NormalUtil
import com.brilerex.android.tv.utils.PageOffsetUtils
import com.brilerex.android.tv.widget.BaseHistoryVerticalGridView
import com.google.gson.reflect.TypeToken

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

class SearchViewModel:BaseViewModel(){
    /**
     * The FOCUS_LEFT handler reads this list's size with !!, so getKeyBoardData must have run
     * before the user can move focus left off the hot list.
     */
    private val mKeyBoardItems = MutableLiveData<MutableList<String>>()

    var mHotSearchAdapter:ArrayObjectAdapter?= null
    var mSearchResultAdapter: ArrayObjectAdapter?= null
    /**
     * Kept so a new drama search can cancel the one still in flight; it is cleared again in
     * onComplete.
     */
    private var mSearchDramaSeriesDisposable: Disposable? = null

    var mViewBinding: ActivitySearchBinding? = null

    var mSearchDramaResult = MutableLiveData<MutableList<SearchDramaSeriesModel>>()
    var mSearchShortVideoResult= MutableLiveData<List<SearchShortVideoModel>>()

    var mKeyword: String = ""
    /**
     * While true, the search box is overwritten with the keyword and the side list is replaced by
     * titles taken from the results; a hot term tap sets it to false.
     */
    var mNoneHotSearch: Boolean? = true
    /**
     * Keyword of the last successful drama search, reused by getNextOffsetPage so paging stays on
     * that keyword.
     */
    var mSearchCriteria: String = ""
    /**
     * One-based short video page, reset to 1 by each loadSearchData call.
     */
    var mPage: Int = 1
    var mSize: Int = 20

    /**
     * Last tapped hot term, compared in hotItemClick to ignore repeated taps on the same term.
     */
    var mHotTitle: String = ""

    /**
     * When true, the next successful drama response is dropped instead of being applied; the flag
     * is reset after that response either way.
     */
    var isClean: Boolean = false

    fun getKeyBoardData():List<String>?{
        // Each call replaces the list with a fresh one, so repeated calls do not duplicate keys.
        mKeyBoardItems.value= mutableListOf()
        val array = StringUtils.getStringArray(R.array.key_board_text)
        for (item in array) {
            mKeyBoardItems.value?.add(item)
        }
        return  mKeyBoardItems.value
    }

    fun setHotPresenter(list: Collection<HotSearchModel>?, isHotSearch: Boolean) {
        // Moving right past the grid edge (no next focus) goes to the result grid if it has items,
        // otherwise focus stays on the hot list; moving left goes to the keyboard, or to the
        // delete key when the keyboard is empty. Returning true consumes the move.
        mViewBinding?.hotSearch!!.setOnNextFocusListener(object : BaseHistoryVerticalGridView.OnNextFocusBack {
          override fun nextFocus(currentFocused: View?, nextFocus: View?, direction: Int): Boolean {
            when (direction) {
                View.FOCUS_RIGHT -> {
                    if (currentFocused != null && nextFocus == null) {
                        if (mSearchResultAdapter != null && mSearchResultAdapter!!.size() > 0) {
                            mViewBinding!!.searchVideo.requestFocus()
                        } else {
                            mViewBinding?.hotSearch!!.requestFocus()
                        }
                        return true
                    }
                }

                View.FOCUS_LEFT -> {
                    if (currentFocused != null && nextFocus == null) {
                        // The focus change waits 100 ms on the calling thread's looper instead of
                        // happening at once.
                        Handler().postDelayed({
                            if (mKeyBoardItems.value!!.size > 0) {
                                mViewBinding!!.keyBoard.requestFocus()
                            } else {
                                mViewBinding!!.searchDelete.requestFocus()
                            }
                        }, 100)
                        return true
                    }
                }
            }
            return false
          }
        })
        mViewBinding?.hotSearch!!.setNumColumns(1)
        val presenter = HotSearchPresenter()
        mHotSearchAdapter = ArrayObjectAdapter(presenter)

        // Rankings follow list order from 0, so three terms get rankings 0, 1 and 2; the list must
        // not be null.
        var index = 0
        for (item in list!!) {
            item.ranking = index
            item.isHotSearch = isHotSearch
            index++
        }

        // A new adapter is built on every call, so the previous items are replaced, not appended
        // to.
        mHotSearchAdapter!!.addAll(0, list)
        val itemBridgeAdapter = ItemClickBridgeAdapter(mHotSearchAdapter)
        itemBridgeAdapter.setOnItemClick(hotItemClick)

        FocusHighlightHelper.setupBrowseItemFocusHighlight(itemBridgeAdapter, FocusHighlight.ZOOM_FACTOR_XSMALL, false)

        mViewBinding?.hotSearch!!.adapter = itemBridgeAdapter
    }

    /**
     * 加载热门搜索数据
     */
    fun loadHotData() {
        RetrofitHelper.getApiService()?.loadHotData()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : ResponseObserver<ListResp<HotSearchModel>>() {
                    override fun onSuccess(response: ListResp<HotSearchModel>?) {
                        // A null response leaves the header and the list unchanged.
                        if (response != null) {
                            mViewBinding!!.hotSearchTv.text = StringUtils.getString(R.string.hot_search)
                            setHotPresenter(response.list, true)
                        }
                    }
                })
    }

    /**
     * 设置搜索结果标题
     */
    fun setResultTitle(keyword: String) {
        // The box is echoed only for typed searches, not for hot term taps.
        if (mNoneHotSearch!!) {
            mViewBinding?.searchEdit!!.text = keyword
        }
        // A non-empty keyword shows the result title, shortened to two lines at the view's current
        // width. An empty keyword hides the title and reloads hot terms instead.
        if (keyword.isNotEmpty()) {
            mViewBinding?.resultTitle!!.visibility = View.VISIBLE
            NormalUtil.ellipsizeString(mViewBinding?.resultTitle!!, StringUtils.getString(R.string.search_result_title, keyword), mViewBinding?.resultTitle!!.width, 2)
        } else {
            mViewBinding!!.hotSearchTv.text = StringUtils.getString(R.string.hot_search)
            mViewBinding?.resultTitle!!.visibility = View.INVISIBLE
            loadHotData()
        }
    }

    /**
     * 搜索
     */
    fun loadSearchData(keyword: String) {
        mPage = 1
        setResultTitle(keyword)
        searchDramaSeries((keyword))
    }

    /**
     * 搜索选剧
     */
    private fun searchDramaSeries(keyword: String) {
        // Cancelling the pending request stops a slower, older search from overwriting the newer
        // results.
        if (mSearchDramaSeriesDisposable != null && !mSearchDramaSeriesDisposable!!.isDisposed) {
            mSearchDramaSeriesDisposable!!.dispose()
        }
        RetrofitHelper.getApiService()?.getSearchList(keyword)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : ResponseObserver<ListResp<SearchDramaSeriesModel>>() {
                    override fun onSubscribe(d: Disposable) {
                        mSearchDramaSeriesDisposable = d
                    }

                    override fun onSuccess(response: ListResp<SearchDramaSeriesModel>?) {
                        // The short video search starts only after this call succeeds, so a failed
                        // drama search also leaves short video results unchanged.
                        if (response != null && !isClean) {
                            mSearchCriteria = keyword
                            searchShortVideo(mSearchCriteria)
                            if (mNoneHotSearch!!) {
                                mViewBinding!!.hotSearchTv.text = StringUtils.getString(R.string.search_connect)
                                if (response.list!!.size > 0) {
                                    // A copy is handed over because the titles are read 200 ms
                                    // later.
                                    getSearchTitle(response.list!!.copyOf())
                                }
                            }
                            mSearchDramaResult.value = response.list
                        }
                        // Reset even when the response was dropped, so only one response is
                        // skipped.
                        isClean = false
                    }

                    override fun onComplete() {
                        super.onComplete()
                        mSearchDramaSeriesDisposable = null
                    }
                })
    }

    /**
     * Copies the elements into a new ArrayList.
     */
    fun <T> Collection<T>.copyOf(): Collection<T> {
        val result = ArrayList<T>()
        result.addAll(this)
        return result
    }

    /**
     * A Gson round trip turns any result type into HotSearchModel, keeping only the fields both
     * share. Titles are then deduplicated, keeping the first: A, B, A gives A, B. The list is
     * shown with isHotSearch false after a 200 ms delay on the main looper.
     */
    private fun <T> getSearchTitle(list: Collection<T>) {
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                val json = GsonUtils.toJson(list)
                val dataList: List<HotSearchModel> = GsonUtils.fromJson(json, object : TypeToken<List<HotSearchModel>?>() {}.type)
                val hashSet: MutableSet<String> = HashSet()
                val hotDataList: MutableList<HotSearchModel> = mutableListOf()
                for (item in dataList) {
                    if (hashSet.add(item.title)) {
                        hotDataList.add(item)
                    }
                }
                setHotPresenter(hotDataList, false)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }, 200)
    }

    /**
     * 搜索短视频
     */
    private fun searchShortVideo(keyword: String) {
        // Page and size come from the fields, so getNextOffsetPage advances mPage before calling
        // this.
        RetrofitHelper.getApiService()?.getSmallVideo(keyword, mPage, mSize)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<SearchShortVideoModel>>() {
                override fun onSuccess(response: ListResp<SearchShortVideoModel>?) {
                    if (response != null) {
                        // Each response replaces the value with just that page rather than adding
                        // to the earlier ones.
                        mSearchShortVideoResult.value = response.list
                        // When the drama search found nothing, the side list is built from the
                        // short video titles instead.
                        if (mSearchDramaResult.value.isNullOrEmpty() && mNoneHotSearch!!) {
                            getSearchTitle(response.list!!.copyOf())
                        }
                    }
                }
            })
    }

    /**
     * 根据当前位置判断是否加载下一页短视频
     */
    fun getNextOffsetPage() {
        // Passes the short video count in the result adapter (total minus drama items), the next
        // page, the page size and the size of the last page. For example, 25 items with 5 dramas
        // gives 20, page 2, size 20. PageOffsetUtils.isQuestLoadPage decides from these whether to
        // fetch.
        if (mSearchDramaResult.value != null) {
            if (!mSearchShortVideoResult.value.isNullOrEmpty()) {
                if (PageOffsetUtils.isQuestLoadPage(
                        mSearchResultAdapter!!.size() - mSearchDramaResult.value!!.size,
                        mPage + 1,
                        mSize,
                        mSearchShortVideoResult.value!!.size
                    )
                ) {
                    mPage += 1
                    searchShortVideo(mSearchCriteria)
                }
            }
        }
    }

    /**
     * Tapping a hot term marks the search as not typed, highlights that term and searches it.
     */
    private val hotItemClick = object : ItemClickBridgeAdapter.OnItemClick {
        override fun onItemClick(viewHolder: ItemBridgeAdapter.ViewHolder?) {
            val item = viewHolder?.item
            if (item is HotSearchModel) {
                mNoneHotSearch = false
                isClean = false

                // 首次点击直接记录
                if (mHotTitle.isEmpty()) {
                    mHotTitle = item.title
                } else {
                    // 重复点击同一热词不再搜索
                    if (TextUtils.equals(mHotTitle, item.title)) {
                        return
                    }
                    mHotTitle = item.title
                }
                // Every item is cast to HotSearchModel and only the tapped title is flagged as
                // selected.
                mHotSearchAdapter?.unmodifiableList<Any>()?.forEach {
                    it as HotSearchModel
                    it.isCurrentSelect = it.title == item.title
                }
                // Rebinds the grid so the new selection flags are drawn.
                mViewBinding?.hotSearch?.adapter?.notifyDataSetChanged()
                loadSearchData(item.title)
            }
        }
    }
}
