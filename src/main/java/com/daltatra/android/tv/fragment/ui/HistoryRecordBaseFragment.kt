/*
 * Base fragment that shows a paged grid of VideoModel history records in a leanback vertical grid,
 * with a login prompt and an empty-state panel on the same screen. Subclasses supply the column
 * count, presenter, layout params, paging rules, edit mode and the action for the menu key or a
 * long press. onCreate reads the record type, then bindViews and setupGrid must run once the
 * binding exists, because updateData dereferences the adapter and binding with !!. Pages arrive
 * through updateData, which appends to the shared ArrayObjectAdapter and recomputes rowCount. Page
 * numbers posted to the LiveData given to setDataLiveData reach onLoadPage.
 */
package com.daltatra.android.tv.fragment.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.lifecycle.MutableLiveData
import com.base.library.base.fragment.NormalFragment
import com.base.library.base.viewmodel.BaseViewModel
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.daltatra.android.tv.activity.ui.HistoryRecordActivity
import com.daltatra.android.tv.activity.ui.LoginActivity
import com.daltatra.android.tv.activity.ui.ShortVideoDetailActivity
import com.daltatra.android.tv.activity.ui.VideoDetailActivity
import com.daltatra.android.tv.adapter.ItemClickBridgeAdapter
import com.daltatra.android.tv.databinding.FragmentDramaSeriesBinding
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.utils.UserManager
import com.daltatra.android.tv.widget.BaseHistoryVerticalGridView
import com.daltatra.android.tv.widget.ScaleConstraintLayout
import org.greenrobot.eventbus.EventBus
import tv.ifvod.classic.R

