/*
 * Displays a row of short videos whose item and image sizes come from VideoListStyleUtil with the
 * short-video scales. A click on an item opens the short-video detail screen for it.
 */
package com.brilerex.android.tv.video.delegate

import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import com.brilerex.android.tv.activity.ui.ShortVideoDetailActivity
import com.brilerex.android.tv.adapter.ItemClickBridgeAdapter
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.presenter.RowItemPresenter
import com.brilerex.android.tv.utils.VideoListStyleUtil

class ShortHolder(itemView: View) : SingleRowLeanBackHolder<VideoModel>(itemView) {
    override fun getItemAdapter(): ItemClickBridgeAdapter {
        // Both layouts take the same arguments (60, 0, 5.5f, 15) and differ only in the scale
        // passed, so image and item sizes are computed alike.
        val presenter = RowItemPresenter(
            VideoListStyleUtil.computeItemImageLayout(
                60,
                0,
                5.5f,
                15,
                VideoListStyleUtil.shortImageScale
            ), VideoListStyleUtil.computeItemLayout(
                60, 0, 5.5f, 15, VideoListStyleUtil.shortItemScale
            )
        )
        val adapter = ArrayObjectAdapter(presenter)
        val itemClickBridgeAdapter = ItemClickBridgeAdapter(adapter)
        // The clicked item is cast to VideoModel, so the row must hold only VideoModel entries or
        // the click throws.
        itemClickBridgeAdapter.setOnItemClickListener { viewHolder, item, _, _ ->
            ShortVideoDetailActivity.startShortDetail(viewHolder.view.context, item as VideoModel)
        }
        return itemClickBridgeAdapter
    }
}
