/*
 * Supplies the episode row's adapter: items are drawn by a RowItemPresenter whose image and item
 * layouts come from VideoListStyleUtil, and a click hands the chosen VideoModel to the
 * ISelectEpisode passed in.
 */
package com.brilerex.android.tv.video.delegate

import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import com.brilerex.android.tv.adapter.ItemClickBridgeAdapter
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.imp.ISelectEpisode
import com.brilerex.android.tv.presenter.RowItemPresenter
import com.brilerex.android.tv.utils.VideoListStyleUtil

/**
 * 描述: 剧集的集数列表
 **/
class SingleRowsHolder(itemView: View, val select: ISelectEpisode) :
    SingleRowLeanBackHolder<VideoModel>(itemView) {

    /**
     * Called from the base holder's setData each time data is set, so a new presenter and click
     * listener are created per call.
     */
    override fun getItemAdapter(): ItemClickBridgeAdapter {
        val cardPresenter =
            RowItemPresenter(
                VideoListStyleUtil.computeItemImageLayout(
                    60, 60, 6.5f, 15, VideoListStyleUtil.normalImageScale
                ),
                VideoListStyleUtil.computeItemLayout(
                    60, 60, 6.5f, 15, VideoListStyleUtil.normalItemScale
                )
            )
        val arrayObjectAdapter = ArrayObjectAdapter(cardPresenter)
        val itemClickBridgeAdapter = ItemClickBridgeAdapter(arrayObjectAdapter)
        itemClickBridgeAdapter.setOnItemClick(object : ItemClickBridgeAdapter.OnItemClick {
            override fun onItemClick(viewHolder: ItemBridgeAdapter.ViewHolder?) {
                // A null holder is ignored; otherwise the cast throws if the row holds anything
                // other than a VideoModel, which setData's List<VideoModel> type keeps true for
                // items added through it.
                viewHolder?.let {
                    select.onEpisodeClick(it.item as VideoModel)
                }
            }
        })
        return itemClickBridgeAdapter
    }
}
