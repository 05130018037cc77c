/*
 * Runs a TV playback overlay with three leanback columns side by side: channel groups
 * (parentType), the videos of the selected group (childType) and clarity options (clarityType).
 * Group lists, the playing video, the menu listener, clarity data and remote key events all arrive
 * through onValueUpdate under the keys in eventKeys. Selecting a group rebuilds the video column.
 * Selecting a video shows the clarity column only when that video matches currentClarity. User
 * choices go back out through menuListener, and the cover starts hidden, hiding itself again after
 * a stretch of idle time that any focus change restarts.
 */
package com.daltatra.android.tv.video.cover

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.recyclerview.widget.RecyclerView
import com.daltatra.android.tv.activity.model.ClarityModel
import com.daltatra.android.tv.adapter.ItemClickBridgeAdapter
import com.daltatra.android.tv.databinding.LayoutTvListCoverBinding
import com.daltatra.android.tv.fragment.model.RowModel
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.imp.PlayerListener
import com.daltatra.android.tv.presenter.ClarityPresenter
import com.daltatra.android.tv.presenter.TelevisionGroupPresenter
import com.daltatra.android.tv.presenter.TelevisionPresenter

/**
 * Listens to global focus changes so that moving around inside the cover keeps it on screen.
 */
class TelevisionListCover(context: Context) : VideoCoverBase(context),
    ViewTreeObserver.OnGlobalFocusChangeListener {

    /**
     * onValueUpdate has a branch for each of these six keys.
     */
    override val eventKeys
        get() = arrayOf(
            "event_set_television_group",
            "event_tv_group_event",
            "event_menu_listener",
            "event_tv_key_event",
            "event_tv_set_playing",
            "event_menu_data",
        )

    /**
     * Idle time before the cover hides, restarted on showing, on every focus change and on a
     * clarity click.
     */
    private val hideDelayMillis = 10_000L
    /**
     * The group and video adapters are replaced by new instances on every bind and stay null until
     * the first bind.
     */
    private var groupAdapter: ArrayObjectAdapter? = null
    private var videoAdapter: ArrayObjectAdapter? = null
    /**
     * A new clarity adapter is created each time a non-empty clarity list is bound; otherwise the
     * existing one is only cleared.
     */
    private var clarityAdapter: ArrayObjectAdapter? = null
    private var menuListener: PlayerListener? = null
    /**
     * Clarity of the video now playing, taken from a single ClarityModel under event_menu_data;
     * setting it alone does not redraw the clarity column.
     */
    private var currentClarity: ClarityModel? = null
    private var clarities: List<ClarityModel>? = null
    lateinit var mBinding: LayoutTvListCoverBinding

    /**
     * Starts hidden and registers the focus listener so that later focus moves restart the hide
     * timer.
     */
    override fun onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow()
        setCoverVisibility(View.GONE)
        view.viewTreeObserver.addOnGlobalFocusChangeListener(this)
    }

    override fun onCoverDetachedToWindow() {
        // Unregisters before super so that the listener is removed while the view is still
        // attached.
        view.viewTreeObserver.removeOnGlobalFocusChangeListener(this)
        super.onCoverDetachedToWindow()
    }

    override fun onCreateCoverView(context: Context): View {
        mBinding = LayoutTvListCoverBinding.inflate(LayoutInflater.from(context))
        return mBinding.root
    }

    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        // Every focus move anywhere in the tree pushes the hide back by the full delay.
        scheduleHide(hideDelayMillis)
    }

    override fun onPlayerEvent(code: Int, bundle: Bundle?) {

    }

    override fun onErrorEvent(code: Int, bundle: Bundle?) {

    }

    override fun onReceiverEvent(code: Int, bundle: Bundle?) {

    }

    override fun onValueUpdate(key: String?, value: Any?) {
        super.onValueUpdate(key, value)
        when (key) {
            "event_tv_key_event" -> {
                handleKeyEvent(value as KeyEvent)
            }

            "event_menu_data" -> {
                // Only the first element is checked: a non-empty list starting with a ClarityModel
                // is stored as the full list and bound at once against currentClarity, while a
                // lone ClarityModel just replaces currentClarity.
                if (value is MutableList<*> && value.isNotEmpty() && value[0] is ClarityModel) {
                    clarities = value as List<ClarityModel>
                    bindClarities(currentClarity, clarities)
                } else if (value is ClarityModel) {
                    currentClarity = value
                }
            }

            "event_menu_listener" -> {
                if (value is PlayerListener) {
                    menuListener = value
                }
            }

            "event_tv_group_event" -> {
                // true shows the cover and false hides it; a hide also cancels the pending
                // auto-hide.
                if (value is Boolean) {
                    if (!value) {
                        setCoverVisibility(View.GONE)
                        handler.removeCallbacksAndMessages(null)
                    } else {
                        setCoverVisibility(View.VISIBLE)
                        // Selection is first moved to the playing group and video, then focus goes
                        // to the video column, the timer starts and the clarity column is redrawn
                        // for the selected video.
                        syncPlayingPositions()
                        mBinding.childType.requestFocus()
                        scheduleHide(hideDelayMillis)
                        refreshSelectedVideo()
                    }
                }
                // The key is cleared from groupValue after handling, whether or not the value had
                // the expected type.
                groupValue.removeValue("event_tv_group_event")
            }

            "event_set_television_group" -> {
                // Only lists whose first element is a RowModel are bound, so an empty list changes
                // nothing.
                if (value is MutableList<*> && value.firstOrNull() is RowModel) {
                    bindGroups(value as List<RowModel>)
                }
                groupValue.removeValue("event_set_television_group")
            }

            "event_tv_set_playing" -> {
                if (value is VideoModel) {
                    // Scrolls both columns to the newly playing video, unlike a click, which
                    // passes false.
                    selectVideo(value, true)
                }
                groupValue.removeValue("event_tv_set_playing")
            }
        }
    }

    /**
     * Shows clarities only for the video they belong to, for example currentClarity.uniqueID 7
     * with video 7 binds the list, and any other id hides the column.
     */
    private fun updateClarityPanel(videoId: Int?) {
        if (currentClarity?.uniqueID == videoId) {
            bindClarities(currentClarity, clarities)
        } else {
            bindClarities(null, null)
        }
    }

    private fun refreshSelectedVideo() {
        // Reads the video at childType's current selection; with no video adapter the result is
        // null and nothing changes.
        val selectedVideo = videoAdapter?.get(mBinding.childType.selectedPosition) as VideoModel?
        if (selectedVideo != null) {
            updateClarityPanel(selectedVideo.uniqueID)
        }
    }

    private fun scheduleHide(delay: Long) {
        // Clears every pending callback and message on handler, so only the newest hide stays
        // scheduled.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ hideCover() }, delay)
    }

    private fun hideCover() {
        setCoverVisibility(View.GONE)
    }

    // Moves focus between the group, episode and clarity columns; up/down wrap into the neighbouring group.
    private fun handleKeyEvent(event: KeyEvent) {
        // The columns are checked in the order group, video, clarity, and only the one holding
        // focus handles the key before returning.
        if (groupAdapter != null && groupAdapter!!.size() > 0 && mBinding.parentType.hasFocus()) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // Before moving right into the videos, the clarity column is updated for the
                    // video already selected there.
                    refreshSelectedVideo()
                    mBinding.childType.requestFocus()
                }
            }
            return
        }


        if (videoAdapter != null && videoAdapter!!.size() > 0 && mBinding.childType.hasFocus()) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    val position = mBinding.childType.selectedPosition
                    var parentPosition = mBinding.parentType.selectedPosition

                    // UP only acts on the first video: it selects the previous group, wrapping
                    // from group 0 to the last group (with 3 groups, 0 becomes 2), and selects the
                    // last entry of videoAdapter.
                    if (position == 0) {
                        parentPosition--
                        if (parentPosition < 0) {
                            parentPosition = (groupAdapter?.size() ?: 0) - 1
                        }
                        mBinding.parentType.scrollToPosition(parentPosition)
                        mBinding.parentType.setSelectedPosition(parentPosition)
                        mBinding.childType.scrollToPosition((videoAdapter?.size() ?: 1) - 1)
                        mBinding.childType.setSelectedPosition((videoAdapter?.size() ?: 1) - 1)
                        mBinding.childType.requestFocus()
                    }
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    val position = mBinding.childType.selectedPosition
                    var parentPosition = mBinding.parentType.selectedPosition
                    // DOWN only acts on the last video: it selects the next group, wrapping past
                    // the end (with 3 groups, 2 becomes 0), and selects the first video.
                    if (position == (videoAdapter?.items?.size ?: 0) - 1) {
                        parentPosition++
                        if (parentPosition > (groupAdapter?.items?.size ?: 0) - 1) {
                            parentPosition = 0
                        }
                        mBinding.parentType.scrollToPosition(parentPosition)
                        mBinding.parentType.setSelectedPosition(parentPosition)
                        mBinding.childType.scrollToPosition(0)
                        mBinding.childType.setSelectedPosition(0)
                        mBinding.childType.requestFocus()
                    }
                }

                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                    // Clicks the focused video view.
                    mBinding.childType.focusedChild.performClick()
                }

                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    mBinding.parentType.requestFocus()
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // Focus enters the clarity column only when the selected video matches
                    // currentClarity, which is the same test that decides whether that column is
                    // shown.
                    val position = mBinding.childType.selectedPosition
                    val item = videoAdapter?.get(position) as VideoModel?
                    if (currentClarity?.uniqueID == item?.uniqueID) {
                        mBinding.clarityType.requestFocus()
                    }
                }
            }
            return
        }

        // In the clarity column, select clicks the focused option and LEFT returns to the videos.
        if (clarityAdapter != null && clarityAdapter!!.size() > 0 && mBinding.clarityType.hasFocus()) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                    mBinding.clarityType.focusedChild.performClick()
                }

                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    mBinding.childType.requestFocus()
                }
            }
            return
        }
    }

    /**
     * Restores the highlight to what is actually playing: each group's isCurrent is copied from
     * isPlaying, then the playing group and the playing video are selected.
     */
    private fun syncPlayingPositions() {
        groupAdapter?.let { adapter ->
            adapter.items.forEach {
                it as RowModel
                it.isCurrent = it.isPlaying
            }
            // indexOfFirst gives -1 when no group is playing, and that value is used as is.
            val parentPosition = adapter.items.indexOfFirst { (it as RowModel).isPlaying }
            adapter.notifyItemRangeChanged(0, adapter.items.size)
            mBinding.parentType.scrollToPosition(parentPosition)
            mBinding.parentType.setSelectedPosition(parentPosition)
            adapter.notifyItemRangeChanged(0, adapter.items.size)
        }

        videoAdapter?.let { adapter ->
            val childPosition = adapter.items.indexOfFirst { (it as VideoModel).isPlaying }
            adapter.notifyItemRangeChanged(0, adapter.items.size)
            mBinding.childType.scrollToPosition(childPosition)
            mBinding.childType.setSelectedPosition(childPosition)
            adapter.notifyItemRangeChanged(0, adapter.items.size)
        }
    }

    /**
     * Hides the clarity column first, because the new list has no matching video selected yet.
     */
    private fun bindVideos(videoList: List<VideoModel>?) {
        bindClarities(null, null)
        videoAdapter = ArrayObjectAdapter(TelevisionPresenter())
        val itemClickBridge = ItemClickBridgeAdapter(videoAdapter)
        itemClickBridge.setOnItemClickListener(::onVideoClicked)
        // Each time the video selection changes, the clarity column is re-evaluated for the video
        // under the cursor.
        mBinding.childType.setOnChildViewHolderSelectedListener(object :
            OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(
                parent: RecyclerView,
                child: RecyclerView.ViewHolder?,
                position: Int,
                subposition: Int
            ) {
                val adapter = videoAdapter
                // Reads the video adapter at selection time, so a later rebind is picked up.
                val item = adapter?.items?.get(position) as VideoModel?
                updateClarityPanel(item?.uniqueID)
            }
        })
        videoAdapter?.addAll(0, videoList)
        mBinding.childType.adapter = itemClickBridge
        // Starts on the playing video, or on index 0 when none is playing or the list is null.
        var selectedIndex = videoList?.indexOfFirst { it.isPlaying } ?: 0
        if (selectedIndex < 0) selectedIndex = 0
        mBinding.childType.scrollToPosition(selectedIndex)
        mBinding.childType.setSelectedPosition(selectedIndex)
        videoAdapter?.notifyItemRangeChanged(0, videoList?.size ?: 0)
    }

    /**
     * A click marks the video as playing without scrolling, reports it to menuListener and
     * refreshes the clarity column, which appears only if currentClarity already carries this
     * video's id.
     */
    private fun onVideoClicked(
        vh: Presenter.ViewHolder?,
        item: Any?,
        rvh: RowPresenter.ViewHolder?,
        row: Row?,
    ) {
        val videoModel = item as VideoModel
        selectVideo(videoModel, false)
        menuListener?.onVideoChanged(videoModel)
        updateClarityPanel(videoModel.uniqueID)
    }

    private fun bindClarities(current: ClarityModel?, allClarities: List<ClarityModel>?) {
        // A null current, a null list or an empty list all clear and hide the column.
        if (current == null || allClarities == null || allClarities.isEmpty()) {
            clarityAdapter?.clear()
            mBinding.clarityType.visibility = View.GONE
            return
        }
        mBinding.clarityType.visibility = View.VISIBLE
        clarityAdapter = ArrayObjectAdapter(ClarityPresenter(true))
        val itemClickBridge = ItemClickBridgeAdapter(clarityAdapter)
        itemClickBridge.setOnItemClickListener(::onClarityClicked)
        mBinding.clarityType.adapter = itemClickBridge
        // Changes the passed models in place: an entry becomes default when its episodeKey equals
        // current's, for example keys A, B, C with current B give false, true, false.
        allClarities.forEach { it.isDefault = current.episodeKey == it.episodeKey }
        clarityAdapter?.addAll(0, allClarities)
        // The first default entry is selected, here index 1, or 0 if none matched.
        var selectedIndex = allClarities.indexOfFirst { it.isDefault == true }
        if (selectedIndex < 0) selectedIndex = 0
        mBinding.clarityType.setSelectedPosition(selectedIndex)
    }

    private fun onClarityClicked(
        vh: Presenter.ViewHolder?,
        item: Any?,
        rvh: RowPresenter.ViewHolder?,
        row: Row?,
    ) {
        val selected = item as ClarityModel
        // Marks only the clicked option as default, compared by equality.
        clarityAdapter?.items?.forEach {
            (it as ClarityModel).isDefault = it == selected
        }
        // currentClarity is left unchanged here, and menuListener is told about the new choice.
        menuListener?.onClarityChanged(selected)
        clarityAdapter?.notifyItemRangeChanged(0, clarityAdapter?.size() ?: 0)
        // The timer restarts so the cover stays up right after a choice, and focus is kept in the
        // clarity column.
        scheduleHide(hideDelayMillis)
        mBinding.clarityType.setSelectedPosition(
            clarityAdapter?.items?.indexOfFirst { (it as ClarityModel).isDefault == true } ?: 0
        )
        mBinding.clarityType.requestFocus()
    }

    /**
     * The selection listener is installed before the adapter is set.
     */
    private fun bindGroups(groups: List<RowModel>) {
        mBinding.parentType.setOnChildViewHolderSelectedListener(object :
            OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(
                parent: RecyclerView,
                child: RecyclerView.ViewHolder?,
                position: Int,
                subposition: Int
            ) {
                // Selection callbacks that arrive while the list is computing its layout are
                // ignored.
                if (parent.isComputingLayout) return
                val group = groupAdapter?.get(position) as RowModel?
                if (group != null) {
                    // Exactly one group ends up current. If the selected group is not the playing
                    // one, its videos lose their playing flag, and then its list is bound into the
                    // video column.
                    groupAdapter?.items?.forEach { (it as RowModel).isCurrent = false }
                    if (!group.isPlaying) {
                        group.rowsItem?.forEach { it.isPlaying = false }
                    }
                    group.isCurrent = true
                    groupAdapter?.notifyItemRangeChanged(0, groupAdapter?.size() ?: 0)
                    bindVideos(group.rowsItem)
                }
            }
        })
        groupAdapter = ArrayObjectAdapter(TelevisionGroupPresenter())
        // A plain bridge with no click listener: groups are changed by moving the selection, not
        // by clicking.
        val itemClickBridge = ItemBridgeAdapter(groupAdapter)
        groupAdapter?.addAll(0, groups)
        mBinding.parentType.adapter = itemClickBridge
        // The first group flagged isCurrent is selected, and its videos are bound directly.
        var selectedIndex = groups.indexOfFirst { it.isCurrent }
        mBinding.parentType.scrollToPosition(selectedIndex)
        mBinding.parentType.setSelectedPosition(selectedIndex)
        groupAdapter?.notifyItemRangeChanged(0, groups.size)
        bindVideos(groups[selectedIndex].rowsItem)
    }

    private fun selectVideo(videoModel: VideoModel, scroll: Boolean) {
        val groupAdapter = this.groupAdapter
        if (groupAdapter != null) {
            groupAdapter.items.forEach {
                it as RowModel
                // A video counts as playing only when both uniqueID and groupID match, for example
                // uniqueID 5 in group 2 marks only that entry, and a uniqueID 5 in group 3 stays
                // false. A group is playing if any of its videos is.
                it.isCurrent = it.groupID == videoModel.groupID
                var isPlaying = false
                it.rowsItem?.forEach { child ->
                    child.isPlaying =
                        videoModel.uniqueID == child.uniqueID && child.groupID == videoModel.groupID
                    if (child.isPlaying == true) isPlaying = true
                }
                it.isPlaying = isPlaying
            }
            val groupIndex =
                groupAdapter.items?.indexOfFirst { (it as RowModel).groupID == videoModel.groupID }
                    ?: 0
            if (scroll) mBinding.parentType.scrollToPosition(groupIndex)
            // Selection moves even when scroll is false; scroll only controls the extra
            // scrollToPosition call.
            mBinding.parentType.setSelectedPosition(groupIndex)
            groupAdapter.notifyItemRangeChanged(0, groupAdapter.size())
        }
        videoAdapter?.let { adapter ->
            adapter.items.forEach {
                it as VideoModel
                // Only uniqueID is compared here, because videoAdapter holds the list of a single
                // group.
                it.isPlaying = it.uniqueID == videoModel.uniqueID
            }
            val videoIndex =
                adapter.items?.indexOfFirst { (it as VideoModel).isPlaying } ?: 0
            if (scroll) mBinding.childType.scrollToPosition(videoIndex)
            mBinding.childType.setSelectedPosition(videoIndex)
            adapter.notifyItemRangeChanged(0, adapter.size())
        }
    }

}
