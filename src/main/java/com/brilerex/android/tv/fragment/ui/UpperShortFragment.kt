/*
 * Shows a five-column grid of short videos for the user id given in the fragment arguments. The
 * view model is first asked for that user's videos once the view is lazily ready, and again
 * whenever the selection nears the end of the grid. Each non-empty list it publishes is appended
 * to the shared ArrayObjectAdapter. Clicking an item opens its detail screen, and moving focus up
 * out of the top row posts a QrCodeEvent.
 */
package com.brilerex.android.tv.fragment.ui

import android.os.Bundle
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import com.base.library.base.fragment.NormalFragment
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.android.tv.activity.ui.ShortVideoDetailActivity
import com.brilerex.android.tv.adapter.ItemClickBridgeAdapter
import com.brilerex.android.tv.databinding.LayoutListRecyclerBinding
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.fragment.viewmodel.UpperShortViewModel
import com.brilerex.android.tv.presenter.RowItemShortPresenter
import com.brilerex.android.tv.utils.VideoListStyleUtil
import com.brilerex.android.tv.widget.BaseHistoryVerticalGridView
import com.brilerex.android.tv.event.QrCodeEvent
import org.greenrobot.eventbus.EventBus

class UpperShortFragment : NormalFragment<UpperShortViewModel, LayoutListRecyclerBinding>() {

    /**
     * Stays -1 when the argument is absent, and is passed on to the view model unchanged.
     */
    private var userId = -1
    private var adapter: ArrayObjectAdapter? = null

    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.mShortList.observe(this) { list ->
            if (list.isNullOrEmpty()) {
                // An empty result only shows the empty state while the grid has no items; if the
                // grid has no adapter yet, the comparison is false and nothing happens.
                if (mBodyBinding?.recyclerView?.adapter?.itemCount == 0) {
                    showEmpty()
                }
            } else {
                appendItems(list)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = arguments?.getInt("userId", -1) ?: -1
    }

    override fun onLazyAfterView() {
        super.onLazyAfterView()
        mViewModel.getUpperShort(userId)
    }

    override fun setUp() {
        super.setUp()
        mBodyBinding?.recyclerView?.setOnNextFocusListener(object :
            BaseHistoryVerticalGridView.OnNextFocusBack {
            override fun nextFocus(
                curView: View?,
                nextView: View?,
                direction: Int
            ): Boolean {
                // Focus leaving the top rows upwards is announced to the rest of the screen
                if (direction == View.FOCUS_UP && curView != null && nextView == null) {
                    EventBus.getDefault().post(QrCodeEvent(direction))
                }
                return false
            }
        })
        // Turning off clipping lets item views draw outside the grid's bounds and padding.
        mBodyBinding?.recyclerView?.clipChildren = false
        mBodyBinding?.recyclerView?.clipToPadding = false
        mBodyBinding?.recyclerView?.setNumColumns(5)
        mBodyBinding?.recyclerView?.setHorizontalSpacing(SizeUtils.dp2px(22.0f))
        mBodyBinding?.recyclerView?.setVerticalSpacing(SizeUtils.dp2px(20.0f))

        // The 5 and 22 repeat the column count and horizontal spacing set above, so change them
        // together.
        val arrayAdapter = ArrayObjectAdapter(
            RowItemShortPresenter(
                VideoListStyleUtil.computeItemImageLayout(
                    60, 60, 5f,
                    22, VideoListStyleUtil.shortImageScale
                ),
                VideoListStyleUtil.computeItemLayout(
                    60, 60, 5f,
                    22, 1.2716763f
                )
            )
        )
        // Kept so that appendItems and the selection listener can read the current item count.
        adapter = arrayAdapter

        val itemAdapter = ItemClickBridgeAdapter(arrayAdapter)
        itemAdapter.setOnItemClickListener { _, item, _, _ ->
            ShortVideoDetailActivity.startShortDetail(
                requireContext(),
                item as VideoModel
            )
        }

        // Load the next page once the selection comes near the end of the list
        mBodyBinding?.recyclerView?.setOnChildSelectedListener { _, _, position, _ ->
            if ((adapter?.size() ?: 0) - position <= 15) {
                // With 40 items, selecting position 25 leaves 15 and triggers a request, while
                // position 24 leaves 16 and does not.
                mViewModel.getUpperShort(userId)
            }
        }

        mBodyBinding?.recyclerView?.adapter = itemAdapter
    }

    private fun appendItems(items: List<VideoModel>) {
        // Inserting at the current size puts the new items after the existing ones.
        val anchor = adapter?.size() ?: 0
        adapter?.addAll(anchor, items)
        adapter?.notifyItemRangeChanged(anchor, items.size)
    }

}
