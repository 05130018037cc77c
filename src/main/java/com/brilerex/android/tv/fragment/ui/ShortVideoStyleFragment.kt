/*
 * Shows a focusable list of short videos, with an optional filter column on its left, and plays
 * the selected row in a shared player inside this screen. Every change of selection (focus moves,
 * the list settling after a scroll, or the next item after one completes) goes through
 * startPlayPosition. That method stops what was playing, highlights the new row and, after 200 ms,
 * shows the cover and asks the view model for play info. The mPlayClarity observer then hands the
 * result to playShortVideo and startPlayItem, which attach the shared player to the container.
 * After SHOW_FULL_TIME of playback, or a click on the row already playing, showFull opens the
 * detail activity and sets isToFull on the player, so visibleToUser can resume the same video
 * rather than restart it.
 */
package com.brilerex.android.tv.fragment.ui

import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.ClarityModel
import com.brilerex.android.tv.activity.model.FilterResponseModel
import com.brilerex.android.tv.activity.model.FilterScrollItem
import com.brilerex.android.tv.activity.ui.ShortVideoDetailActivity
import com.brilerex.android.tv.adapter.ItemClickBridgeAdapter
import com.brilerex.android.tv.base.ui.BaseMainScrollListenerFragment
import com.brilerex.android.tv.databinding.FragmentShortVideoBinding
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.fragment.viewmodel.ShortVideoViewModel
import com.brilerex.android.tv.imp.OnListScrollListener
import com.brilerex.android.tv.presenter.ShortFilterPresenter
import com.brilerex.android.tv.presenter.ShortVideoListPresenter
import com.brilerex.android.tv.utils.ImageUtil
import com.brilerex.android.tv.utils.VideoPlayUtil
import com.brilerex.android.tv.video.VideoStatus
import com.brilerex.android.tv.video.player.SharePlayer
import com.brilerex.android.tv.widget.BaseHistoryVerticalGridView
import com.kk.taurus.playerbase.entity.DataSource
import com.kk.taurus.playerbase.event.OnPlayerEventListener
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import kotlin.math.max

class ShortVideoStyleFragment : BaseMainScrollListenerFragment<ShortVideoViewModel>() {

    /**
     * Set in getBodyView; every view access below goes through safe calls on this binding.
     */
    var mShortBinding: FragmentShortVideoBinding? = null

    /**
     * Holds VideoModel rows; several methods dereference it with !!, so it must be created in
     * setUp before getData, visibleToUser or a selection runs.
     */
    var mLeftAdapter: ArrayObjectAdapter? = null
    /**
     * Created only in setFilterData, so it stays null when the arguments carry no usable filter
     * rows.
     */
    var mFilterAdapter: ArrayObjectAdapter? = null
    /**
     * Index of the selected row, or -1 for none; written by startPlayPosition and reset to -1 when
     * the filter changes.
     */
    var mLeftSelectPosition = -1
    /**
     * Row last handed to the player; set to -1 between a new selection and the arrival of its play
     * info.
     */
    private var mPlayingItem = 0
    /**
     * Set by showFull and cleared when the player reports a new data source, so the automatic jump
     * to full screen happens at most once per video.
     */
    private var mPlayingHasFull = false
    /**
     * Shared by the delayed play and focus tasks; removeCallbacksAndMessages(null) cancels all of
     * them at once.
     */
    var mHandler: Handler = Handler(Looper.getMainLooper())

    companion object {
        // Remaining rows after the selection at or below which another page is requested; with 20
        // rows and row 15 selected, 20 - 15 = 5 triggers a load.
        const val LOAD_NEXT_POSITION = 5
        // Compared with the long read from timer update events; once reached, the playing video
        // opens in full screen.
        const val SHOW_FULL_TIME = 8000
    }

    override fun getBodyView(layoutInflater: LayoutInflater): View? {
        mShortBinding = FragmentShortVideoBinding.inflate(layoutInflater)
        return mShortBinding?.root
    }

