/*
 * Shows a history screen with a left grid of record types; selecting a type switches which of two
 * fragments is visible in history_record_container. Each fragment is created on first use. After
 * that it is hidden or shown in a single transaction, so it keeps its state. Between onCreate and
 * onDestroy the activity listens for RecordEvent on the EventBus. It uses these events to clear or
 * lower the static HistoryRecordViewModel.mHistoryTotal counter, and it resets that counter to 0
 * when the screen goes away.
 */
package com.brilerex.android.tv.activity.ui

import android.os.Bundle

import androidx.fragment.app.FragmentTransaction
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.FocusHighlightHelper
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView

import com.base.library.base.activity.BaseActivity
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.CollectOrderModel
import com.brilerex.android.tv.activity.viewmodel.HistoryRecordViewModel
import com.brilerex.android.tv.adapter.ItemClickBridgeAdapter
import com.brilerex.android.tv.databinding.ActivityHistoryRecordBinding
import com.brilerex.android.tv.event.RecordEvent
import com.brilerex.android.tv.fragment.ui.DramaSeriesRecordFragment
import com.brilerex.android.tv.fragment.ui.ShortVideoRecordFragment
import com.brilerex.android.tv.presenter.HistoryRecordTypePresenter
import com.brilerex.android.tv.widget.BaseVerticalGridView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HistoryRecordActivity : BaseActivity<HistoryRecordViewModel, ActivityHistoryRecordBinding>() {

    /**
     * Holds the same binding as mViewBinding once setUpPage has run; getBinding also assigns it.
     */
    private lateinit var mBindHistoryRecordView: ActivityHistoryRecordBinding

    /**
     * Each is null until its tab is first selected, then added once and reused; null means not yet
     * added to the container.
     */
    private var mDramaSeriesRecordFragment: DramaSeriesRecordFragment? = null
    private var mShortVideoRecordFragment: ShortVideoRecordFragment? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here pairs with unregister in onDestroy, so onRecordChange only receives
        // events in between.
        EventBus.getDefault().register(this)
    }

    override fun getBinding(): ActivityHistoryRecordBinding {
        mBindHistoryRecordView = ActivityHistoryRecordBinding.inflate(layoutInflater)
        return mBindHistoryRecordView
    }

    override fun setUpPage() {
        mBindHistoryRecordView = mViewBinding // BaseActivity inflates the binding itself and never calls getBinding() here
        mBindHistoryRecordView.viewModel = mViewModel
        // Hands the same binding to the view model, besides binding the view model into the layout
        // above.
        mViewModel.mViewBinding = mViewBinding

        setOrderType()
    }

    /**
     * Builds one CollectOrderModel per entry of R.array.record_type and marks the first as
     * selected. It then wires the grid so that a selection drives both the highlight flags and the
     * visible fragment.
     */
    private fun setOrderType() {
        val recordOrderList = StringUtils.getStringArray(R.array.record_type)
        val orderList = ArrayList<CollectOrderModel>()
        recordOrderList.forEach {
            val model = CollectOrderModel()
            model.orderName = it
            orderList.add(model)
        }
        // Relies on the string array having at least one entry; an empty array would throw here.
        orderList[0].isSelected = true

        val leftPresenter = HistoryRecordTypePresenter()
        val typeAdapter = ArrayObjectAdapter(leftPresenter)
        typeAdapter.addAll(0, orderList)

        mViewBinding.recordTypeGrid.mIsCancelShakeYDown = true
        mViewBinding.recordTypeGrid.setOnChildViewHolderSelectedListener(object :
            OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(
                parent: RecyclerView,
                child: RecyclerView.ViewHolder?,
                position: Int,
                subposition: Int
            ) {
                super.onChildViewHolderSelected(parent, child, position, subposition)
                // Grid rows and fragment indexes differ: row 0 shows index 1 (drama series), row 1
                // shows index 0 (short video), and any other row changes nothing.
                when (position) {
                    0 -> {
                        showFragment(1)
                    }
                    1 -> {
                        showFragment(0)
                    }
                }
                // Adapter updates are skipped while RecyclerView is computing layout, since
                // notifying then throws; the fragment switch above still happens.
                if (!parent.isComputingLayout) {
                    var index = 0
                    // Exactly one model ends up selected; for two entries and position 1 the flags
                    // become false, true.
                    typeAdapter.unmodifiableList<Any>().forEach {
                        (it as CollectOrderModel).isSelected = (index == position)
                        index++
                    }
                    parent.adapter?.notifyDataSetChanged()
                }
            }
        })

        mViewBinding.recordTypeGrid.setVerticalSpacing(SizeUtils.dp2px(10f))
        val leftAdapter = ItemClickBridgeAdapter(typeAdapter)
        FocusHighlightHelper.setupBrowseItemFocusHighlight(leftAdapter, FocusHighlight.ZOOM_FACTOR_XSMALL, false)
        mViewBinding.recordTypeGrid.adapter = leftAdapter

        // Selecting row 0 is what makes the listener show the first fragment; nothing else adds
        // one at startup.
        mViewBinding.recordTypeGrid.selectedPosition = 0
        mViewBinding.recordTypeGrid.requestFocus()


    }


    /**
     * Hides whichever fragments exist, then adds or shows the requested one in the same
     * transaction. commitAllowingStateLoss lets this run even after state is saved, at the cost of
     * losing the change if the activity is restored.
     */
    private fun showFragment(position: Int) {
        val beginTransaction = supportFragmentManager.beginTransaction()
        hideFragment(beginTransaction)
        when (position) {
            0 -> {
                if (mShortVideoRecordFragment == null) {
                    mShortVideoRecordFragment = ShortVideoRecordFragment()
                    beginTransaction.add(R.id.history_record_container, mShortVideoRecordFragment!!)
                } else {
                    beginTransaction.show(mShortVideoRecordFragment!!)
                }
            }
            1 -> {
                if (mDramaSeriesRecordFragment == null) {
                    mDramaSeriesRecordFragment = DramaSeriesRecordFragment()
                    beginTransaction.add(R.id.history_record_container, mDramaSeriesRecordFragment!!)
                } else {
                    beginTransaction.show(mDramaSeriesRecordFragment!!)
                }
            }
        }
        beginTransaction.commitAllowingStateLoss()
    }

    private fun hideFragment(beginTransaction: FragmentTransaction) {
        if (mDramaSeriesRecordFragment != null) {
            beginTransaction.hide(mDramaSeriesRecordFragment!!)
        }

        if (mShortVideoRecordFragment != null) {
            beginTransaction.hide(mShortVideoRecordFragment!!)
        }
    }

    /**
     * Exposes the type grid to other classes.
     */
    fun getLeftGrid(): BaseVerticalGridView {
        return mViewBinding.recordTypeGrid
    }


    override fun onDestroy() {
        // The counter belongs to the HistoryRecordViewModel class, not an instance, so without
        // this reset it would survive into the next visit.
        HistoryRecordViewModel.mHistoryTotal = 0
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    /**
     * Runs on the main thread. A clean event zeroes the count, and any other event lowers it by
     * one but never below 0: for example, 1 becomes 0 and 0 stays 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecordChange(event: RecordEvent) {
        if (event.isClean) {
            HistoryRecordViewModel.mHistoryTotal = 0
        } else if (HistoryRecordViewModel.mHistoryTotal > 0) {
            HistoryRecordViewModel.mHistoryTotal -= 1
        }
    }

}
