/*
 * Shows a video's comments in a side dialog with like and dislike buttons, driven by a view model
 * shared with the hosting activity. LiveData from the view model feeds the list: comment pages are
 * appended, reply pages are inserted above their thread's expand entry, and collapse results trim
 * that thread. Expand and collapse taps arrive over EventBus as ExpandReplyModel, and onLoadMore
 * turns each into a fetch, a slice of cached replies, or a removal of shown replies. Observers are
 * bound to the fragment's lifecycle, so they deliver only once started, after onCreateView has set
 * mBinding and the adapter.
 */
package com.daltatra.android.tv.video.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.g0_2
import com.daltatra.android.tv.activity.model.StatusActionModel
import com.daltatra.android.tv.activity.ui.LoginActivity
import com.daltatra.android.tv.activity.viewmodel.VideoDetailViewModel
import com.daltatra.android.tv.adapter.ItemClickBridgeAdapter
import com.daltatra.android.tv.databinding.FragmentCommentBinding
import com.daltatra.android.tv.presenter.selector.CommentSelector
import com.daltatra.android.tv.utils.CountFormatter
import com.daltatra.android.tv.utils.PlayerViewHelper
import com.daltatra.android.tv.utils.UserSession
import com.daltatra.android.tv.video.model.CommentModel
import com.daltatra.android.tv.video.model.CommentReplyModel
import com.daltatra.android.tv.video.model.ExpandReplyModel
import event.CommentLikeEvent
import listitem.CommentItemPosition
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.ifvod.classic.R

