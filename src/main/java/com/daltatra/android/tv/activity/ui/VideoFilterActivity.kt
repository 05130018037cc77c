/*
 * Lets the user narrow one category's videos through filter rows and shows the matches in a paged
 * result grid. start reads a category id and preselected filter ids from the clicked item and
 * passes both in the intent. setUpPage requests the filter items; when they arrive, the rows are
 * bound and results are fetched for selectIds. Clicking a filter view refetches with the currently
 * selected ids. Pages either replace or extend resultAdapter, depending on mViewModel.isFirstPage.
 * The app bar holding the filters collapses or expands as focus moves between the filter rows and
 * the grid.
 */
package com.daltatra.android.tv.activity.ui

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
import com.google.android.material.appbar.AppBarLayout
import com.daltatra.android.tv.activity.model.FilterResponseModel
import com.daltatra.android.tv.activity.viewmodel.VideoFilterViewModel
import com.daltatra.android.tv.adapter.ItemClickBridgeAdapter
import com.daltatra.android.tv.databinding.ActivityVideoFilterBinding
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.presenter.RowItemPresenter
import com.daltatra.android.tv.utils.CardSizeHelper
import com.daltatra.android.tv.utils.FilterUtils
import com.daltatra.android.tv.widget.BaseHistoryVerticalGridView
import focus.FocusOutListener
import kotlin.math.abs
import org.json.JSONObject
import tv.ifvod.classic.R

