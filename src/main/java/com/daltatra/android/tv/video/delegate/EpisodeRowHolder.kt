/*
 * Shows one horizontal row of episodes. Each selection change updates the left and right arrows
 * and reports the position and its model to the VideoListener, while a click reports the item
 * through onVideoFocused. createAdapter feeds an EpisodePresenter through an ArrayObjectAdapter
 * into an ItemClickBridgeAdapter. refreshItems rebinds every item without changing the list.
 */
package com.daltatra.android.tv.video.delegate

import android.view.View
import android.widget.ImageView
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import com.daltatra.android.tv.activity.viewmodel.VideoDetailViewModel
import com.daltatra.android.tv.adapter.ItemClickBridgeAdapter
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.imp.VideoListener
import com.daltatra.android.tv.presenter.EpisodePresenter
import tv.ifvod.classic.R

class EpisodeRowHolder(view: View, private val displayMode: Int, val listener: VideoListener) :
    SingleRowLeanBackHolder<VideoModel>(view) {
    val arrowLeft: ImageView = view.findViewById(R.id.arrow_left)
    val arrowRight: ImageView = view.findViewById(R.id.arrow_right)

    init {
        gridView.setOnChildViewHolderSelectedListener(object :
            OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(
                parent: RecyclerView,
                child: RecyclerView.ViewHolder?,
                position: Int,
                subposition: Int
            ) {
                super.onChildViewHolderSelected(parent, child, position, subposition)
                adapter?.let {
                    VideoDetailViewModel.Companion.updateArrowVisibility(
                        it.itemCount,
                        position, arrowLeft, arrowRight,
                        VideoDetailViewModel.Companion.horizontalNumber
                    )
                }
                // The range check gives a null model for a negative or out-of-range position, so
                // onVideoSelected must accept null.
                val model = objectAdapter?.takeIf { position >= 0 && position < it.size() }?.get(position) as VideoModel?
                listener.onVideoSelected(position, model)
            }
        })
    }

    override fun createAdapter(): ItemClickBridgeAdapter {
        // Display mode 1 passes false to the presenter, and any other mode passes true.
        val presenter = EpisodePresenter(displayMode != 1)
        val objectAdapter = ArrayObjectAdapter(presenter)
        val bridgeAdapter = ItemClickBridgeAdapter(objectAdapter)
        bridgeAdapter.setOnItemClickListener { _, item, _, _ ->
            val videoModel = item as VideoModel
            listener.onVideoFocused(videoModel)
        }
        return bridgeAdapter
    }

    fun refreshItems() {
        adapter?.let {
            // Marks every item from index 0 as changed, so each one is rebound with its current
            // data. An empty list has a count of 0 and rebinds nothing.
            it.notifyItemRangeChanged(0, it.itemCount)
        }
    }
}
