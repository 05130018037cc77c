/*
 * Base screen for a TV history list that shows either a login or empty-data panel or a paged grid
 * of VideoModel items. Subclasses supply the binding, presenter, column count, paging and deletion
 * logic. The expected order is: set mBingFragmentView, then call initView and
 * setPublicViewPresenter, and only then call setData. setData dereferences both the binding and
 * mArrayObjectAdapter with !!. Selecting an item in the last row asks getNextOffsetPage for more
 * data and shows a footer until loadMoreFinish hides it. The Menu key and long presses open the
 * delete dialog, and results posted to mDeleteResult reach deleteData.
 */
package com.brilerex.android.tv.fragment.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding

import com.base.library.base.fragment.NormalFragment
import com.base.library.base.viewmodel.BaseViewModel
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.ui.HistoryRecordActivity
import com.brilerex.android.tv.activity.ui.LoginActivity
import com.brilerex.android.tv.activity.ui.ShortVideoDetailActivity
import com.brilerex.android.tv.activity.ui.VideoDetailActivity
import com.brilerex.android.tv.adapter.ItemClickBridgeAdapter
import com.brilerex.android.tv.databinding.FragmentDramaSeriesBinding
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.utils.Constants
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.widget.BaseHistoryVerticalGridView
import com.brilerex.android.tv.widget.ScaleConstraintLayout

import org.greenrobot.eventbus.EventBus

abstract class HistoryRecordBaseFragment<V : BaseViewModel> : NormalFragment<V, ViewBinding>() {
    /**
     * Must be assigned by the subclass before initView runs, since initView dereferences it with
     * !!.
     */
    var mBingFragmentView: FragmentDramaSeriesBinding? = null

    var mArrayObjectAdapter: ArrayObjectAdapter? = null
    private var mLoginLayout: ConstraintLayout? = null
    var mNoMoreLayout: ConstraintLayout? = null
    var mNoneDataTips: TextView? = null
    private var mLookLoginTips: TextView? = null
    var mLoginButton: ScaleConstraintLayout? = null


    /**
     * Set to mNumber * 4 only when the grid has one or two rows, and always before
     * getHistoryLayoutParams is called, so subclasses can read it there.
     */
    var mNumberSpace = 0

    /**
     * Row count of the grid after the latest append, using ceiling division; forced to 1 when the
     * list is empty.
     */
    var mNumber = 0

    /**
     * Stays null unless a subclass assigns it before initDataObserver runs; if it is null, no
     * delete observer is attached.
     */
    var mDeleteResult: MutableLiveData<Int>? = null

    /**
     * Subtracted from the screen width for the empty-data and login panels. The lazy params read
     * it once on first use, so later changes have no effect on them.
     */
    var leftMargin = SizeUtils.dp2px(261f)
    /**
     * A height of 0 means MATCH_CONSTRAINT in ConstraintLayout, so the grid's height comes from
     * its constraints.
     */
    private val noneDataParams: ConstraintLayout.LayoutParams by lazy {
        ConstraintLayout.LayoutParams(ScreenUtils.getAppScreenWidth() - leftMargin, 0)
    }

    private val loginParams: ConstraintLayout.LayoutParams by lazy {
        ConstraintLayout.LayoutParams(ScreenUtils.getAppScreenWidth() - leftMargin, ScreenUtils.getAppScreenHeight())
    }

    override fun initDataObserver() {
        mDeleteResult?.observe(this) { deleteData(it) }
    }

    /**
     * Clears the grid, then publishes an empty list so observers of the subclass LiveData see the
     * reset. setValue must run on the main thread.
     */
    fun cleanData() {
        cleanAdapter()
        getViewModelData().value = mutableListOf()
    }

    abstract fun deleteData(size: Int)

    /**
     * The inflater argument is not used; the view comes entirely from the subclass.
     */
    fun getBodyView(layoutInflater: LayoutInflater): View {
        return getChildBodyView()
    }

    override fun setUp() {
        super.setUp()
        // Inserted at index 0, so the subclass body comes before any views already in
        // bodyContainer.
        mViewBinding.bodyContainer.addView(getBodyView(layoutInflater), 0)
    }