    override fun setUp() {
        super.setUp()
        mLeftAdapter = ArrayObjectAdapter(ShortVideoListPresenter())
        val bridgeAdapter = ItemClickBridgeAdapter(mLeftAdapter)
        // A click only opens full screen when the shared player is in a playback state and its
        // data source has the same uniqueId as the clicked row; clicks on other rows do nothing
        // here, because selection alone starts their playback.
        bridgeAdapter.setOnItemClickListener { viewHolder, item, rowViewHolder, row ->
            val model = item as VideoModel
            if (SharePlayer.get() != null && SharePlayer.get()!!
                    .isInPlaybackState() && SharePlayer.get()!!
                    .getDataSource() != null && model.uniqueID == SharePlayer.get()!!
                    .getDataSource()!!.uniqueId
            ) {
                showFull(model)
            }
        }
        mShortBinding?.leftGrid?.setOnScrollListener(object : OnListScrollListener {
            override fun onScroll(dx: Int, dy: Int) {

            }

            override fun onScrollStateChanged(state: Int) {
                // On state 0 the grid's current selection is played, and the header is shown or
                // hidden depending on how far the list has scrolled.
                if (state == 0) {
                    mShortBinding?.leftGrid?.selectedPosition?.let {
                        startPlayPosition(it)
                    }
                    // More than 30 dp of scroll hides the header; mScrolledPosition is
                    // dereferenced with !!, so this expects the grid to exist.
                    if (mShortBinding?.leftGrid?.mScrolledPosition!! >= SizeUtils.dp2px(30f)) {
                        onShowChangedListener?.onShowChanged(false)
                    } else {
                        onShowChangedListener?.onShowChanged(true)
                    }
                }
            }

        })
        mShortBinding?.leftGrid?.adapter = bridgeAdapter
        // Lets focus movement inside the list start playback and paging.
        mShortBinding?.leftGrid?.addOnChildViewHolderSelectedListener(leftGridChildSelectListener)
    }

    override fun initDataObserver() {
        // Each emission is a page that is appended. It is dropped when a row was selected but the
        // grid now selects a different one, which also means a stale page is skipped after the
        // user has moved on.
        mViewModel.mShortList.observe(this, {
            if (mLeftSelectPosition != -1 && mLeftSelectPosition != mShortBinding?.leftGrid?.selectedPosition) {
                return@observe
            }
            if (!it.isNullOrEmpty()) {
                // A first load is detected only while the fragment is visible and the list is
                // still empty; a page arriving while hidden never starts playback by itself.
                val isFirstIn = if (mIsFragmentVisible) {
                    mLeftAdapter != null && mLeftAdapter!!.size() == 0
                } else {
                    false
                }

                // Appends at the current end, so pages accumulate in request order.
                mLeftAdapter?.addAll(mLeftAdapter?.size() ?: 0, it)
                if (isFirstIn) {
                    startPlayPosition(0)
                    if (mViewModel.isFilter) {
                        // Only in filter mode does the list take focus on first load, moving it
                        // away from the filter column.
                        mShortBinding?.leftGrid?.requestFocus()
                    }
                }
            }
        })

        mViewModel.mBarrageList.observe(this) {
            SharePlayer.get()?.setBarrage(it)
        }

        // A null clarity means no playable source, so the player shows its failure state instead
        // of playing.
        mViewModel.mPlayClarity.observe(this) {
            if (it != null) {
                playShortVideo(it)
            } else {
                SharePlayer.get()?.showFailed()
            }
        }
    }

