/*
 * Shows the user's collected videos in a six-column grid, with a row of order tabs above it.
 * Selecting a tab maps it to an order type, clears the grid and resets paging. It then asks the
 * view model to load records, and each list the view model publishes is appended to the grid's
 * adapter. Moving the grid selection can request further pages while logged in. Items are removed
 * through the view model on long click or the menu key, and EventBus CollectEvent messages remove
 * one item or clear the whole list.
 */
package com.brilerex.android.tv.activity.ui

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import com.base.library.base.activity.BaseActivity
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.CollectOrderModel
import com.brilerex.android.tv.activity.viewmodel.CollectionViewModel
import com.brilerex.android.tv.adapter.ItemClickBridgeAdapter
import com.brilerex.android.tv.databinding.ActivityCollectionBinding
import com.brilerex.android.tv.event.CollectEvent
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.imp.OnTabFocusDownListener
import com.brilerex.android.tv.presenter.CollectionPresenter
import com.brilerex.android.tv.presenter.TabItemPresenter
import com.brilerex.android.tv.utils.Constants
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.widget.BaseHistoryVerticalGridView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CollectionActivity : BaseActivity<CollectionViewModel, ActivityCollectionBinding>(),
    OnTabFocusDownListener {

    private lateinit var mBindCollectionBinding: ActivityCollectionBinding
    private var mCollectAdapter: ArrayObjectAdapter? = null
    /**
     * Order type currently shown. It starts at 0, which matches neither tab type (2 or 4), so the
     * first tab selection always triggers a load.
     */
    private var mCurrentOrder = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration is needed for onCollectDelete to receive events; it is undone in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun getBinding(): ActivityCollectionBinding {
        mBindCollectionBinding = ActivityCollectionBinding.inflate(layoutInflater)
        return mBindCollectionBinding
    }

    override fun initDataObserver() {
        // Each emission is one page and is appended after the existing items. For example, with 12
        // items shown, a new page of 12 is added from index 12. An empty emission shows the empty
        // state only when the adapter holds nothing; if earlier pages are already shown, it falls
        // through and the grid stays visible.
        mViewModel.mCollectList.observe(this, {
            if (it.isNullOrEmpty()) {
                if (mCollectAdapter != null && mCollectAdapter!!.size() == 0) {
                    showEmpty()
                    return@observe
                }
            }
            hideEmpty()
            mCollectAdapter?.let { adapter -> adapter.addAll(adapter.size(), it) }
        })
    }

    override fun setUpPage() {
        mBindCollectionBinding = mViewBinding // BaseActivity inflates the binding itself and never calls getBinding() here
        mBindCollectionBinding.viewModel = mViewModel
        mViewModel.mViewBinding = mViewBinding
        setResult()
        setOrders()
    }

    override fun showEmpty() {
        mBindCollectionBinding.empty.tvHistoryRecordNoData.text =
            StringUtils.getString(R.string.your_none_play_collection)
        mBindCollectionBinding.empty.emptyRoot.visibility = View.VISIBLE
        // Focus moves to the tabs because the empty grid has nothing focusable.
        mBindCollectionBinding.orderTab.requestFocus()
    }

    fun hideEmpty() {
        mBindCollectionBinding.empty.emptyRoot.visibility = View.GONE
    }

    private fun setResult() {
        mBindCollectionBinding.collectGrid.mIsCancelShakeYDown = true
        // The view model decides from the selected position whether another page is due. The next
        // page is requested with the order type currently shown, so it matches the rows already
        // loaded.
        mBindCollectionBinding.collectGrid.setOnChildSelectedListener { parent, view, position, id ->
            if (GlobalValue.isLogin() && mViewModel.canLoadNextPage(position)) {
                mViewModel.getNextPage(mCurrentOrder)
            }
        }
        mBindCollectionBinding.collectGrid.setOnNextFocusListener(object :
            BaseHistoryVerticalGridView.OnNextFocusBack {
            override fun nextFocus(currentFocused: View?, nextFocus: View?, direction: Int): Boolean {
                // When moving up finds no target inside the grid (for example, from the top row),
                // focus jumps to the order tabs and the key is consumed. Every other move is left
                // to the grid's default handling.
                if (direction == View.FOCUS_UP) {
                    if (nextFocus == null) {
                        mBindCollectionBinding.orderTab.requestFocus()
                        return true
                    }
                }
                return false
            }
        })
        mBindCollectionBinding.collectGrid.setVerticalSpacing(SizeUtils.dp2px(15f))
        mBindCollectionBinding.collectGrid.setHorizontalSpacing(SizeUtils.dp2px(17f))
        // The column count here must agree with the column value given to CollectionPresenter
        // below.
        mBindCollectionBinding.collectGrid.setNumColumns(6)
        mCollectAdapter = ArrayObjectAdapter(
            CollectionPresenter(
                column = 6,
                space = 25,
                itemScale = 0.49f,
                imageScale = 0.75f
            )
        )
        val adapter = ItemClickBridgeAdapter(mCollectAdapter!!)
        adapter.setOnItemLongClick(object : ItemClickBridgeAdapter.OnItemLongClick {
            // The item is deleted only when it is a VideoModel, and returning true consumes the
            // long press. Any other item returns false.
            override fun onLongClick(viewHolder: ItemBridgeAdapter.ViewHolder?): Boolean {
                val data = viewHolder?.item
                if (data is VideoModel) {
                    mViewModel.deleteItem(this@CollectionActivity, data)
                    return true
                }
                return false
            }
        })
        // Short videos open the short video detail page; every other video type opens the regular
        // detail page.
        adapter.setOnItemClickListener { itemViewHolder, item, rowViewHolder, row ->
            if (item is VideoModel) {
                // Video type 3 opens the short video detail page
                if (item.videoType == Constants.VIDEO_SHORT) {
                    ShortVideoDetailActivity.startShortDetail(itemViewHolder.view.context, item)
                    return@setOnItemClickListener
                }
                if (item.videoType != Constants.VIDEO_SHORT) {
                    VideoDetailActivity.startVideoDetail(itemViewHolder.view.context, item)
                }
            }
        }
        mBindCollectionBinding.collectGrid.adapter = adapter

    }

    private fun setOrders() {
        // Builds one tab model per entry in the collect_order string array. The array must have at
        // least one entry, because index 0 is marked selected.
        val orders = StringUtils.getStringArray(R.array.collect_order)
        val historyOrders = ArrayList<CollectOrderModel>()
        for (order in orders) {
            val orderModel = CollectOrderModel()
            orderModel.orderName = order
            historyOrders.add(orderModel)
        }
        historyOrders[0].isSelected = true
        val orderAdapter = ArrayObjectAdapter(TabItemPresenter())
        orderAdapter.addAll(0, historyOrders)
        val bridgeAdapter = ItemBridgeAdapter(orderAdapter)
        mViewBinding.orderTab.setOnChildViewHolderSelectedListener(object :
            OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(
                parent: RecyclerView,
                child: RecyclerView.ViewHolder?,
                position: Int,
                subposition: Int
            ) {
                super.onChildViewHolderSelected(parent, child, position, subposition)
                // The first tab loads with order type 2, the other tab with order type 4
                if (position == 0) {
                    loadDateByType(2)
                } else {
                    loadDateByType(4)
                }
                // RecyclerView throws if notifyDataSetChanged is called during a layout pass. In
                // that case the selection flags are left untouched for this callback.
                if (!parent.isComputingLayout) {
                    var index = 0
                    for (item in orderAdapter.unmodifiableList<Any>()) {
                        val model = item as CollectOrderModel
                        // Exactly one tab model, the one at the selected position, ends up with
                        // isSelected true.
                        model.isSelected = (index == position)
                        index++
                    }
                    parent.adapter?.notifyDataSetChanged()
                }
            }
        })
        mViewBinding.orderTab.setHorizontalSpacing(SizeUtils.dp2px(15f))
        mViewBinding.orderTab.adapter = bridgeAdapter
        // Selecting position 0 fires the listener above, which calls loadDateByType(2), so this
        // line starts the initial load.
        mViewBinding.orderTab.setSelectedPosition(0)
        mViewBinding.orderTab.requestFocus()
    }

    private fun loadDateByType(type: Int) {
        // Reselecting the tab already shown does nothing, so the loaded pages and the paging
        // position are kept.
        if (mCurrentOrder == type) {
            return
        }
        mCurrentOrder = type

        // The adapter is cleared before loading because observer results are appended at the
        // current size. Stale rows would otherwise stay in front of the new order's rows.
        mCollectAdapter?.clear()
        mViewModel.resetPage()
        mViewModel.loadRecord(type)
    }

    override fun onFocusDown(): Boolean {
        // Returns true only when the adapter exists and is empty; a null adapter gives false.
        return mCollectAdapter?.size() == 0
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectDelete(event: CollectEvent) {
        if (mCollectAdapter == null) {
            return
        }
        // A clean event empties the whole list. Otherwise only the first item whose mediaId
        // matches is removed, and events without a mediaId are ignored.
        if (event.isClean) {
            mCollectAdapter?.clear()
            showEmpty()
            return
        }
        if (event.mediaId.isNullOrEmpty()) {
            return
        }
        for (item in mCollectAdapter!!.unmodifiableList<Any>()) {
            // Every item in this adapter is expected to be a VideoModel; any other type would make
            // this cast throw.
            val model = item as VideoModel
            if (model.mediaId == event.mediaId) {
                mCollectAdapter?.remove(item)
                break
            }
        }
        if (mCollectAdapter!!.size() == 0) {
            showEmpty()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        event?.let {
            if (it.action == KeyEvent.ACTION_DOWN) {
                // Menu key presses are consumed here and try to delete the focused grid item; all
                // other keys go to the default handling.
                if (it.keyCode == KeyEvent.KEYCODE_MENU) {
                    checkDeleteItem()
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun checkDeleteItem() {
        val position = mBindCollectionBinding.collectGrid.selectedPosition
        val viewHolder = mBindCollectionBinding.collectGrid.findViewHolderForLayoutPosition(position)
        // A selected position outside the adapter's range, such as -1 on an empty grid, gives no
        // model, and nothing is deleted.
        val model = if (position in 0 until (mCollectAdapter?.size() ?: 0)) {
            mCollectAdapter?.get(position) as VideoModel?
        } else {
            null
        }
        if (viewHolder == null || model == null) {
            return
        }
        // Deletion happens only when the selected item view itself holds focus. Pressing menu
        // while a tab is focused therefore leaves the grid unchanged.
        if (viewHolder.itemView.hasFocus()) {
            mViewModel.deleteItem(this, model)
        }
    }
}
