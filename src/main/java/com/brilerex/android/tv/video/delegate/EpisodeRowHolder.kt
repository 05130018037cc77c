/*
 * Holds one leanback episode row together with its left and right arrow images, and reports focus
 * and clicks to an ISelectEpisode listener. When the selection moves, the holder updates the
 * arrows through VideoDetailViewModel.checkArrowsVisibility and passes the newly selected
 * VideoModel to onSelectedEpisode. The adapter built in getItemAdapter forwards clicks to
 * onEpisodeClick. Its presenter depends on videoType, and notifyChanged redraws the current items
 * without replacing them.
 */
package com.brilerex.android.tv.video.delegate

import android.view.View
import android.widget.ImageView
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.viewmodel.VideoDetailViewModel
import com.brilerex.android.tv.adapter.ItemClickBridgeAdapter
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.imp.ISelectEpisode
import com.brilerex.android.tv.presenter.EpisodePresenter
import com.brilerex.android.tv.utils.Constants

class EpisodeRowHolder(view: View, val videoType: Int, val listener: ISelectEpisode) :
    SingleRowLeanBackHolder<VideoModel>(view) {
    val mArrowLeft: ImageView = view.findViewById(R.id.arrow_left)
    val mArrowRight: ImageView = view.findViewById(R.id.arrow_right)

    init {
        recyclerView.setOnChildViewHolderSelectedListener(
            object : OnChildViewHolderSelectedListener() {
                override fun onChildViewHolderSelected(
                    parent: RecyclerView,
                    child: RecyclerView.ViewHolder?,
                    position: Int,
                    subposition: Int
                ) {
                    super.onChildViewHolderSelected(parent, child, position, subposition)
                    // Arrows are updated only once an adapter exists. The selected item is then
                    // read from the row adapter, but a position outside 0 until size is not
                    // reported, such as -1, or 5 in a row of 5. An item that is not a VideoModel
                    // is not reported either.
                    mAdapter?.apply {
                        VideoDetailViewModel.checkArrowsVisibility(
                            this.itemCount,
                            position,
                            mArrowLeft,
                            mArrowRight,
                            VideoDetailViewModel.horizontalNumber
                        )
                    }
                    (getRowAdapter()?.takeIf { position >= 0 && position < it.size() }
                        ?.get(position) as? VideoModel)?.let { listener.onSelectedEpisode(position, it) }
                }
            })
    }

    override fun getItemAdapter(): ItemClickBridgeAdapter {
        // Teleplay rows use the presenter's default constructor; every other type passes 200.0f,
        // 60.0f and true.
        val presenter = if (videoType == Constants.VIDEO_TELEPLAY) {
            EpisodePresenter()
        } else {
            EpisodePresenter(200.0f, 60.0f, true)
        }
        val adapter = ArrayObjectAdapter(presenter)
        val itemClickBridgeAdapter = ItemClickBridgeAdapter(adapter)
        // The clicked item is cast to VideoModel without a check, so the row adapter has to hold
        // only VideoModel items.
        itemClickBridgeAdapter.setOnItemClickListener { _, item, _, _ ->
            listener.onEpisodeClick(item as VideoModel)
        }
        return itemClickBridgeAdapter
    }

    fun notifyChanged() {
        // With 12 items this rebinds positions 0 to 11 in place. When mAdapter is null, the whole
        // call is skipped.
        mAdapter?.notifyItemRangeChanged(0, mAdapter?.itemCount ?: 0)
    }
}
