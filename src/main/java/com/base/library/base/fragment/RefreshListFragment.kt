/*
 * Drives a pull-to-refresh list page from one mutable list, `mDataList`, which is the backing list
 * for a RecyclerView adapter. The view model's `requestResult` feeds that list and the refresh
 * layout's header and footer. `initDataObserver` fixes the order of setup: listeners first, then
 * the adapter, then the observer, then the first `onRefresh`. Each SUCCESS either replaces the
 * rows (while refreshing) or appends them. `checkShow` then compares the page size with
 * `getParamsSize()` to decide whether more pages exist. The row layout, row binding and click
 * handling come from `itemLayout`, `setItemView` and `onItemClick`.
 */
package com.base.library.base.fragment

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

abstract class RefreshListFragment<D, V : RefreshViewModel<D>> : NormalFragment<V, LayoutRefreshBinding>(),
    IListDataSetting<D>, IRefreshController {

    /**
     * The list is handed to the adapter once and is only cleared or appended in place afterwards,
     * never reassigned, so `notifyDataSetChanged` is enough to show changes.
     */
    private var mDataList: MutableList<D> = mutableListOf()
    private var mAdapter: BaseQuickAdapter<D, BaseViewHolder>? = null

    override fun initDataObserver() {
        super.initDataObserver()
        initRefresh()
        setDefaultAdapter()
        mViewModel.requestResult.observe(this) { data ->
            when (data.status) {
                Status.LOADING -> {
                    // The full-page loader appears only when there are no rows, so pull and
                    // load-more gestures show just the layout's own header or footer.
                    if (mDataList.isEmpty()) showPageLoading(null)
                }

                Status.SUCCESS -> {
                    dismissPageLoading()
                    // A refresh replaces the rows, so the old ones are cleared before appending; a
                    // load-more result keeps them.
                    if (isRefresh()) {
                        mDataList.clear()
                        finishRefresh()
                    }
                    // With null data, `checkShow(0)` shows the empty page if no rows are left, and
                    // otherwise marks that no more data exists.
                    if (data.data == null) {
                        checkShow(0)
                        return@observe
                    }

                    // If either gesture is disabled, an empty page goes straight to `checkShow(0)`
                    // without appending; otherwise the page is appended, even when it is empty.
                    if (!isEnableRefresh || !isEnableLoadMore) {
                        if ((data.data ?: mutableListOf()).isEmpty()) {
                            checkShow(0)
                        } else {
                            mDataList.addAll(data.data!!)
                            checkShow(data.data!!.size)
                        }
                    } else {
                        mDataList.addAll(data.data!!)
                        checkShow(data.data!!.size)
                    }
                    mAdapter?.notifyDataSetChanged()
                }

                Status.FAILED -> {
                    // If rows are already shown, a failure only closes the active header or
                    // footer. With no rows, the failure page offers a retry through
                    // `loadListData`.
                    if ((mAdapter?.itemCount ?: 0) > 0) {
                        if (isRefresh()) finishRefresh()
                        else if (isLoadMore()) finishLoadMore()
                    } else {
                        showFailed {
                            mViewModel.loadListData()
                        }
                    }
                }
            }
        }
        // Starts the first request once the observer is in place.
        onRefresh()
    }

    /**
     * 列表没有数据时
     * */
    override fun onDataEmpty() {
        showEmpty()
    }

    /**
     * 选择LayoutManger，默认LinearLayoutManager，此处重写时注意下范围
     * */
    open fun getLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(requireContext())

    /**
     * Example: with `getParamsSize()` at 20, a page of 20 keeps load-more open, while a page of 7
     * (or a null page) marks no more data. An empty list always goes to `onDataEmpty`.
     */
    private fun checkShow(size: Int) {
        if (mDataList.isEmpty()) {
            onDataEmpty()
        } else {
            if (size >= mViewModel.getParamsSize()) finishLoadMore()
            else finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Throws when `itemLayout` is 0, so a subclass must set it before `initDataObserver` runs.
     */
    private fun setDefaultAdapter() {
        mBodyBinding?.recycler?.loadingRecyclerview?.layoutManager = getLayoutManager()
        mBodyBinding?.recycler?.loadingRecyclerview?.let { addDecoration(it) }
        val itemLayout = this.itemLayout
        if (itemLayout == 0) {
            throw Exception("item layout is 0, please set")
        } else {
            mAdapter = object : DataBindingAdapter<D>(itemLayout, mDataList) {
                override fun convert(holder: BaseViewHolder, item: D) {
                    // The position passed on comes from looking up the item in the adapter, not
                    // from the holder.
                    setItemView(holder, item, getItemPosition(item))
                }
            }
            // The clicked row is read from `mDataList` at the adapter position.
            mAdapter?.setOnItemClickListener { _, _, position ->
                onItemClick(position, mDataList[position])
            }
            mBodyBinding?.recycler?.loadingRecyclerview?.adapter = mAdapter
        }
    }

    fun isLoadMore(): Boolean {
        // This state check and `isRefresh` tell the observer which gesture a result belongs to.
        return mBodyBinding?.refreshLayout?.getState() == RefreshState.Loading
    }

    fun isRefresh(): Boolean {
        return mBodyBinding?.refreshLayout?.getState() == RefreshState.Refreshing
    }

    /**
     * 首次进入，设置刷新样式与监听
     * */
    override fun initRefresh() {
        mBodyBinding?.refreshLayout?.setEnableRefresh(isEnableRefresh)
        mBodyBinding?.refreshLayout?.setEnableLoadMore(isEnableLoadMore)
        // Load-more starts automatically at the bottom, but not while the content is shorter than
        // the screen. Content is also disabled during either gesture.
        mBodyBinding?.refreshLayout?.setEnableAutoLoadMore(true)
        mBodyBinding?.refreshLayout?.setEnableOverScrollBounce(true)
        mBodyBinding?.refreshLayout?.setEnableLoadMoreWhenContentNotFull(false)
        mBodyBinding?.refreshLayout?.setDisableContentWhenLoading(true)
        mBodyBinding?.refreshLayout?.setDisableContentWhenRefresh(true)
        mBodyBinding?.refreshLayout?.setOnRefreshListener { onRefresh() }
        mBodyBinding?.refreshLayout?.setOnLoadMoreListener { onLoadMore() }
    }

    /**
     * 重制状态
     * */
    override fun resetToNormal() {
        // Clears the no-more-data flag before re-enabling both gestures.
        mBodyBinding?.refreshLayout?.resetNoMoreData()
        enableRefresh()
    }

    /**
     * 不可再刷新
     * */
    override fun disableRefresh() {
        mBodyBinding?.refreshLayout?.setEnableRefresh(false)
        mBodyBinding?.refreshLayout?.setEnableLoadMore(false)
        // Closes any header or footer still animating after the gestures are disabled.
        mBodyBinding?.refreshLayout?.finishLoadMore()
        mBodyBinding?.refreshLayout?.finishRefresh()
    }

    /**
     * 可以再刷新
     * */
    override fun enableRefresh() {
        mBodyBinding?.refreshLayout?.setEnableRefresh(true)
        mBodyBinding?.refreshLayout?.setEnableLoadMore(true)
    }

    /**
     * 加载更多时，请求失败
     * */
    override fun errorLoadMore() {
        // Reports the failure by ending the header with success set to `false`.
        mBodyBinding?.refreshLayout?.finishRefresh(false)
    }

    /**
     * iRefreshController，自动触发刷新
     * */
    override fun showRefresh() {
        mBodyBinding?.refreshLayout?.autoRefresh()
    }

    /**
     * 刷新
     * */
    override fun onRefresh() {
        // A null or empty `requestUrl` sends no request and turns both gestures off.
        if (requestUrl.isNullOrEmpty()) {
            disableRefresh()
        } else {
            mViewModel.refresh()
        }
    }

    /**
     * 上拉加载
     * */
    override fun onLoadMore() {
        // Requests the next page; its result arrives through the same observer.
        mViewModel.loadListData()
    }

    /**
     * 完成刷新
     * */
    override fun finishRefresh() {
        mBodyBinding?.refreshLayout?.finishRefresh()
    }

    /**
     * 完成加载
     * */
    override fun finishLoadMore() {
        mBodyBinding?.refreshLayout?.finishLoadMore()
    }

    /**
     * 加载更多 ——》 没有更多数据
     * */
    override fun finishLoadMoreWithNoMoreData() {
        mBodyBinding?.refreshLayout?.finishLoadMoreWithNoMoreData()
    }


    /**
     * 设置是否可加载更多
     * */
    override fun setEnableLoadMore(enable: Boolean) {
        mBodyBinding?.refreshLayout?.setEnableLoadMore(enable)
    }

    /**
     * 设置是否可刷新
     * */
    override fun setEnableRefresh(enable: Boolean) {
        mBodyBinding?.refreshLayout?.setEnableRefresh(enable)
    }

    /**
     * 失败显示
     * */
    override fun showFailed(listener: View.OnClickListener?) {
        // A null adapter does not match 0 here, so it takes the `errorLoadMore` path instead of
        // the page failure.
        if (mAdapter?.itemCount == 0) super.showFailed(listener)
        else errorLoadMore()
    }
}