class CommentFragment(videoDetailViewModel: VideoDetailViewModel? = null) : DialogFragment(),
    View.OnFocusChangeListener, View.OnClickListener {

    // Built again by the fragment manager with no view model, it takes the activity's
    private val viewModel: VideoDetailViewModel by lazy {
        // Resolved on first use, which is in onCreate through observeViewModel, so the activity
        // must already be attached when that runs.
        videoDetailViewModel ?: ViewModelProvider(requireActivity())[VideoDetailViewModel::class.java]
    }
    private lateinit var mBinding: FragmentCommentBinding
    /**
     * Stays null until setupCommentList runs, and holds a mix of CommentModel rows,
     * CommentReplyModel reply rows and ExpandReplyModel expand entries in display order.
     */
    private var adapter: ArrayObjectAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be balanced by the unregister in onDestroy; the two @Subscribe handlers run on the
        // main thread, so they can touch the adapter directly.
        EventBus.getDefault().register(this)
        setStyle(STYLE_NO_TITLE, R.style.translucent_dialog)
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.mVideoComment.observe(this) { value ->
            if (value.isNullOrEmpty()) {
                if (adapter?.size() == 0) {
                    mBinding.commentList.isVisible = false
                    mBinding.emptyContainer.empty.isVisible = true
                }
            } else {
                // Pages accumulate; each delivered page is appended after the earlier ones.
                adapter?.addAll(value)
                mBinding.commentList.isVisible = true
                mBinding.emptyContainer.empty.isVisible = false
            }
        }
        viewModel.mVideoStatusModel.observe(this) { value ->
            value?.run {
                val unLikeStatus = StatusActionModel()
                unLikeStatus.selected = value.disLike
                unLikeStatus.count = value.disLikeCount
                viewModel.dislikeStatus.value = unLikeStatus

                val likeStatus = StatusActionModel()
                likeStatus.selected = value.like
                likeStatus.count = value.likeCount
                viewModel.likeStatus.value = likeStatus
            }
        }

        viewModel.likeStatus.observe(this) {
            updateLikeCounts()
            updateLikeState()
        }

        viewModel.mSecondComment.observe(this) {
            // The same LiveData carries either a page of replies or an ExpandReplyModel from a
            // collapse; the list is cast unchecked after testing only its first element.
            if (it is MutableList<*> && it.isNotEmpty() && it[0] is CommentModel) {
                insertReplies(it as MutableList<CommentModel>)
            } else if (it is ExpandReplyModel) {
                collapseReplies(it)
            }
        }

        viewModel.mReplyLike.observe(this) { value ->
            value.updateLikeStatus()
        }
    }

    private fun setupCommentList() {
        mBinding.commentList.setOnChildViewHolderSelectedListener(
            object : OnChildViewHolderSelectedListener() {
                override fun onChildViewHolderSelected(
                    parent: RecyclerView,
                    child: RecyclerView.ViewHolder?,
                    position: Int,
                    subposition: Int
                ) {
                    // Request the next page when the selection gets close to the end of the list
                    adapter?.let {
                        // For example, with 20 rows, selecting position 16 leaves 4 rows after it,
                        // which is under 5, so another page is requested.
                        if (it.size() > 0 && (it.size() - position < 5)) {
                            viewModel.getCommentList()
                        }
                    }
                }
            })
        mBinding.commentList.setNumColumns(1)
        adapter = ArrayObjectAdapter(CommentSelector())
        mBinding.commentList.adapter = ItemClickBridgeAdapter(adapter!!)
    }

    /**
     * Finds the first row, either top-level or reply, whose replyID matches and writes the new
     * like state into it; CommentModel takes the nullable values as they are, while
     * CommentReplyModel gets false and 0 for nulls.
     */
    private fun StatusActionModel?.updateLikeStatus() {
        this ?: return

        val targetComment = adapter?.items?.find {
            (it is CommentModel && it.replyID == replyId) ||
                    (it is CommentReplyModel && it.replyID == replyId)
        }

        when (targetComment) {
            is CommentModel -> {
                val index = adapter?.items?.indexOf(targetComment)
                targetComment.likeStatus = selected
                targetComment.likesNumber = count
                index?.let {
                    // Only the changed row is rebound, so focus and scroll position stay put.
                    adapter?.notifyItemRangeChanged(it, 1)
                }
            }

            is CommentReplyModel -> {
                val index = adapter?.items?.indexOf(targetComment)
                targetComment.likeStatus = selected == true
                targetComment.likesNumber = count ?: 0
                index?.let {
                    adapter?.notifyItemRangeChanged(it, 1)
                }
            }
        }
    }

    /**
     * position is how many replies were shown under the parent. With 0, the single row after the
     * parent is removed; otherwise that many rows after the parent go. Example: parent at 4,
     * replies at 5 to 7, expand entry at 8: removeItems(5, 3) moves the entry to 5, rows 4 and 5
     * are rebound and 5 is selected.
     */
    private fun removeReplies(replyId: Int, position: Int) {
        val targetIndex =
            adapter?.items?.indexOfFirst {
                it is CommentModel && it.replyID == replyId
            }
        when {
            position == 0 && targetIndex != null -> {
                adapter?.removeItems(targetIndex + 1, 1)
                mBinding.commentList.setSelectedPosition(targetIndex)
            }

            targetIndex == null -> {
                adapter?.items?.removeAll {
                    it is CommentModel && it.replyID == replyId
                }
                mBinding.commentList.adapter?.notifyDataSetChanged()
            }

            else -> {
                adapter?.removeItems(targetIndex + 1, position)
                adapter?.notifyItemRangeChanged(targetIndex, 2)
                mBinding.commentList.setSelectedPosition(targetIndex + 1)
            }
        }
    }

    private fun insertReplies(value: List<CommentModel>) {
        // Every reply in one call shares the parent of value[0], which both lookups below depend
        // on.
        if (value.isNullOrEmpty()) return
        val targetIndex =
            adapter?.items?.indexOfLast {
                it is ExpandReplyModel &&
                        value[0].parentID == it.replyID
            }?.takeIf { it >= 0 }
        targetIndex?.run {
            adapter?.items?.find {
                it is CommentModel && it.replyID == value[0].parentID
            }?.let {
                (it as CommentModel).run {
                    // The parent tracks shown replies in children and the hidden count in
                    // repliesNumber, which the collapse branch of onLoadMore reverses.
                    children?.addAll(value)
                    repliesNumber = repliesNumber?.minus(value.size)
                }
            }
            // Whether the item right before the expand entry is already a reply
            var isReplied = false
            // If replies are already shown, the previous row was marked LAST; it becomes NORMAL so
            // the new rows continue the same group instead of starting another.
            adapter?.items?.get(targetIndex - 1)?.run {
                if (this is CommentReplyModel) {
                    this.itemType = CommentItemPosition.NORMAL
                    isReplied = true
                }
            }
            val list = value.map {
                CommentReplyModel().apply {
                    clone(it)
                }
            }.toMutableList()
            if (!isReplied) {
                list.firstOrNull()?.itemType = CommentItemPosition.FIRST
            }
            // value is non-empty, so the list is too; its last row closes the group.
            list.last().itemType = CommentItemPosition.LAST
            adapter?.addAll(targetIndex, list)
            // Example: entry at 6 and three new rows inserted at 6 to 8 push the entry to 9, which
            // is rebound so it can show the new remaining count.
            adapter?.notifyItemRangeChanged(targetIndex + list.size, 1)
            // Selection waits for the next layout pass so that the inserted rows exist in the
            // RecyclerView when the first of them is selected.
            mBinding.commentList.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    mBinding.commentList.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    mBinding.commentList.setSelectedPosition(targetIndex)
                }
            })
        }
    }

    private fun collapseReplies(item: ExpandReplyModel?) {
        // Counts every row of the thread: its expand entry, the parent comment and the parent's
        // shown replies.
        val collapsedCount =
            adapter?.items?.count {
                (it is ExpandReplyModel && item?.replyID == it.replyID) || (it is CommentModel && item?.replyID == it.replyID) || (it is CommentReplyModel && item?.replyID == it.parentID)
            }

        val replyIndex =
            adapter?.items?.indexOfLast {
                it is ExpandReplyModel && item?.replyID == it.replyID
            }
        replyIndex ?: return

        adapter?.items?.find {
            it is CommentModel && it.replyID == item?.replyID
        }?.let {
            (it as CommentModel).repliesNumber = 0
            if (it.children.isNullOrEmpty()) {
                it.lineVisible = true
            }
        }

        when (collapsedCount) {
            null -> {
                adapter?.notifyItemRangeChanged(replyIndex, 1)
            }

            // Two rows means only the parent and its entry remain, so the entry is dropped and the
            // parent above it is rebound and selected.
            2 -> {
                adapter?.removeItems(replyIndex, 1)
                adapter?.notifyItemRangeChanged(replyIndex - 1, 1)
                mBinding.commentList.setSelectedPosition(replyIndex - 1)
            }

            else -> {
                adapter?.notifyItemRangeChanged(replyIndex, 1)
            }
        }
    }

    /**
     * replyNumber above 0 means more replies can be shown: a server fetch when nothing is cached,
     * otherwise up to pageSize cached replies. At 0 the thread collapses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadMore(event: ExpandReplyModel) {
        val targetComment = adapter?.items?.find {
            it is CommentModel && it.replyID == event.replyID
        } as? CommentModel? ?: return

        when {
            event.replyNumber > 0 -> {
                if (targetComment.loadedComment.isNullOrEmpty()) {
                    viewModel.getSecondComment(event, pageSize)
                } else {
                    // Example: with 5 cached replies, 3 are inserted, 2 stay cached, and
                    // replyNumber becomes 2.
                    val count =
                        if (targetComment.loadedComment.size <= pageSize) targetComment.loadedComment.size else pageSize
                    val comment =
                        ArrayList(targetComment.loadedComment.subList(0, count))
                    targetComment.loadedComment.removeAll(comment)
                    event.replyNumber = targetComment.loadedComment.size
                    insertReplies(comment)
                }
            }

            else -> {
                // Shown replies move back to the front of the cache in display order, pageIndex is
                // reset to 1 and the hidden count grows by the same amount, so a later expand
                // reveals them again from the start.
                val child = mutableListOf<CommentModel>()
                if (targetComment.children != null) {
                    child.addAll(targetComment.children!!)
                    event.pageIndex = 1
                    targetComment.children?.clear()
                    if (targetComment.loadedComment.isNullOrEmpty()) {
                        targetComment.loadedComment.addAll(child)
                    } else {
                        targetComment.loadedComment.addAll(0, child)
                    }
                    targetComment.repliesNumber = targetComment.repliesNumber?.plus(child.size)
                    event.replyNumber = targetComment.repliesNumber ?: 0
                }
                // Runs even when children is null, with 0 as the count.
                removeReplies(event.replyID, child.size)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentLike(event: CommentLikeEvent) {
        // Liking a comment requires a session; otherwise the login screen opens and the like is
        // not sent.
        if (UserSession.isLoggedIn()) {
            viewModel.commentLike(event.getCommentId())
        } else {
            LoginActivity.start(requireContext())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentCommentBinding.inflate(inflater, container, false)
        mBinding.emptyContainer.emptyText.setText(R.string.empty)
        mBinding.likeState.onFocusChangeListener = this
        mBinding.unlikeState.onFocusChangeListener = this
        mBinding.likeState.setOnClickListener(this)
        mBinding.unlikeState.setOnClickListener(this)
        mBinding.commentList.setHasFixedSize(true)
        // The first Back press scrolls the list to the top and moves focus to the like button;
        // once that button is focused, returning false lets Back close the dialog.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                if (!mBinding.likeState.hasFocus()) {
                    mBinding.commentList.setSelectedPosition(0)
                    mBinding.likeState.requestFocus()
                    return@setOnKeyListener true
                }
            }
            return@setOnKeyListener false
        }
        setupCommentList()
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start; the reply goes through the mVideoComment observer.
        viewModel.getCommentList()
        val mediaId = viewModel.mVideoInfo.value?.mediaId
        // Like and dislike state can be loaded only when the video info already holds a media id.
        mediaId?.let {
            viewModel.getVideoStatus(mediaId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window is sized to half of g0_2.b() wide and full height, pinned to the end edge
        // with a slide animation.
        val layoutParams = dialog?.window?.attributes
        dialog?.window?.setWindowAnimations(R.style.right_dialog_anim)
        layoutParams?.width = g0_2.b() / 2
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = layoutParams
        dialog?.window?.setGravity(Gravity.END)
        mBinding.commentNumber.text =
            CountFormatter.formatCount(viewModel.mVideoInfo.value?.comments)
        // The like button takes first focus, which the Back handling above treats as the resting
        // position.
        mBinding.likeState.requestFocus()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Clears comment state held by the shared view model, since that model outlives this
        // dialog.
        viewModel.clearComment()
        super.onDestroy()
    }

    /**
     * Both buttons are redrawn on any focus change, whichever view gained or lost focus.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        updateLikeCounts()
        updateLikeState()
    }

    /**
     * Both buttons require a session and a media id; likeShort also gets the video type, while
     * dislikeShort gets only the id.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.like_state -> {
                if (UserSession.isLoggedIn()) {
                    viewModel.mVideoInfo.value?.mediaId?.let {
                        viewModel.likeShort(it, viewModel.mVideoInfo.value?.videoType)
                    }
                } else {
                    LoginActivity.start(requireContext())
                }
            }

            R.id.unlike_state -> {
                if (UserSession.isLoggedIn()) {
                    viewModel.mVideoInfo.value?.mediaId?.let {
                        viewModel.dislikeShort(it)
                    }
                } else {
                    LoginActivity.start(requireContext())
                }
            }
        }
    }

    /**
     * Derived only from the two status LiveData values; a null value draws the unselected state.
     */
    private fun updateLikeState() {
        mBinding.likeImage.setImageResource(
            if (viewModel.likeStatus.value?.selected == true) {
                R.drawable.like_selected_large_selector
            } else {
                R.drawable.like_unselected_large_selector
            }
        )

        PlayerViewHelper.setTitleColor(viewModel.likeStatus.value?.selected == true, mBinding.likeText, false)

        mBinding.unlikeImage.setImageResource(
            if (viewModel.dislikeStatus.value?.selected == true) {
                R.drawable.unlike_selected_large_selector
            } else {
                R.drawable.unlike_unselected_large_selector
            }
        )

        PlayerViewHelper.setTitleColor(viewModel.dislikeStatus.value?.selected == true, mBinding.unlikeText, false)
    }

    private fun updateLikeCounts() {
        // A null count is passed as 0, and setCountOrDefault also receives the label's string
        // resource.
        PlayerViewHelper.setCountOrDefault(mBinding.likeText, viewModel.likeStatus.value?.count ?: 0, R.string.like)
        PlayerViewHelper.setCountOrDefault(mBinding.unlikeText, viewModel.dislikeStatus.value?.count ?: 0, R.string.unlike)
    }

    companion object {
        /**
         * Number of cached replies revealed per expand, and the page size passed to
         * getSecondComment.
         */
        private const val pageSize = 3
    }
}
