/*
 * Builds a row of short videos: createAdapter wraps a RowItemPresenter in an ArrayObjectAdapter
 * and a click bridge, and clicking a card opens the short video detail screen for that item.
 */
package com.daltatra.android.tv.video.delegate

import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import com.daltatra.android.tv.activity.ui.ShortVideoDetailActivity
import com.daltatra.android.tv.adapter.ItemClickBridgeAdapter
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.presenter.RowItemPresenter
import com.daltatra.android.tv.utils.CardSizeHelper

class ShortHolder(itemView: View) :
    SingleRowLeanBackHolder<VideoModel>(itemView) {
    override fun createAdapter(): ItemClickBridgeAdapter {
        // The same four size values feed both the card and grid parameters; only the aspect ratio
        // differs, 16:9 for the card and 11:8 for the grid.
        val cardWidth = 60
        val cardHeight = 0
        val cardSpace = 5.5f
        val imageSpace = 15
        val presenter = RowItemPresenter(
            CardSizeHelper.createCardParams(
                cardWidth,
                cardHeight,
                cardSpace,
                imageSpace,
                CardSizeHelper.getRatio16To9()
            ),
            CardSizeHelper.createGridCardParams(
                cardWidth,
                cardHeight,
                cardSpace,
                imageSpace,
                CardSizeHelper.getRatio11To8()
            )
        )
        val objectAdapter = ArrayObjectAdapter(presenter)
        val bridgeAdapter = ItemClickBridgeAdapter(objectAdapter)
        bridgeAdapter.setOnItemClickListener { holder, item, _, _ ->
            val context = holder.view.context
            // The clicked item is cast to VideoModel, so the row must hold only VideoModel items.
            ShortVideoDetailActivity.launcher.start(context, item as VideoModel, 100)
        }
        return bridgeAdapter
    }
}
