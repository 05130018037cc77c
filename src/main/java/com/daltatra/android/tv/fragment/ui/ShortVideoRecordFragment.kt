/*
 * Shows a user's short-video history or collection in a Leanback grid by filling in the hooks of
 * HistoryRecordBaseFragment with a ShortVideoRecordViewModel and a ShortVideoRecordPresenter.
 * initDataObserver binds the views and configures the view model. It then observes mData, hiding
 * the footer loader and passing each list to updateData, and finally starts loading. Which loader
 * runs depends on login state and on whether getRecordType() equals the collect type, and
 * canLoadMore follows the same split. createPresenter must run before rowLayoutParams is read,
 * because mPresenter is lateinit.
 */
package com.daltatra.android.tv.fragment.ui

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.Presenter
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.g0_2
import com.daltatra.android.tv.activity.ui.HistoryRecordActivity
import com.daltatra.android.tv.databinding.FragmentDramaSeriesBinding
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.fragment.viewmodel.ShortVideoRecordViewModel
import com.daltatra.android.tv.presenter.ShortVideoRecordPresenter
import com.daltatra.android.tv.utils.UserManager
import event.LoginEvent
import event.RecordChangeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShortVideoRecordFragment : HistoryRecordBaseFragment<ShortVideoRecordViewModel>() {
    internal lateinit var mPresenter: ShortVideoRecordPresenter
    private var spanCount = 4
    internal var pageSize = 24
    /**
     * Recomputed on every read; reading it before createPresenter throws
     * UninitializedPropertyAccessException.
     */
    private val rowLayoutParams: ConstraintLayout.LayoutParams
        get() {
            val width = g0_2.b() - SizeUtils.dp2px(261f)
            // Example: item height 300, 2 rows, getMaxItemCount() of 1 gives 300 * 2 + 24 * 1 =
            // 624 px.
            val height = mPresenter.getItemHeight().toInt() * getRowCount() + pageSize * getMaxItemCount()
            return ConstraintLayout.LayoutParams(width, height)
        }

    private fun getLayoutParamsForRows(): ConstraintLayout.LayoutParams {
        return rowLayoutParams
    }

    override fun getDataLiveData(): MutableLiveData<List<VideoModel?>?> {
        return mViewModel.mData
    }

    /**
     * The passed adapter is ignored; the view model gets getAdapter() instead.
     */
    override fun setupAdapter(arrayObjectAdapter: ArrayObjectAdapter) {
        mViewModel.mDataAdapter = getAdapter()
    }

    override fun getGridLayoutParams(): ConstraintLayout.LayoutParams {
        return getLayoutParamsForRows()
    }

    override fun createPresenter(): Presenter {
        // spanCount (4) and pageSize (24) reach the presenter here.
        mPresenter = ShortVideoRecordPresenter(spanCount, pageSize, 1.04f, 1.78f, recordType = getRecordType())
        return mPresenter
    }

    override fun isEditMode(): Boolean {
        // A null dialog counts as not in edit mode.
        return mViewModel.mDialog?.isShowing == true
    }

    override fun onPositionChanged(position: Int) {
        mViewModel.mOldSelect = position
    }

    override fun onActionRequested(position: Int) {
        mViewModel.showDialogDelete(position)
    }

    override fun getColumnCount(): Int {
        return spanCount
    }

    /**
     * Only position 0 posts isEmpty = true with videoType 0, the exact combination onRecordChange
     * clears on.
     */
    override fun onLoadPage(holderPosition: Int) {
        if (holderPosition == 0) {
            EventBus.getDefault().post(RecordChangeEvent(getRecordType(), 0, true))
        } else {
            EventBus.getDefault().post(RecordChangeEvent(getRecordType(), 0, false))
        }
    }

    override fun initDataObserver() {
        bindViews()
        setupViewModel()
        mViewModel.mData.observe(this) { data ->
            hideFooterLoading()
            updateData(data)
        }
        // Runs after observe so the loaded list goes through updateData.
        loadRecords()
        super.initDataObserver()
    }

    private fun setupViewModel() {
        setDataLiveData(mViewModel.mDeleteResult)
        mViewModel.mContext = requireContext()
        // Throws if mBodyBinding is null or is not a FragmentDramaSeriesBinding.
        mViewModel.mBingFragmentView = mBodyBinding!! as FragmentDramaSeriesBinding
        mViewModel.mIsNormalVideo = 0
        mViewModel.mVideoType = 3
        setupGrid()
    }

    fun loadRecords() {
        // Cleared first, so a reload never appends to stale items.
        clearAdapter()
        if (UserManager.isLoggedIn()) {
            if (getRecordType() == HistoryRecordActivity.getCollectType()) {
                mViewModel.loadCollectRecord(0)
            } else {
                mViewModel.loadPlayRecordData()
            }
        } else {
            // Logged-out users get local play records, even on the collect tab.
            mViewModel.loadPlayRecordLocalData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        clearData()
        loadRecords()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecordChange(event: RecordChangeEvent) {
        if (event.isEmpty && event.videoType == 0) {
            clearData()
        }
    }

    override fun canLoadMore(): Boolean {
        // Mirrors the branch in loadRecords, so paging follows the same source.
        return if (getRecordType() == HistoryRecordActivity.getCollectType()) {
            mViewModel.getNextPageCollect(0)
        } else {
            mViewModel.nextOffsetPage
        }
    }
}