    abstract fun getChildBodyView(): View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    fun initView() {
        mLoginLayout = mBingFragmentView!!.layoutLogin
        mLoginButton = mBingFragmentView!!.loginCons
        mNoMoreLayout = mLoginLayout?.findViewById(R.id.no_more_data)
        mNoneDataTips = mNoMoreLayout?.findViewById(R.id.tv_history_record_no_data)
        mLookLoginTips = mLoginLayout?.findViewById(R.id.look_login_tip)


        mLoginButton?.setOnClickListener {
            if (!GlobalValue.isLogin()) {
                LoginActivity.loginStartActivity(requireContext())
            }
        }
        // Handles D-pad Left on the login button. When the grid is empty, focus jumps to the
        // activity's left grid and the key is consumed. The host must be a HistoryRecordActivity
        // or the cast fails.
        mLoginButton?.setOnKeyListener{ v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        if (mArrayObjectAdapter?.size() == 0) {
                            (requireActivity() as HistoryRecordActivity).getLeftGrid().requestFocus()
                            return@setOnKeyListener true
                        }
                    }
                }
            }
            return@setOnKeyListener false
        }

    }

    var isLongPress = false
    /**
     * Checks the event's own key code, not the keyCode argument; a Menu press opens the delete
     * dialog and is consumed.
     */
    override fun onKeyEvent(keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.keyCode == KeyEvent.KEYCODE_MENU) {
            showDialogDelete()
            return true
        }
        return super.onKeyEvent(keyCode, event)
    }

    abstract fun showDialogDelete()

    abstract fun getData()

    /**
     * First syncs the login panel with the login state, then appends the page. Example: 5 existing
     * items plus 4 new with 4 columns gives a total of 9, and 9 % 4 = 1, so mNumber = 3 and the
     * layout is left alone. A total of 3 gives 1 row, so mNumberSpace = 4 and the subclass params
     * are applied.
     */
    fun setData(parts: List<VideoModel>?) {
        val login = GlobalValue.isLogin()
        if (login) {
            mLoginLayout?.visibility = View.GONE
            mLookLoginTips?.visibility = View.GONE
            mLoginButton?.visibility = View.GONE
        } else {
            mLoginLayout?.visibility = View.VISIBLE
            mLookLoginTips?.visibility = View.VISIBLE
            mLoginButton?.visibility = View.VISIBLE

        }
        if ((parts?.size ?: 0) > 0) {
            val total = mArrayObjectAdapter!!.size() + parts!!.size
            mNumber = if (total % getColumn() > 0) {
                total / getColumn() + 1
            } else {
                total / getColumn()
            }
            if (mNumber in 1..2) {
                mNumberSpace = mNumber * 4
                mBingFragmentView!!.dramaSeriesVideo.layoutParams = getHistoryLayoutParams()
            }
            // Appends at the current end, so earlier pages keep their positions.
            mArrayObjectAdapter?.let { it.addAll(it.size(), parts) }
        } else {
            // Empty or null input only switches to the empty-data panel when nothing is shown yet;
            // a final empty page after earlier data changes nothing.
            if (mArrayObjectAdapter!!.size() <= 0) {
                mNumber = 1
                mBingFragmentView?.dramaSeriesVideo?.layoutParams = noneDataParams
                mLoginLayout?.layoutParams = loginParams
                mLoginLayout?.visibility = View.VISIBLE
                mNoMoreLayout?.visibility = View.VISIBLE
            }
        }
    }

    abstract fun getHistoryLayoutParams(): ConstraintLayout.LayoutParams

    abstract fun getSpace(): Int

    fun cleanAdapter() {
        mArrayObjectAdapter?.clear()
    }

    abstract fun getViewModelData(): MutableLiveData<List<VideoModel>>

    private fun getLastRowLength(): Int {
        return getColumn()
    }

    fun loadMoreFinish() {
        mBingFragmentView?.loading?.footerLoading?.visibility = View.GONE
    }

    /**
     * True when the position falls within the last getColumn items. Example: with 10 items and 4
     * columns, position 6 leaves 4 and returns true, while position 5 leaves 5 and returns false.
     * Position -1 never matches.
     */
    private fun isLastItemDown(position: Int): Boolean {
        val remaining = mArrayObjectAdapter?.let { it.size() - position } ?: 0
        return (remaining <= getLastRowLength() && position != -1)
    }

    fun setPublicViewPresenter() {
        mBingFragmentView?.dramaSeriesVideo?.mIsCancelShakeYDown = true
        // Paging is only requested while logged in; the footer appears only if getNextOffsetPage
        // reports that a request was made.
        mBingFragmentView?.dramaSeriesVideo?.setOnChildSelectedListener { parent, view, position, id ->
            setOldSelect(position)
            if (isLastItemDown(position)) {
                if (GlobalValue.isLogin()) {
                    if (getNextOffsetPage()) {
                        mBingFragmentView?.loading?.footerLoading?.visibility = View.VISIBLE
                    }
                }
            }
        }
        // An empty grid cannot hold focus usefully, so focus is handed to the login button.
        mBingFragmentView?.dramaSeriesVideo?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus and (mArrayObjectAdapter?.size() == 0)) {
                mLoginButton?.requestFocus()
            }
        }

        // For direction -1 while logged out, focus moves to the login button; returning false
        // leaves the grid's default focus handling in place.
        mBingFragmentView?.dramaSeriesVideo?.setOnNextFocusListener(object : BaseHistoryVerticalGridView.OnNextFocusBack {
            override fun nextFocus(currentFocused: View?, nextFocus: View?, direction: Int): Boolean {
                if (direction == -1 && !GlobalValue.isLogin()) {
                    mLoginButton?.requestFocus()
                }
                return false
            }
        })

        mBingFragmentView?.dramaSeriesVideo?.setVerticalSpacing(SizeUtils.dp2px(15f))

        mBingFragmentView?.dramaSeriesVideo?.setHorizontalSpacing(SizeUtils.dp2px(17f))
        mBingFragmentView?.dramaSeriesVideo?.setNumColumns(getColumn())

        // Created here and shared with the subclass through setArrayObjectAdapter; setData fails
        // if this has not run first.
        val adapter = ArrayObjectAdapter(getPresenter())
        mArrayObjectAdapter = adapter
        setArrayObjectAdapter(adapter)
        val itemBridgeAdapter = ItemClickBridgeAdapter(adapter)

        itemBridgeAdapter.setOnItemLongClick(recordLongClick)

        itemBridgeAdapter.setOnItemClickListener(recordResultItemClick)
        mBingFragmentView?.dramaSeriesVideo?.adapter = itemBridgeAdapter
    }

    /**
     * Clicks are ignored while isKeyDpadCenter returns true, and items that are not a VideoModel
     * are ignored too. Short videos open ShortVideoDetailActivity; every other type opens
     * VideoDetailActivity.
     */
    private val recordResultItemClick = OnItemViewClickedListener { itemViewHolder, item, rowViewHolder, row ->
        if (item is VideoModel) {
            if (!isKeyDpadCenter()) {
                when {
                    item.videoType == Constants.VIDEO_SHORT -> {
                        ShortVideoDetailActivity.startShortDetail(itemViewHolder.view.context,item)
                    }
                    item.videoType != Constants.VIDEO_SHORT -> {
                        VideoDetailActivity.startVideoDetail(itemViewHolder.view.context,item)
                    }
                }
            }

        }
    }

    /**
     * Any item's long press opens the same delete dialog and is consumed, whichever item was
     * pressed.
     */
    private val recordLongClick = object : ItemClickBridgeAdapter.OnItemLongClick {
        override fun onLongClick(viewHolder: ItemBridgeAdapter.ViewHolder?): Boolean {
            showDialogDelete()
            return true
        }
    }

    abstract fun isKeyDpadCenter(): Boolean

    abstract fun getPresenter(): Presenter

    abstract fun setArrayObjectAdapter(arrayObjectAdapter: ArrayObjectAdapter)

    abstract fun getNextOffsetPage(): Boolean

    abstract fun setOldSelect(position: Int)

    abstract fun getColumn(): Int

    abstract fun deleteItem()

    /**
     * Unregisters before super.onDestroy, pairing with the registration in onCreate.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()

    }
}