abstract class HistoryRecordBaseFragment<V : BaseViewModel> :
    NormalFragment<V, FragmentDramaSeriesBinding>() {
    /**
     * Replaced in onCreate from the fragment arguments, then read by bindViews and passed to
     * onActionRequested.
     */
    protected var recordType = HistoryRecordActivity.defaultRecordType()
        private set

    abstract fun getColumnCount(): Int
    abstract fun getGridLayoutParams(): ConstraintLayout.LayoutParams
    abstract fun createPresenter(): Presenter
    abstract fun setupAdapter(adapter: ArrayObjectAdapter)
    abstract fun onPositionChanged(position: Int)
    abstract fun canLoadMore(): Boolean
    abstract fun onLoadPage(page: Int)
    abstract fun getDataLiveData(): MutableLiveData<List<VideoModel?>?>
    abstract fun onActionRequested(recordType: Int)
    abstract fun isEditMode(): Boolean

    var adapter: ArrayObjectAdapter? = null
        private set

    private var loginLayout: ConstraintLayout? = null
    var loginContainer: ScaleConstraintLayout? = null
        private set
    private var noMoreDataLayout: ConstraintLayout? = null
    private var lookLoginTip: TextView? = null
    private var noDataText: TextView? = null
    /**
     * Grid row count after the last updateData; forced to 1 when there is nothing to show.
     */
    var rowCount = 0
        private set
    /**
     * Set to rowCount * 4 only when rowCount is 1 or 2; otherwise it keeps its previous value.
     */
    var maxItemCount = 0
        private set
    /**
     * Source of page numbers for onLoadPage; it must be set through setDataLiveData before
     * initDataObserver runs, or no observer is attached.
     */
    private var dataLiveData: MutableLiveData<Int>? = null

    private fun getGridColumns(): Int = getColumnCount()

    /**
     * Grid params for the empty state: screen width minus one card width, height left to
     * constraints. Because it is lazy, cardWidth and the screen size are read once, on first use.
     */
    private val widthOnlyParams by lazy {
        ConstraintLayout.LayoutParams(
            ScreenUtils.getScreenWidth() - cardWidth,
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        )
    }

    /**
     * Same width with full screen height, used to stretch the login layout over the empty state.
     */
    private val fullParams by lazy {
        ConstraintLayout.LayoutParams(
            ScreenUtils.getScreenWidth() - cardWidth,
            ScreenUtils.getScreenHeight()
        )
    }

    private fun getWidthOnlyParams() = widthOnlyParams
    private fun getFullParams() = fullParams


    /**
     * 261dp in pixels, subtracted from the screen width by both lazy params.
     */
    var cardWidth = SizeUtils.dp2px(261f)
        private set

    /**
     * Must run after onCreate, since the play-record check reads recordType, and after the binding
     * exists, since it uses mBodyBinding!!.
     */
    fun bindViews() {
        if (recordType == HistoryRecordActivity.playRecordType()) {
            mBodyBinding?.noMoreData?.tvHistoryRecordNoData?.setText(R.string.your_none_play_collection)
        }

        loginLayout = mBodyBinding!!.layoutLogin
        loginContainer = mBodyBinding!!.loginCons
        noMoreDataLayout = loginLayout?.findViewById(R.id.no_more_data)
        noDataText = noMoreDataLayout?.findViewById(R.id.tv_history_record_no_data)

        lookLoginTip = loginLayout?.findViewById(R.id.look_login_tip)

        // The click opens login only for a logged-out user; otherwise it does nothing.
        loginContainer?.setOnClickListener {
            if (!UserManager.isLoggedIn()) {
                LoginActivity.start(requireContext())
            }
        }

        loginContainer?.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        // With no items, focus goes to the host activity's first focus view and
                        // the key is consumed; the cast requires the host to be
                        // HistoryRecordActivity.
                        if (adapter?.size() == 0) {
                            (requireActivity() as HistoryRecordActivity).getFirstFocusView().requestFocus()
                            return@setOnKeyListener true
                        }
                    }
                }
            }
            return@setOnKeyListener false
        }
    }


    fun hideFooterLoading() {
        mBodyBinding?.loading?.footerLoading?.visibility = View.GONE
    }

    /**
     * Login views follow the current login state on every call, even for an empty list. A null or
     * empty list changes nothing else unless the adapter is empty too.
     */
    fun updateData(list: MutableList<VideoModel>?) {
        if (UserManager.isLoggedIn()) {
            loginLayout?.visibility = View.GONE
            lookLoginTip?.visibility = View.GONE
            loginContainer?.visibility = View.GONE
        } else {
            loginLayout?.visibility = View.VISIBLE
            lookLoginTip?.visibility = View.VISIBLE
            loginContainer?.visibility = View.VISIBLE
        }
        if ((list?.size ?: 0) > 0) {
            val currentSize = adapter!!.size()
            val totalSize = currentSize + list!!.size

            // Ceiling division of total items by columns: with 4 columns, 5 shown plus 3 new gives
            // 8 items and 2 rows, while 5 plus 4 gives 9 items and 3 rows.
            rowCount = if (totalSize % getColumnCount() > 0) {
                totalSize / getColumnCount() + 1
            } else {
                totalSize / getColumnCount()
            }
            // Only grids of one or two rows get the subclass layout params; taller grids keep the
            // params they already had.
            if (rowCount in 1..2) {
                maxItemCount = rowCount * 4
                mBodyBinding!!.dramaSeriesVideo.layoutParams = getGridLayoutParams()
            }
            // Appends at the end, so pages accumulate until clearAdapter or clearData.
            adapter?.addAll(adapter?.size() ?: 0, list)
        } else if (adapter!!.size() <= 0) {
            rowCount = 1
            mBodyBinding?.dramaSeriesVideo?.layoutParams = getWidthOnlyParams()
            loginLayout?.layoutParams = getFullParams()
            loginLayout?.visibility = View.VISIBLE
            noMoreDataLayout?.visibility = View.VISIBLE
        }

    }

    fun setDataLiveData(liveData: MutableLiveData<Int>?) {
        dataLiveData = liveData
    }

    fun setupGrid() {
        mBodyBinding?.dramaSeriesVideo?.setMIsCancelShakeYDown(true)
        mBodyBinding?.dramaSeriesVideo?.setOnChildSelectedListener { _, _, position, _ ->
            onPositionChanged(position)

            // The footer loader appears only when all three conditions hold, and it stays visible
            // until hideFooterLoading is called. No page load is started here.
            if (shouldLoadMore(position) && UserManager.isLoggedIn() && canLoadMore()) {
                mBodyBinding?.loading?.footerLoading?.visibility = View.VISIBLE
            }
        }

        mBodyBinding?.dramaSeriesVideo?.setOnFocusChangeListener { view, isSelected ->
            if (isSelected) {
                // Focus entering an empty grid is passed on to the login container.
                if (adapter?.size() == 0) {
                    loginContainer?.requestFocus()
                }
            }
        }

        mBodyBinding?.dramaSeriesVideo?.setOnNextFocusListener(object :
            BaseHistoryVerticalGridView.NextFocusBackListener {
            override fun onNextFocusBack(
                nextView: View?,
                focuseView: View?,
                direction: Int
            ): Boolean {
                // direction -1 with no logged-in user moves focus to the login container;
                // returning false leaves the grid's own focus handling in place.
                if (direction == -1 && !UserManager.isLoggedIn()) {
                    loginContainer?.requestFocus()
                }
                return false
            }

        })

        mBodyBinding?.dramaSeriesVideo?.setVerticalSpacing(SizeUtils.dp2px(15f))
        mBodyBinding?.dramaSeriesVideo?.setHorizontalSpacing(SizeUtils.dp2px(17f))
        mBodyBinding?.dramaSeriesVideo?.setNumColumns(getColumnCount())

        // Creates a fresh adapter on each call; subclasses configure it in setupAdapter before it
        // is wrapped for click handling.
        adapter = ArrayObjectAdapter(createPresenter())
        setupAdapter(adapter!!)

        val cardPresenter = ItemClickBridgeAdapter(adapter)
        cardPresenter.setItemLongClickListener(keyClickListener)
        cardPresenter.setOnItemClickListener(itemClickListener)
        mBodyBinding?.dramaSeriesVideo?.adapter = cardPresenter

    }

    fun clearAdapter() {
        adapter?.clear()
    }

    override fun initDataObserver() {
        // Uses the fragment as lifecycle owner, and forwards each posted page number to
        // onLoadPage.
        dataLiveData?.observe(this) { onLoadPage(it) }
    }

    fun clearData() {
        clearAdapter()
        // Clears the grid first, then resets the subclass data LiveData to an empty list.
        getDataLiveData().value = mutableListOf()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // With no arguments the default type is used; a Bundle without the key yields the 0 that
        // Bundle.getInt returns.
        recordType = arguments?.getInt(HistoryRecordActivity.recordTypeKey())
            ?: HistoryRecordActivity.defaultRecordType()
    }


    private val itemClickListener =
        OnItemViewClickedListener { vh, item, rvh, row ->
            if (item is VideoModel && !isEditMode()) {
                if (item.videoType == 3) {
                    ShortVideoDetailActivity.launcher.start(vh.view.context, item)
                } else if (item.videoType != 3) {
                    VideoDetailActivity.launch(vh.view.context, item)
                }
            }
        }

    private val keyClickListener = object :
        ItemClickBridgeAdapter.ItemLongClickListener {
        // A long press on any item triggers the same action as the menu key and is always
        // consumed.
        override fun onItemLongClick(viewHolder: ItemBridgeAdapter.ViewHolder?): Boolean {
            onActionRequested(recordType)
            return true
        }
    }

    // True when the selected position is within two rows of the end of the list.
    private fun shouldLoadMore(position: Int): Boolean {
        // Without an adapter remainingItems is 0, so the check passes for any position except -1.
        // Example: 20 items, 4 columns and position 13 leave 7 items, which is within 8.
        val remainingItems = adapter?.let { it.size() - position } ?: 0
        return remainingItems <= getGridColumns() * 2 && position != -1
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onKeyEvent(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the menu key is intercepted, and it is matched on event.keyCode rather than the
        // keyCode parameter.
        when (event?.keyCode) {
            KeyEvent.KEYCODE_MENU -> {
                onActionRequested(recordType)
                return true
            }
        }
        return super.onKeyEvent(keyCode, event)
    }

}
