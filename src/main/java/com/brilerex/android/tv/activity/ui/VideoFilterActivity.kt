/*
 * Shows a TV screen where the user picks filter options for one category and browses a paged grid
 * of matching videos. startFilter launches it with a category id and preselected ids as extras,
 * and setUpPage reads them and asks the view model for the filter rows. When the rows arrive, the
 * observer builds the filter list through FilterUtils and requests the first page of results.
 * Pages then come back through mPageResult and fill mResultAdapter. mSelectedIds is shared state:
 * it seeds the filter UI, goes with every result request, and is replaced when a filter is
 * clicked.
 */
package com.brilerex.android.tv.activity.ui

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.KeyEvent
import android.view.View

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView

import com.base.library.base.activity.BaseActivity
import com.blankj.utilcode.util.StringUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.FilterResponseModel
import com.brilerex.android.tv.activity.viewmodel.VideoFilterViewModel
import com.brilerex.android.tv.adapter.ItemClickBridgeAdapter
import com.brilerex.android.tv.databinding.ActivityVideoFilterBinding
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.presenter.RowItemPresenter
import com.brilerex.android.tv.utils.FilterUtils
import com.brilerex.android.tv.utils.VideoListStyleUtil
import com.brilerex.android.tv.widget.BaseHistoryVerticalGridView
import com.google.android.material.appbar.AppBarLayout

import org.json.JSONObject

import kotlin.math.abs

