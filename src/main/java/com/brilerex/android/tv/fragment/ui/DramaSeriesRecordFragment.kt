/*
 * Shows a paged grid of play records by supplying this fragment's layout, presenter, view model
 * and delete handling to the HistoryRecordBaseFragment hooks. initDataObserver inflates nothing
 * itself; it relies on getChildBodyView having set the binding, passes the binding and context to
 * the view model, observes the view model's data, then requests the first load. Each load clears
 * the adapter and fetches remote records when logged in, local ones otherwise. EventBus login
 * events clear and reload, and deletions post a RecordEvent.
 */
package com.brilerex.android.tv.fragment.ui

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.Presenter
import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.android.tv.activity.viewmodel.HistoryRecordViewModel
import com.brilerex.android.tv.databinding.FragmentDramaSeriesBinding
import com.brilerex.android.tv.event.LoginEvent
import com.brilerex.android.tv.event.RecordEvent
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.fragment.viewmodel.DramaSeriesRecordViewModel
import com.brilerex.android.tv.presenter.HistoryRecordPresenter
import com.brilerex.android.tv.utils.GlobalValue

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 刷剧记录页
 */
class DramaSeriesRecordFragment : HistoryRecordBaseFragment<DramaSeriesRecordViewModel>() {

    var mColumn = 5
    var mSpace = 17
    override fun getColumn(): Int {
        return mColumn
    }

    override fun getSpace(): Int {
        return mSpace
    }
    private lateinit var mPresenter: HistoryRecordPresenter
    /**
     * Rebuilt on every access: width is screen width minus 261dp, height is item height times
     * mNumber plus mSpace times mNumberSpace, e.g. 200px items, 2 rows, 1 gap gives 417px.
     * mPresenter must already be set by getPresenter or this throws.
     */
    private val layoutParams
        get() = ConstraintLayout.LayoutParams(
            ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(261f),
            mPresenter.mItemHeight.toInt() * mNumber + mSpace * mNumberSpace
        )

    override fun getHistoryLayoutParams(): ConstraintLayout.LayoutParams {
        return layoutParams
    }

    override fun getChildBodyView(): View {
        // setViewPresenter dereferences this binding with !!, so inflation must happen before
        // initDataObserver runs.
        mBingFragmentView = FragmentDramaSeriesBinding.inflate(layoutInflater)
        return mBingFragmentView!!.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Clearing first means records from the previous login state are dropped; getData then
        // picks the source from the new state.
        cleanData()
        getData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecordChange(event: RecordEvent) {
        // Only events flagged as clean empty the list; other record events are ignored here.
        if (event.isClean) {
            cleanData()
        }
    }

    override fun initDataObserver() {
        initView()
        setViewPresenter()
        mViewModel.mData.observe(this) {
            loadMoreFinish()
            setData(it)
            // Adds the adapter size to a shared static total on every emission, so repeated
            // emissions keep adding to it.
            HistoryRecordViewModel.mHistoryTotal += mArrayObjectAdapter?.size() ?: 0
        }
        getData()
        super.initDataObserver()
    }

    override fun getViewModelData(): MutableLiveData<List<VideoModel>> {
        return mViewModel.mData
    }

    override fun getData() {
        cleanAdapter()
        if (GlobalValue.isLogin()) {
            mViewModel.loadPlayRecordData()
        } else {
            mViewModel.loadPlayRecordLocalData()
        }
    }

    private fun setViewPresenter() {
        mDeleteResult = mViewModel.mDeleteResult
        mViewModel.mContext = requireContext()
        mViewModel.mBingFragmentView = mBingFragmentView!!

        mViewModel.mIsNormalVideo = 1
        mViewModel.mVideoType = 0
        setPublicViewPresenter()
    }

    override fun setOldSelect(position: Int) {
        mViewModel.mOldSelect = position
    }

    override fun getPresenter(): Presenter {

        // Each call replaces mPresenter, which the layout height reads.
        mPresenter = HistoryRecordPresenter(mColumn, mSpace, 0.495f, 0.750f)

        return mPresenter
    }

    override fun setArrayObjectAdapter(arrayObjectAdapter: ArrayObjectAdapter) {
        mViewModel.mDataAdapter = mArrayObjectAdapter
    }

    override fun deleteItem() {
        mViewModel.showDialogDelete()
    }

    override fun isKeyDpadCenter(): Boolean {
        // True only while the view model's dialog exists and is showing.
        return if (mViewModel.mDialog != null && mViewModel.mDialog!!.isShowing) {
            true
        } else {
            false
        }
    }

    override fun getNextOffsetPage(): Boolean {
        return mViewModel.getNextOffsetPage()
    }

    override fun showDialogDelete() {
        mViewModel.showDialogDelete()
    }

    override fun deleteData(size: Int) {
        // The second RecordEvent argument is true only when no items remain; the first argument is
        // 1 in both cases.
        if (size == 0) {
            // 最后一个数据了
            EventBus.getDefault().post(RecordEvent(1, true))
        } else {
            EventBus.getDefault().post(RecordEvent(1, false))
        }
    }
}
