/*
 * Shows a grid of drama-series history or collection records and hands data work to
 * DramaSeriesRecordViewModel. initDataObserver binds the views, gives the view model its context,
 * binding and video flags, then observes mData and starts loadData. loadData picks collection or
 * play records from recordType and login state. Deletion runs through the view model's dialog, and
 * EventBus events reload or clear the list.
 */
package com.daltatra.android.tv.fragment.ui

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.Presenter
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.g0_2
import com.blankj.utilcode.util.i0_2
import com.daltatra.android.tv.activity.ui.HistoryRecordActivity
import com.daltatra.android.tv.databinding.FragmentDramaSeriesBinding
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.fragment.viewmodel.DramaSeriesRecordViewModel
import com.daltatra.android.tv.presenter.HistoryRecordPresenter
import com.daltatra.android.tv.utils.UserSession
import event.LoginEvent
import event.RecordChangeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DramaSeriesRecordFragment : HistoryRecordBaseFragment<DramaSeriesRecordViewModel>() {

    private lateinit var mPresenter: HistoryRecordPresenter
    private var columnCount = 5
    var rowCount2 = 17
        private set
    /**
     * mPresenter is lateinit, so createPresenter must run before this getter is read. Example:
     * item height 200, rowCount 2, maxItemCount 3 and rowCount2 17 give a height of 200*2 + 3*17 =
     * 451.
     */
    private val layoutParams: ConstraintLayout.LayoutParams
        get() {
            val width = g0_2.b() - i0_2.a(261F)
            val height = mPresenter.getItemHeight().toInt() * rowCount + maxItemCount * rowCount2
            return ConstraintLayout.LayoutParams(width, height)
        }

    override fun canLoadMore(): Boolean {
        // Collection records page with getNextPageCollect(1); every other record type pages by
        // offset.
        return if (recordType == HistoryRecordActivity.RecordType.collect()) {
            mViewModel.getNextPageCollect(1)
        } else {
            mViewModel.getNextOffsetPage()
        }
    }

    override fun isEditMode(): Boolean {
        // A null dialog counts as not editing.
        return mViewModel.mDialog != null && mViewModel.mDialog!!.isShowing
    }

    override fun createPresenter(): Presenter {
        // Kept in a field so layoutParams can read the item height.
        mPresenter = HistoryRecordPresenter(columnCount, rowCount2, 0.495F, 0.75F, 0F, 0F, recordType)
        return mPresenter
    }

    override fun setupAdapter(arrayObjectAdapter: ArrayObjectAdapter) {
        // The argument is ignored; the adapter from the base class is handed to the view model
        // instead.
        mViewModel.mDataAdapter = adapter
    }

    override fun onPositionChanged(position: Int) {
        mViewModel.mOldSelect = position
    }

    override fun onActionRequested(position: Int) {
        mViewModel.showDialogDelete(position)
    }

    override fun getDataLiveData(): MutableLiveData<List<VideoModel?>?> {
        return mViewModel.mData
    }

    override fun getColumnCount(): Int {
        return columnCount
    }

    override fun loadData() {
        clearAdapter()
        // Logged-out users always get local play records, whatever recordType is.
        if (UserSession.isLogin()) {
            if (recordType == HistoryRecordActivity.RecordType.collect()) {
                mViewModel.loadCollectRecord(1);
            } else {
                mViewModel.loadPlayRecordData();
            }
        } else {
            mViewModel.loadPlayRecordLocalData();
        }
    }

    private fun bindViewModel() {
        //删除监听
        setDataLiveData(mViewModel.mDeleteResult)
        //删除对话框相关
        mViewModel.mContext = requireContext()
        //绑定view
        mViewModel.mBingFragmentView = mBodyBinding as FragmentDramaSeriesBinding
        // 普通视频 1普通视频 0短视频
        mViewModel.mIsNormalVideo = 1
        //视频类型
        mViewModel.mVideoType = 0
        setupGrid();
    }

    override fun initDataObserver() {
        // Views are bound first because bindViewModel casts mBodyBinding. The observer is attached
        // before loadData starts a load.
        bindViews()
        bindViewModel()
        mViewModel.mData.observe(this) { datas ->
            hideFooterLoading()
            updateData(datas)
        }
        loadData()
        super.initDataObserver()
    }

    /**
     * 加载页面
     */
    override fun onLoadPage(position: Int) {
        // Only position 0 posts a refresh event (isRefresh true).
        if (position == 0) {
            EventBus.getDefault().post(RecordChangeEvent(recordType, 1, true))
        } else {
            EventBus.getDefault().post(RecordChangeEvent(recordType, 1, false))
        }
    }


    override fun getGridLayoutParams(): ConstraintLayout.LayoutParams {
        return layoutParams
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // A login change clears the list and loads again, since the data source depends on login
        // state.
        clearData()
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecordChange(event: RecordChangeEvent) {
        // Only refresh events with type 1 clear the data; all other events are ignored.
        if (event.isRefresh && event.type == 1) {
            clearData()
        }
    }

}