class VideoFilterActivity :
    BaseActivity<VideoFilterViewModel, ActivityVideoFilterBinding>(),
    View.OnClickListener {

    /**
     * Starts as the SELECT_IDS extra (empty if absent) and is only replaced in getSelectedResult;
     * both the first request and every later page request send it.
     */
    private var mSelectedIds: String = ""
    /**
     * Created in setUpResult at the end of setUpPage; the page observer and the selection listener
     * use it with !!, so setUpResult must have run before any page arrives.
     */
    private var mResultAdapter: ArrayObjectAdapter? = null
    /**
     * Null until filter rows arrive, so a click before that finds no ids and does nothing; it is
     * replaced by a new instance each time rows arrive.
     */
    private var mFilterUtils: FilterUtils? = null

    override fun getBinding(): ActivityVideoFilterBinding {
        return ActivityVideoFilterBinding.inflate(layoutInflater)
    }

    override fun initDataObserver() {
        super.initDataObserver()

        // The first result request waits for the filter rows, so the rows are drawn with the
        // launch ids before any results come back.
        mViewModel.mFilterRow.observe(this, {
            setFilters(it)
            mViewModel.getFilterResult(mSelectedIds)
        })

        mViewModel.mPageResult.observe(this, {
            mViewBinding.loading.footerLoading.visibility = View.GONE
            // On the first page the old results are cleared before appending, so a new filter
            // choice replaces the grid; later pages are only appended.
            if (mViewModel.isFirstPage()) {
                // Focus moves into the grid only when it goes from empty to having results, and
                // only after a 500 ms delay on the main thread.
                if (mResultAdapter!!.size() == 0 && it.size > 0) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        mViewBinding.resultGrid.requestFocus()
                    }, 500)
                }
                mResultAdapter?.clear()
            }

            // New items go after the existing ones; for example, with 24 held and 12 arriving,
            // they take positions 24 to 35.
            mResultAdapter?.addAll(mResultAdapter?.size() ?: 0, it)

            // An empty result also expands the filter bar, so the filters stay reachable while the
            // empty view is shown.
            val showEmpty = mResultAdapter?.size() == 0 && mResultAdapter != null
            if (showEmpty) {
                mViewBinding.filterParent.setExpanded(true)
                mViewBinding.emptyContainer.empty.visibility = View.VISIBLE
            } else {
                mViewBinding.emptyContainer.empty.visibility = View.GONE
            }
        })
    }


    override fun setUpPage() {
        mSelectedIds = intent.getStringExtra(SELECT_IDS) ?: ""
        intent.getStringExtra(CATEGORY_ID)?.also {
            mViewModel.getFilterItems(it)
        }

        mViewBinding.filterParent.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (abs(verticalOffset) >= mViewBinding.filterParent.totalScrollRange) {
                mViewBinding.filterParent.visibility = View.INVISIBLE
            } else {
                mViewBinding.filterParent.visibility = View.VISIBLE
            }
        })

        setUpResult()
    }

    private fun setUpResult() {
        mViewBinding.resultGrid.setOnNextFocusListener(object :
            BaseHistoryVerticalGridView.OnNextFocusBack {
            override fun nextFocus(
                currentFocused: View?,
                nextFocus: View?,
                direction: Int
            ): Boolean {
                // A down press that finds no next view collapses the filters only when the grid
                // reports it is on its last item.
                if (direction == View.FOCUS_DOWN && currentFocused != null && nextFocus == null) {
                    if (mViewBinding.resultGrid.isLastItem) {
                        transitionToEnd()
                    }
                }
                return false
            }
        })
        mViewBinding.resultGrid.setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ALIGNED)


        // The image layout and the item layout use the same size arguments and differ only in
        // their scale.
        val detailsPresenter = RowItemPresenter(
            VideoListStyleUtil.computeItemImageLayout(
                60, 60, 6f, 24, VideoListStyleUtil.normalImageScale
            ), VideoListStyleUtil.computeItemLayout(
                60, 60, 6f, 24, VideoListStyleUtil.normalItemScale
            )
        )
        mResultAdapter = ArrayObjectAdapter(detailsPresenter)
        val mAdapter = ItemClickBridgeAdapter(mResultAdapter)
        // The cast holds because the adapter is filled only from mPageResult lists.
        mAdapter.setOnItemClickListener { itemViewHolder, item, rowViewHolder, row ->
            VideoDetailActivity.startVideoDetail(this, item as VideoModel)
        }
        mViewBinding.resultGrid.adapter = mAdapter

        mViewBinding.resultGrid.addOnChildViewHolderSelectedListener(object :
            OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(
                parent: RecyclerView,
                child: RecyclerView.ViewHolder?,
                position: Int,
                subposition: Int
            ) {
                // Request the next page once fewer than 12 items remain after the selection
                if (mResultAdapter!!.size() > 12 && mResultAdapter!!.size() - position < 12) {
                    // The view model's Boolean decides the footer spinner. For example, with 36
                    // items, selecting position 26 leaves 10 < 12 and asks for more; a list of 12
                    // or fewer items never triggers paging here.
                    if (mViewModel.getFilterResult(mSelectedIds)) {
                        mViewBinding.loading.footerLoading.visibility = View.VISIBLE
                    } else {
                        mViewBinding.loading.footerLoading.visibility = View.GONE
                    }
                }
            }
        })
    }


    private fun setFilters(filterList: List<FilterResponseModel>) {
        // The activity itself is passed as the click listener, so filter clicks reach onClick and
        // then getSelectedResult.
        mFilterUtils = FilterUtils()
        mFilterUtils?.setFilterResponse(mViewBinding.rcyFilter, filterList, mSelectedIds, this)
        setSelectResult(mFilterUtils?.getSelectResult())
    }

    /**
     * A null from FilterUtils leaves the ids and the grid unchanged. Otherwise it shows loading,
     * stores the new ids, requests results and refreshes the summary line.
     */
    private fun getSelectedResult() {
        val selectResult = mFilterUtils?.getSelectedIds()
        if (selectResult != null) {
            mViewModel.showLoading()
            mSelectedIds = selectResult
            mViewModel.getFilterResult(selectResult, true)
            setSelectResult(mFilterUtils?.getSelectResult())
        }
    }

    private fun setSelectResult(selectResult: String?) {
        // The summary is formatted into a string resource and then parsed as HTML before it is
        // shown.
        mViewBinding.filterSelectName.text = Html.fromHtml(
            StringUtils.getString(R.string.filter_select_items, selectResult)
        )
    }

    /**
     * The filters collapse only when there are results, so an empty grid keeps them open.
     */
    fun transitionToEnd() {
        if ((mResultAdapter?.size() ?: 0) > 0) {
            mViewBinding.filterParent.setExpanded(false)
            mViewBinding.filterSelectItems.visibility = View.VISIBLE
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (mViewBinding.resultGrid.hasFocus()) {
            // Down from positions 0 to 5 collapses the filters, and up from positions 0 to 11
            // expands them and hides the selected-items line. The key is always passed to super,
            // so normal navigation still happens.
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && mViewBinding.resultGrid.selectedPosition < 6) {
                transitionToEnd()
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && mViewBinding.resultGrid.selectedPosition < 12) {
                mViewBinding.filterParent.setExpanded(true)
                mViewBinding.filterSelectItems.visibility = View.GONE
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onClick(v: View?) {
        getSelectedResult()
    }

    companion object {
        const val CATEGORY_ID = "categoryId"
        const val SELECT_IDS = "selectIds"

        fun startFilter(context: Context, clickItem: VideoModel) {
            // Without a category id the screen is not opened at all.
            if (clickItem.categoryId.isNullOrEmpty()) {
                return
            }

            val categoryId = clickItem.categoryId

            // parameter is read as JSON and its "ids" field is used, which optString gives as ""
            // when missing; if parsing throws, the raw parameter string is used as the ids
            // instead.
            val selectedIds = if (clickItem.parameter.isNullOrEmpty()) {
                ""
            } else {
                try {
                    JSONObject(clickItem.parameter).optString("ids")
                } catch (e: Exception) {
                    e.printStackTrace()
                    clickItem.parameter!!
                }
            }

            val intent = Intent(context, VideoFilterActivity::class.java).apply {
                putExtra(CATEGORY_ID, categoryId)
                putExtra(SELECT_IDS, selectedIds)
            }
            context.startActivity(intent)
        }
    }
}