    private val leftGridChildSelectListener: OnChildViewHolderSelectedListener =
        object : OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(
                parent: RecyclerView, child: RecyclerView.ViewHolder?,
                position: Int, subposition: Int
            ) {
                super.onChildViewHolderSelected(parent, child, position, subposition)
                // Selections reported while the grid is computing layout are ignored, so playback
                // and paging start only from selections made outside a layout pass.
                if (!parent.isComputingLayout) {
                    startPlayPosition(position)
                    getNextPage()
                    if (mShortBinding?.leftGrid?.mScrolledPosition!! >= SizeUtils.dp2px(30f)) {
                        onShowChangedListener?.onShowChanged(false)
                    } else {
                        onShowChangedListener?.onShowChanged(true)
                    }
                }
            }
        }

    override fun onLazyAfterView() {
        super.onLazyAfterView()
        // The first load waits until the fragment's lazy view setup has run.
        getData()
    }

    fun setTopPadding(topPadding: Float) {
        val leftGrid = mShortBinding?.leftGrid
        val lr = SizeUtils.dp2px(10f)
        // topPadding is in dp; the sides get a fixed 10 dp and the bottom none.
        leftGrid?.setPadding(lr, SizeUtils.dp2px(topPadding), lr, 0)
    }

    fun getData() {
        // Stops the current row before clearing, so the player is not left running for a row that
        // no longer exists.
        if (mLeftSelectPosition >= 0 && mLeftSelectPosition < mLeftAdapter!!.size()) {
            stopPlayItem(mLeftSelectPosition)
        }
        mLeftAdapter?.clear()
        val titleId = arguments?.getString("titleId")
        val filterString = arguments?.getString("filterRows")
        // filterRows is a JSON list of filter groups; their items are flattened into one column,
        // and groups with a null list are skipped.
        if (!filterString.isNullOrEmpty()) {
            val rows: List<FilterResponseModel> =
                GsonUtils.fromJson(filterString, FilterResponseListTypeToken().type)
            val list = ArrayList<FilterScrollItem>()
            for (model in rows) {
                val modelList = model.list
                if (modelList != null) {
                    list.addAll(modelList)
                }
            }
            if (list.isNotEmpty()){
                // The first item overall becomes the checked filter, and its id and name drive the
                // first request.
                val filterScrollItem = list[0]
                filterScrollItem.isChecked = true
                mViewModel.ids = filterScrollItem.classifyId.orEmpty()
                mViewModel.name = filterScrollItem.classifyName.orEmpty()
                setFilterData(list)
            }
        }
        mViewModel.pageIndex = 1
        mViewModel.isPage = isPage
        mViewModel.requestUrl = requestUrl
        // Filter mode follows only whether the argument exists, so an empty string still sets
        // isFilter although no filter column is shown.
        mViewModel.isFilter = filterString != null
        mViewModel.titleId = titleId.orEmpty()
        // Any request still in flight is cancelled before the page index reset takes effect.
        mViewModel.cancelRequest()
        mViewModel.getShortList()
    }

    /**
     * Reveals the filter column, shifts the list right by an 18 dp margin, moves the guideline to
     * 46% and links focus between the two grids.
     */
    private fun setFilterData(list: MutableList<FilterScrollItem>) {
        mShortBinding?.filterGrid?.visibility = View.VISIBLE
        val leftGridLayoutParams = mShortBinding?.leftGrid?.layoutParams as ConstraintLayout.LayoutParams?
        leftGridLayoutParams?.leftMargin = SizeUtils.dp2px(18f)
        mShortBinding?.leftGrid?.layoutParams = leftGridLayoutParams

        val guidLineLayoutParams = mShortBinding?.guidLine?.layoutParams as ConstraintLayout.LayoutParams?
        guidLineLayoutParams?.guidePercent = 0.46f
        mShortBinding?.guidLine?.layoutParams = guidLineLayoutParams
        mShortBinding?.filterGrid?.setOnNextFocusListener(object : BaseHistoryVerticalGridView.OnNextFocusBack {
            override fun nextFocus(currentFocused: View?, nextFocus: View?, direction: Int): Boolean {
                // Pressing right with nowhere to go from the filter column moves to the list if it
                // has rows, or to the loading view if it shows failure; the key is consumed in
                // both cases.
                return if (nextFocus == null && direction == View.FOCUS_RIGHT) {
                    if (!mLeftAdapter?.unmodifiableList<Any>().isNullOrEmpty()) {
                        mShortBinding?.leftGrid?.requestFocus()
                    } else if (isShowFailed()) {
                        mPageLoading.requestFocus()
                    }
                    true
                } else {
                    false
                }
            }

        })

        mShortBinding?.leftGrid?.setOnNextFocusListener(object : BaseHistoryVerticalGridView.OnNextFocusBack {
            override fun nextFocus(currentFocused: View?, nextFocus: View?, direction: Int): Boolean {
                // Pressing left with nowhere to go from the list returns focus to the checked
                // filter item, falling back to index 0 when none is checked.
                if (nextFocus == null && direction == View.FOCUS_LEFT && mShortBinding?.filterGrid != null && mShortBinding?.filterGrid!!.visibility == View.VISIBLE) {
                    if (!mFilterAdapter?.unmodifiableList<Any>().isNullOrEmpty()) {
                        var checkPosition = 0
                        for ((index, model) in mFilterAdapter!!.unmodifiableList<Any>().withIndex()) {
                            if (model is FilterScrollItem && model.isChecked) {
                                checkPosition = index
                                break
                            }
                        }
                        val findViewHolderForPosition = mShortBinding?.filterGrid?.findViewHolderForAdapterPosition(checkPosition)
                        // If that row has no bound view holder, no focus request is made, yet the
                        // key is still consumed.
                        findViewHolderForPosition?.itemView?.requestFocus()
                        return true
                    } else {
                        mShortBinding?.filterGrid?.requestFocus()
                        return true
                    }
                }
                return false
            }
        })

        mFilterAdapter = ArrayObjectAdapter(ShortFilterPresenter())
        val itemClickBridgeAdapter = ItemClickBridgeAdapter(mFilterAdapter)
        itemClickBridgeAdapter.setOnItemClick(object : ItemClickBridgeAdapter.OnItemClick {
            override fun onItemClick(viewHolder: ItemBridgeAdapter.ViewHolder?) {
                val item = viewHolder?.item ?: return
                item as FilterScrollItem
                // Clicking the filter that is already active changes nothing.
                if (mViewModel.ids == item.classifyId) return
                // The player is destroyed before switching, so no video from the old category
                // keeps playing.
                SharePlayer.get()?.destroy()
                mViewModel.ids = item.classifyId.orEmpty()
                mViewModel.name = item.classifyName.orEmpty()
                for (model in mFilterAdapter!!.unmodifiableList<Any>()) {
                    model as FilterScrollItem
                    model.isChecked = model.classifyId == item.classifyId
                }
                mFilterAdapter?.notifyItemRangeChanged(0, mFilterAdapter?.size() ?: 0)
                mShortBinding?.shortCover?.visibility = View.GONE
                mLeftAdapter?.clear()
                mViewModel.pageIndex = 1
                // Resetting to -1 lets the list observer accept the first page of the new
                // category.
                mLeftSelectPosition = -1
                mViewModel.cancelRequest()
                mViewModel.getShortList()
            }
        })
        mFilterAdapter?.addAll(0, list)
        mShortBinding?.filterGrid?.adapter = itemClickBridgeAdapter
    }

    /**
     * Runs when the fragment becomes visible again. When returning from full screen with the same
     * row and a paused player, the player is reattached to this container and resumed after 200
     * ms. In every other case the selected row is restarted, and an index of -1 is ignored by
     * startPlayPosition.
     */
    override fun visibleToUser() {
        super.visibleToUser()
        var item: Any? = null
        if (mLeftSelectPosition >= 0 && mLeftSelectPosition < mLeftAdapter!!.size()) {
            item = mLeftAdapter?.unmodifiableList<Any>()?.get(mLeftSelectPosition)
        }
        // isToFull is cleared here, so only the first return after showFull takes the resume path.
        if (SharePlayer.get() != null && SharePlayer.get()!!.isToFull) {
            SharePlayer.get()?.isToFull = false
            if (item is VideoModel && SharePlayer.get() != null && SharePlayer.get()!!.getDataSource() != null && item.uniqueID == SharePlayer.get()!!
                    .getDataSource()!!.uniqueId
            ) {
                if (SharePlayer.get() != null && SharePlayer.get()!!.isPaused()) {
                    mHandler.postDelayed({
                        SharePlayer.get()?.setPlayerState(VideoStatus.NORMAL)
                        SharePlayer.get()?.setPlayType(3)
                        SharePlayer.get()?.addOnPlayerEventListener(onPlayerEventListener)
                        SharePlayer.get()?.play(mShortBinding?.shortPlayerContainer, null)
                        SharePlayer.get()?.resume()
                    }, 200)
                    setLeftItemState(true, mLeftSelectPosition)
                } else {
                    startPlayPosition(mLeftSelectPosition)
                }
            } else {
                startPlayPosition(mLeftSelectPosition)
            }
        } else {
            startPlayPosition(mLeftSelectPosition)
        }
        if (mViewModel.isFilter) setTopPadding(10f)
    }

    override fun invisibleToUser() {
        super.invisibleToUser()
        mViewModel.cancelRequest()
        SharePlayer.get()?.removePlayerEventListener(onPlayerEventListener)
        mHandler.removeCallbacksAndMessages(null)
        // The player is left running while it is handed to full screen; otherwise the selected row
        // is stopped and the player destroyed.
        if (SharePlayer.get() == null || SharePlayer.get()!!.isToFull) {
            return
        }
        stopPlayItem(mLeftSelectPosition)
    }

    /**
     * Indices outside the list are ignored. Each call cancels the previous pending task, which
     * debounces fast scrolling: moving across rows 3, 4 and 5 within 200 ms requests play info
     * only for row 5.
     */
    private fun startPlayPosition(position: Int) {
        if (position >= 0 && position < mLeftAdapter!!.size()) {
            mHandler.removeCallbacksAndMessages(null)
            println("ShortVideoStyleFragment============startPlayPosition===$position")
            stopPlayItem(mPlayingItem)
            stopPlayItem(mLeftSelectPosition)
            mLeftSelectPosition = position
            mPlayingItem = -1
            setLeftItemState(true, position)
            mHandler.postDelayed({
                println("ShortVideoStyleFragment============startPlayPosition===1=$position")
                // Reads mLeftSelectPosition when the task runs, not the position captured when it
                // was posted.
                val model = mLeftAdapter!!.get(mLeftSelectPosition) as VideoModel
                val shortCover = mShortBinding?.shortCover
                if (shortCover != null) {
                    shortCover.visibility = View.VISIBLE
                    ImageUtil.loadImage(requireContext(), model.coverImgUrl, shortCover)
                }
                // The answer arrives later through mPlayClarity and is handled by playShortVideo.
                mViewModel.getPlayInfo(model.mediaId, model.uniqueID, model.videoType)
            }, 200)

        }
    }

    private fun playShortVideo(clarityModel: ClarityModel) {
        // Finds the row by uniqueID, so a response for an item no longer in the list is dropped;
        // with duplicate ids the first match plays.
        val size = mLeftAdapter?.size() ?: return
        for (index in 0 until size) {
            val model = mLeftAdapter!![index] as VideoModel
            if (model.uniqueID == clarityModel.uniqueID) {
                startPlayItem(index, clarityModel)
                return
            }
        }
    }

    private fun startPlayItem(position: Int, clarityModel: ClarityModel?) {
        // A response arriving while hidden only resets that row, so nothing plays off screen.
        if (!mIsFragmentVisible) {
            stopPlayItem(position)
            return
        }
        println("ShortVideoStyleFragment============startPlayItem===1=$position")
        stopPlayItem(mPlayingItem)
        val model = mLeftAdapter!![position] as VideoModel
        model.isPlaying = true
        var dataSource: DataSource? = null
        if (clarityModel != null) {
            dataSource = VideoPlayUtil.getDataSource(clarityModel)
        }

        //重新添加监听
        SharePlayer.get()?.setPlayerState(VideoStatus.NORMAL)
        SharePlayer.get()?.setPlayType(3)
        SharePlayer.get()?.addOnPlayerEventListener(onPlayerEventListener)
        SharePlayer.get()?.play(mShortBinding?.shortPlayerContainer, dataSource)

        setLeftItemState(true, position)
        mPlayingItem = position
    }

    /**
     * needStop = false only clears the row's playing flag and highlight while the player keeps
     * running, which showFull uses to hand the video over. Positions outside the list are ignored.
     */
    private fun stopPlayItem(position: Int, needStop: Boolean = true) {
        if (mLeftAdapter == null || mLeftAdapter!!.size() < 0 || position < 0 || position >= mLeftAdapter!!.size()) {
            return
        }
        println("ShortVideoStyleFragment============stopPlayItem====$position")
        val model = mLeftAdapter!!.get(position) as VideoModel
        model.isPlaying = false
        if (needStop) {
            SharePlayer.get()?.destroy()
        }
        setLeftItemState(false, position)
    }

    /**
     * Rows without a bound view holder are skipped, so only rows currently laid out are
     * recoloured.
     */
    private fun setLeftItemState(isPlaying: Boolean, position: Int) {
        println("ShortVideoStyleFragment============setLeftItemState===$isPlaying====$position")
        val findViewHolderForAdapterPosition = mShortBinding?.leftGrid?.findViewHolderForAdapterPosition(position)
        if (findViewHolderForAdapterPosition != null) {
            val textView = findViewHolderForAdapterPosition.itemView.findViewById<TextView>(R.id.short_name)
            val playState = findViewHolderForAdapterPosition.itemView.findViewById<SVGAImageView>(R.id.play_state)
            if (isPlaying) {
                textView.setTextColor(ColorUtils.getColor(R.color.blue_00C0FF))
                playState.visibility = View.VISIBLE
                startAnim(playState)
            } else {
                textView.setTextColor(ColorUtils.getColor(R.color.white_80))
                playState.visibility = View.GONE
                playState.clear()
            }
        }
    }

    private fun startAnim(svgaImageView: SVGAImageView) {
        // The animation asset is decoded again on each call and handed to SvgaPlayCallback for the
        // given view.
        SVGAParser(context).decodeFromAssets("playing_blue.svga", SvgaPlayCallback(svgaImageView))
    }

    private fun getNextPage() {
        val selected = max(mLeftSelectPosition, mLeftSelectPosition)
        // Counts the rows after the selection; with no adapter the count is 0, so another page is
        // requested.
        val `val` = mLeftAdapter?.size()?.minus(selected) ?: 0
        if (`val` <= LOAD_NEXT_POSITION) {
            mViewModel.getShortList()
        }
    }

    /**
     * Restores focus to the last selected row after a 200 ms delay, giving the grid time to bind
     * that row after selectedPosition is set. An empty list passes focus to the filter column,
     * then to the loading view, and the call returns true in all cases.
     */
    override fun focusOnFirstItem(): Boolean {
        if (!mLeftAdapter?.unmodifiableList<Any>().isNullOrEmpty()) {
            if (mLeftSelectPosition != -1) {
                mShortBinding?.leftGrid?.selectedPosition = mLeftSelectPosition
                mHandler.postDelayed({
                    val findViewHolderForPosition = mShortBinding?.leftGrid?.findViewHolderForAdapterPosition(mLeftSelectPosition)
                    findViewHolderForPosition?.itemView?.requestFocus()
                }, 200)
            } else {
                mShortBinding?.leftGrid?.focusOnFirstItem()
            }
        } else if (!mFilterAdapter?.unmodifiableList<Any>().isNullOrEmpty()) {
            mShortBinding?.filterGrid?.requestFocus()
        } else {
            mPageLoading.requestFocus()
        }
        return true
    }

    private val onPlayerEventListener = OnPlayerEventListener { eventCode, bundle ->
        when (eventCode) {
            OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE -> {
                // The first timer update hides the cover image once real frames are showing.
                if (mShortBinding?.shortCover != null && mShortBinding?.shortCover!!.visibility == View.VISIBLE) {
                    mShortBinding?.shortCover?.visibility = View.GONE
                }
                val long = bundle?.getLong("int_arg1") ?: 0L
                if (!mLeftAdapter?.unmodifiableList<Any>().isNullOrEmpty() && !mPlayingHasFull && long >= SHOW_FULL_TIME) {
                    val leftAdapter = mLeftAdapter
                    // Uses the selected row, not mPlayingItem, to choose what opens in full
                    // screen.
                    val model = leftAdapter?.get(mLeftSelectPosition)
                    if (model is VideoModel) {
                        showFull(model)
                    }
                }
            }
            // On completion, playback moves on to the next row.
            OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE -> autoPlayNext()
            OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET -> mPlayingHasFull = false
        }
    }

    private fun autoPlayNext() {
        val nextPosition = mLeftSelectPosition + 1
        // At the last row nothing further plays, because the next index is out of range.
        if (nextPosition >= 0 && nextPosition < mLeftAdapter!!.size()) {
            startPlayPosition(nextPosition)
        }
    }

    private fun showFull(videoModel: VideoModel) {
        // Both flags are set before the row is stopped, so invisibleToUser sees isToFull and keeps
        // the player alive.
        mPlayingHasFull = true
        SharePlayer.get()?.isToFull = true
        stopPlayItem(mPlayingItem, false)
        ShortVideoDetailActivity.startShortDetail(requireContext(), videoModel, mViewModel.mPlayClarity.value, true)
        // Passing 0 for both animations switches to the detail screen without a transition.
        requireActivity().overridePendingTransition(0, 0)
    }

    /**
     * True when focus is anywhere inside the list or the filter column.
     */
    fun hasFocus(): Boolean {
        if (mShortBinding?.leftGrid != null && mShortBinding?.leftGrid!!.hasFocus()) {
            return true
        } else if (mShortBinding?.filterGrid != null && mShortBinding?.filterGrid!!.hasFocus()) {
            return true
        }
        return false
    }

    fun isShowFailed(): Boolean = mPageLoading.isFailedShow()

    override fun onKeyEvent(keyCode: Int, event: KeyEvent?): Boolean {
        // Outside filter mode, back is consumed and reported through onShowChanged(true, true)
        // instead of being passed to the base class.
        if (!mViewModel.isFilter && keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            onShowChangedListener?.onShowChanged(true, true)
            return true
        }
        return super.onKeyEvent(keyCode, event)
    }
}
