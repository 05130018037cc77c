/*
 * Provides a base activity that shows a pull-to-refresh, load-more list backed by a
 * RefreshViewModel. The view model's requestResult drives everything: LOADING shows a loader only
 * while the list is empty, SUCCESS merges the page into the shared data list and decides whether
 * more pages exist, and FAILED either closes the refresh header or footer or shows a retry page.
 * The same list is handed to the adapter, which is notified after each change. Subclasses supply
 * the item layout, item binding and click handling, and may replace the layout manager.
 */
package com.base.library.base.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.library.base.adapter.DataBindingAdapter
import com.base.library.base.interfaces.IListDataSetting
import com.base.library.base.interfaces.IRefreshController
import com.base.library.base.viewmodel.RefreshViewModel
import com.base.library.databinding.LayoutRefreshBinding
import com.base.library.net.Status
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.constant.RefreshState

/**
 * 所有的刷新列表activity基类
 */
abstract class RefreshListActivity<D, V : RefreshViewModel<D>> : NormalActivity<V, LayoutRefreshBinding>(),
    IListDataSetting<D>, IRefreshController {

    private var mAdapter: BaseQuickAdapter<D, BaseViewHolder>? = null

    /**
     * Rows are added and cleared on this list in place rather than by replacing it, since it is
     * the list handed to the adapter in setDefaultAdapter.
     */
    private var mDataList: MutableList<D> = mutableListOf()

    /**
     * 获取当前的LayoutManager，请注意不要每次都去新建，尤其是GridLayoutManager
     */
    open fun getLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(this)

    override fun setUpPage() {
        super.setUpPage()
        initRefresh()
        setDefaultAdapter()
        showRefresh()
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // Only the three listed statuses are handled; any other status is ignored.
        mViewModel.requestResult.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    if (mDataList.isEmpty()) showLoading(null)
                }

                Status.SUCCESS -> {
                    dismissLoading()
                    // A refresh that succeeds drops the old rows first, so the new first page
                    // replaces the list instead of being appended to it.
                    if (isRefresh()) {
                        mDataList.clear()
                        finishRefresh()
                    }
                    if (it.data != null) {
                        // With both gestures enabled, a non-null page is appended as is; the other
                        // branch also treats an empty page as size 0.
                        if (isEnableRefresh() && isEnableLoadMore()) {
                            mDataList.addAll(it.data!!)
                            checkShow(it.data!!.size)
                        } else {
                            //主要兼容禁用刷新和禁用加载的情况，如果禁用了加载更多却返回多页数据，什么也不做为了兼容这个情况直接先添加数据，否则的话就按条件来判断展示。
                            val listData = it.data
                            if (listData.isNullOrEmpty()) {
                                checkShow(0)
                            } else {
                                mDataList.addAll(listData)
                                checkShow(listData.size)
                            }
                        }
                        mAdapter?.notifyDataSetChanged()
                    } else {
                        // A null payload is treated like an empty page, so an empty list shows the
                        // empty state.
                        checkShow(0)
                    }
                }

                Status.FAILED -> {
                    dismissLoading()
                    // When rows are already shown, a failure only ends the active header or footer
                    // animation, so the existing rows stay visible; with no rows, the retry page
                    // calls loadListData.
                    if ((mAdapter?.itemCount ?: 0) > 0) {
                        if (isRefresh()) finishRefresh() else if (isLoadMore()) finishLoadMore()
                    } else {
                        showFailed { mViewModel.loadListData() }
                    }
                }

                else -> {
                }
            }
        }
        onRefresh()
    }

    /**
     * The page size is compared with getParamsSize to tell whether another page may exist. For
     * example, if it returns 20, a page of 20 rows keeps load-more open, while a page of 12 marks
     * that there is no more data. An empty total list shows the empty state.
     */
    private fun checkShow(listSize: Int) {
        if (mDataList.isEmpty()) {
            onDataEmpty()
        } else {
            if (listSize >= mViewModel.getParamsSize()) {
                finishLoadMore()
            } else {
                finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun showFailed(listener: View.OnClickListener?) {
        // A null adapter fails this check and goes to errorLoadMore.
        if (mAdapter?.itemCount == 0) {
            super.showFailed(listener)
        } else {
            errorLoadMore()
        }
    }

    private fun setDefaultAdapter() {
        mBodyBinding?.recycler?.loadingRecyclerview?.layoutManager = getLayoutManager()
        mBodyBinding?.recycler?.loadingRecyclerview?.let { addDecoration(it) }
        val layout = itemLayout
        // A layout id of 0 throws here, so subclasses must provide itemLayout before setUpPage
        // runs.
        if (layout == 0) throw Exception("item layout is 0, please set")
        mAdapter = object : DataBindingAdapter<D>(layout, mDataList) {
            override fun convert(holder: BaseViewHolder, item: D) {
                setItemView(holder, item, getItemPosition(item))
            }
        }
        // The click position indexes straight into mDataList, the same list the adapter was built
        // with.
        mAdapter?.setOnItemClickListener { _, _, position -> onItemClick(position, mDataList[position]) }
        mBodyBinding?.recycler?.loadingRecyclerview?.adapter = mAdapter
    }

    override fun initRefresh() {
        mBodyBinding?.refreshLayout?.setEnableRefresh(isEnableRefresh())
        mBodyBinding?.refreshLayout?.setEnableLoadMore(isEnableLoadMore())
        // While loading or refreshing, touches on the content are blocked, and load-more never
        // fires when the rows do not fill the screen.
        mBodyBinding?.refreshLayout?.run {
            setEnableAutoLoadMore(true)
            setEnableOverScrollBounce(true)
            setEnableLoadMoreWhenContentNotFull(false)
            setDisableContentWhenLoading(true)
            setDisableContentWhenRefresh(true)
            setOnRefreshListener { onRefresh() }
            setOnLoadMoreListener { onLoadMore() }
        }
    }

    override fun onRefresh() {
        val url = requestUrl
        // With no request URL, both gestures are switched off and any running animation is closed,
        // so no request is made.
        if (url.isNullOrEmpty()) {
            disableRefresh()
        } else {
            mViewModel.refresh()
        }
    }

    override fun onDataEmpty() = showEmpty()

    override fun onLoadMore() = mViewModel.loadListData()

    override fun errorLoadMore() {
        mBodyBinding?.refreshLayout?.finishRefresh(false)
    }

    override fun finishLoadMoreWithNoMoreData() {
        mBodyBinding?.refreshLayout?.finishLoadMoreWithNoMoreData()
    }

    override fun finishLoadMore() {
        mBodyBinding?.refreshLayout?.finishLoadMore()
    }

    override fun finishRefresh() {
        mBodyBinding?.refreshLayout?.finishRefresh()
    }

    /**
     * Clears the no-more-data mark set by finishLoadMoreWithNoMoreData and turns both gestures
     * back on.
     */
    override fun resetToNormal() {
        mBodyBinding?.refreshLayout?.resetNoMoreData()
        enableRefresh()
    }

    override fun disableRefresh() {
        mBodyBinding?.refreshLayout?.run {
            setEnableRefresh(false)
            setEnableLoadMore(false)
            finishLoadMore()
            finishRefresh()
        }
    }

    override fun enableRefresh() {
        mBodyBinding?.refreshLayout?.run {
            setEnableRefresh(true)
            setEnableLoadMore(true)
        }
    }

    override fun setEnableLoadMore(enable: Boolean) {
        mBodyBinding?.refreshLayout?.setEnableLoadMore(enable)
    }

    override fun setEnableRefresh(enable: Boolean) {
        mBodyBinding?.refreshLayout?.setEnableRefresh(enable)
    }

    override fun showRefresh() {
        mBodyBinding?.refreshLayout?.autoRefresh()
    }

    /**
     * Both state checks return false when the body binding or refresh layout is null.
     */
    fun isRefresh() = mBodyBinding?.refreshLayout?.let { it.getState() == RefreshState.Refreshing } ?: false

    fun isLoadMore() = mBodyBinding?.refreshLayout?.let { it.getState() == RefreshState.Loading } ?: false
}
