/*
 * Shows the short-video play records in a grid by filling base-class hooks with a column count,
 * spacing, presenter and layout size. During setup it hands its view binding, context and adapter
 * to the view model. It then observes the view model's list and loads records from the server when
 * logged in, or from local storage otherwise. Login events reload the list, and record events with
 * the clean flag clear it.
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
import com.brilerex.android.tv.fragment.viewmodel.ShortVideoRecordViewModel
import com.brilerex.android.tv.presenter.ShortVideoRecordPresenter
import com.brilerex.android.tv.utils.GlobalValue

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShortVideoRecordFragment : HistoryRecordBaseFragment<ShortVideoRecordViewModel>() {

    private lateinit var mPresenter: ShortVideoRecordPresenter
    private var mColumn = 4
    private var mSpace = 24

    public override fun getColumn(): Int {
        return mColumn
    }

    override fun getSpace(): Int {
        return mSpace
    }

    /**
     * Height is item height times mNumber plus spacing times mNumberSpace. For example, 200 × 2 +
     * 24 × 1 gives 424. getPresenter must have run first, or reading the lateinit mPresenter
     * throws.
     */
    private val layoutParams: ConstraintLayout.LayoutParams
        get() {
            val width = ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(261F)
            val height = mPresenter.mItemHeight.toInt() * mNumber + mSpace * mNumberSpace
            return ConstraintLayout.LayoutParams(width, height)
        }

    override fun getHistoryLayoutParams(): ConstraintLayout.LayoutParams {
        return layoutParams
    }

    override fun getChildBodyView(): View {
        // The binding is stored for setViewPresenter, which dereferences it with !!, so this must
        // run before initDataObserver.
        mBingFragmentView = FragmentDramaSeriesBinding.inflate(layoutInflater)

        return mBingFragmentView!!.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        cleanData()
        getData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecordChange(event: RecordEvent) {
        if (event.isClean) {
            cleanData()
        }
    }

    override fun initDataObserver() {
        // The view model gets its context and binding here, before the observer is attached and
        // getData starts a load.
        initView()
        setViewPresenter()

        mViewModel.mData.observe(this) {
            loadMoreFinish()
            setData(it)
            // Each emission adds the adapter's size to the shared total rather than replacing it.
            HistoryRecordViewModel.mHistoryTotal += mArrayObjectAdapter?.size() ?: 0
        }

        getData()
        super.initDataObserver()
    }

    override fun getViewModelData(): MutableLiveData<List<VideoModel>> {
        return mViewModel.mData
    }

    override fun getData() {
        // The adapter is emptied before every load so that reloads after login do not stack old
        // rows.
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
        mViewModel.mIsNormalVideo = 0
        mViewModel.mVideoType = 3
        setPublicViewPresenter()
    }

    override fun setOldSelect(position: Int) {
        mViewModel.mOldSelect = position
    }

    override fun getPresenter(): Presenter {
        // A new presenter is built on each call and kept in mPresenter, which the layoutParams
        // getter reads.
        mPresenter = ShortVideoRecordPresenter(mColumn, mSpace, 1.04F, 1.78F)
        return mPresenter
    }

    override fun setArrayObjectAdapter(arrayObjectAdapter: ArrayObjectAdapter) {
        mViewModel.mDataAdapter = mArrayObjectAdapter
    }

    override fun isKeyDpadCenter(): Boolean {
        // Returns true only while the view model's dialog exists and is showing.
        if (mViewModel.mDialog != null && mViewModel.mDialog!!.isShowing) {
            return true
        }
        return false
    }

    override fun getNextOffsetPage(): Boolean {
        return mViewModel.getNextOffsetPage()
    }

    override fun deleteItem() {
    }

    override fun showDialogDelete() {
        mViewModel.showDialogDelete()
    }

    override fun deleteData(mDataAdapterSize: Int) {
        // An empty adapter posts isClean true, which subscribers such as onRecordChange treat as a
        // signal to clear their data.
        if (mDataAdapterSize == 0) {
            EventBus.getDefault().post(RecordEvent(0, true))
        } else {
            EventBus.getDefault().post(RecordEvent(0, false))
        }
    }
}