class VideoFilterActivity : BaseActivity<VideoFilterViewModel, ActivityVideoFilterBinding>(),
    View.OnClickListener, FocusOutListener {
    /**
     * Holds the filter id string last used for a request; it starts from the intent extra and is
     * replaced on each fetch started by a filter click.
     */
    private var selectIds: String = ""
    private var resultAdapter: ArrayObjectAdapter? = null
    /**
     * Recreated on every filter-row emission; until the first emission it is null, so
     * fetchFilterResult does nothing.
     */
    private var filterUtils: FilterUtils? = null

    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.mFilterRow.observe(this) {
            // The it!! throws if the view model posts null. After the rows are bound, results for
            // the current selectIds are requested without the second argument that
            // fetchFilterResult passes.
            bindFilters(it!!)
            mViewModel.getFilterResult(selectIds)
        }
        mViewModel.mPageResult.observe(this) {
            mViewBinding.loading.footerLoading.visibility = View.GONE
            // On a first page, focus moves to the grid 500 ms later only when the grid was empty
            // and the new page has items; the old items are cleared afterwards.
            if (mViewModel.isFirstPage) {
                if (resultAdapter!!.size() == 0 && it.size > 0) {
                    Handler(Looper.getMainLooper())
                        .postDelayed({
                            mViewBinding.resultGrid.requestFocus()
                        }, 500)
                }
                resultAdapter?.clear()
            }
            // Inserting at items.size means a first page, coming after the clear, replaces the
            // list, while later pages extend it.
            resultAdapter?.addAll(resultAdapter!!.items.size, it)
            // An empty list after the update re-expands the filter bar so the filters can be
            // changed, and shows the placeholder.
            if (resultAdapter != null && resultAdapter!!.items != null && resultAdapter!!.items.isEmpty()) {
                mViewBinding.filterParent.setExpanded(true)
                mViewBinding.emptyContainer.empty.visibility = View.VISIBLE
            } else {
                mViewBinding.emptyContainer.empty.visibility = View.GONE
            }
        }
    }

    override fun onClick(v: View?) {
        // Every click coming from a filter view triggers a refetch, whichever view was clicked.
        fetchFilterResult()
    }

    private fun fetchFilterResult() {
        val ids = filterUtils?.getSelectedIds()
        // Nothing happens when the utils are not created yet or return null ids.
        if (ids != null) {
            mViewModel.showLoading()
            selectIds = ids
            mViewModel.getFilterResult(selectIds, true)
            showSelectedNames(filterUtils?.getSelectedNames())
        }
    }

    private fun bindFilters(filters: List<FilterResponseModel>) {
        filterUtils = FilterUtils()
        filterUtils?.initFilterView(
            mViewBinding.rcyFilter,
            filters,
            selectIds,
            this,
            this
        )
        showSelectedNames(filterUtils?.getSelectedNames())
    }

    private fun showSelectedNames(names: String?) {
        mViewBinding.filterSelectName.text =
            Html.fromHtml(StringUtils.getString(R.string.filter_select_items, names))
    }

    override fun setUpPage() {
        // A missing extra becomes an empty string; without a category id, getFilterItems is never
        // called.
        selectIds = intent.getStringExtra(EXTRA_SELECT_IDS) ?: ""
        intent.getStringExtra(EXTRA_CATEGORY_ID)
            ?.let { mViewModel.getFilterItems(it) }
        mViewBinding.filterParent.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                val totalScrollRange = mViewBinding.filterParent.totalScrollRange
                // Hides the bar once it is fully collapsed. For example, with a range of 300, an
                // offset of -300 hides it and -299 shows it again.
                if (abs(verticalOffset) >= totalScrollRange) {
                    mViewBinding.filterParent.visibility = View.INVISIBLE
                } else {
                    mViewBinding.filterParent.visibility = View.VISIBLE
                }
            })
        setUpResultGrid()
    }

    private fun setUpResultGrid() {
        mViewBinding.resultGrid.setOnNextFocusListener(object :
            BaseHistoryVerticalGridView.OnNextFocusListener {
            override fun onNextFocusBack(focused: View?, nextFocus: View?, direction: Int): Boolean {
                // Returning false leaves the normal focus search untouched; the only side effect
                // is that pressing down from the last rows collapses the filters.
                if (direction == View.FOCUS_DOWN && focused != null && nextFocus == null) {
                    // 未下一级焦点，说明已经是最后一个 view
                    if (mViewBinding.resultGrid.isInLastRows()) {
                        showResults()
                    }
                }
                return false
            }
        })
        mViewBinding.resultGrid.focusScrollStrategy =
            BaseGridView.FOCUS_SCROLL_ALIGNED
        // The two card parameter sets differ only in the ratio helper, and RowItemPresenter
        // receives both.
        val gridCardParams = CardSizeHelper.createGridCardParams(
            60,
            60,
            6f,
            24,
            CardSizeHelper.getRatio4To7()
        )
        val rowCardParams =
            CardSizeHelper.createCardParams(60, 60, 6f, 24, CardSizeHelper.getRatio3To4())
        val rowPresenter = RowItemPresenter(rowCardParams, gridCardParams)
        resultAdapter = ArrayObjectAdapter(rowPresenter)
        val adapter = ItemClickBridgeAdapter(resultAdapter)
        adapter.setOnItemClickListener { _, item, _, _ ->
            VideoDetailActivity.launch(
                this@VideoFilterActivity,
                item as VideoModel
            )
        }
        mViewBinding.resultGrid.adapter = adapter
        mViewBinding.resultGrid.addOnChildViewHolderSelectedListener(object :
            OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(
                parent: RecyclerView,
                child: RecyclerView.ViewHolder?,
                position: Int,
                subposition: Int
            ) {
                // Request the next page when close to the end of the results
                if (resultAdapter!!.size() > 12
                    && (resultAdapter!!.size() - position) < 12
                ) {
                    // The Boolean from getFilterResult decides whether the footer spinner shows,
                    // and the page observer hides it again. For example, with 30 items, position
                    // 19 gives 11 < 12 and requests a page, while position 18 gives 12 and does
                    // not. A list of 12 or fewer items never pages.
                    if (mViewModel.getFilterResult(selectIds)) {
                        mViewBinding.loading.footerLoading.visibility = View.VISIBLE
                    } else {
                        mViewBinding.loading.footerLoading.visibility = View.GONE
                    }
                }
            }
        })
    }

    fun showResults() {
        // The filter bar collapses only when there are results, so an empty grid leaves the
        // filters reachable.
        if ((resultAdapter?.size() ?: 0) > 0) {
            mViewBinding.filterParent.setExpanded(false)
            mViewBinding.filterSelectItems.visibility = View.VISIBLE
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (mViewBinding.resultGrid.hasFocus()) {
            // Pressing down from positions 0–5 collapses the filters; pressing up from any
            // position below 12 re-expands them and hides the selected-names bar.
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && mViewBinding.resultGrid.selectedPosition < 6) {
                showResults()
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && mViewBinding.resultGrid.selectedPosition < 12) {
                mViewBinding.filterParent.setExpanded(true)
                mViewBinding.filterSelectItems.visibility = View.GONE
            }
        }
        // The key is always passed on to super, so focus still moves after these layout changes.
        return super.onKeyDown(keyCode, event)
    }

    // Moves focus from the filter rows to the result area
    override fun onFocusOut(): Boolean {
        mViewBinding.filterResult.requestFocus()
        return true
    }

    companion object {
        private const val EXTRA_SELECT_IDS = "selectIds"
        private const val EXTRA_CATEGORY_ID = "categoryId"

        fun start(context: Context, clickItem: VideoModel) {
            // Without a category id the activity is not opened.
            if (clickItem.categoryId.isNullOrEmpty()) {
                return
            }
            val categoryId = clickItem.categoryId
            // parameter is read as JSON with an ids field. A missing field yields an empty string,
            // and text that is not valid JSON is passed through unchanged as the ids.
            val selectIds = if (clickItem.parameter.isNullOrEmpty()) {
                ""
            } else {
                try {
                    val obj = JSONObject(clickItem.parameter)
                    obj.optString("ids")
                } catch (e: Exception) {
                    e.printStackTrace()
                    clickItem.parameter
                }
            }
            val intent = Intent(context, VideoFilterActivity::class.java)
            intent.putExtra(EXTRA_CATEGORY_ID, categoryId)
            intent.putExtra(EXTRA_SELECT_IDS, selectIds)
            context.startActivity(intent)
        }
    }
}
