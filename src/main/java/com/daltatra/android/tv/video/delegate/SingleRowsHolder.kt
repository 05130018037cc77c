/*
 * Builds a row of video cards. A click reports the clicked VideoModel to the VideoListener given
 * at construction rather than opening a screen itself. createAdapter wraps a RowItemPresenter in
 * an ArrayObjectAdapter and a click bridge, which bindItems in the base holder then fills.
 */
package com.daltatra.android.tv.video.delegate

import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import com.daltatra.android.tv.adapter.ItemClickBridgeAdapter
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.imp.VideoListener
import com.daltatra.android.tv.presenter.RowItemPresenter
import com.daltatra.android.tv.utils.CardSizeHelper

class SingleRowsHolder(itemView: View, val select: VideoListener) : SingleRowLeanBackHolder<VideoModel>(itemView) {

    override fun createAdapter(): ItemClickBridgeAdapter {
        // Both parameter sets share these size values and differ only in ratio, 3:4 for the card
        // and 4:7 for the grid.
        val cardWidth = 60
        val cardHeight = 60
        val cardSpace = 6.5f
        val imageSpace = 15
        val presenter = RowItemPresenter(
            CardSizeHelper.createCardParams(
                cardWidth,
                cardHeight,
                cardSpace,
                imageSpace,
                CardSizeHelper.getRatio3To4()
            ),
            CardSizeHelper.createGridCardParams(
                cardWidth,
                cardHeight,
                cardSpace,
                imageSpace,
                CardSizeHelper.getRatio4To7()
            )
        )
        val objectAdapter = ArrayObjectAdapter(presenter)
        val bridgeAdapter = ItemClickBridgeAdapter(objectAdapter)
        bridgeAdapter.setViewClickedListener(object : ItemClickBridgeAdapter.ItemClickListener {
            override fun onViewClicked(holder: ItemBridgeAdapter.ViewHolder?) {
                // A null holder is ignored; otherwise its item is cast to VideoModel and passed to
                // onVideoFocused.
                holder?.let {
                    val item = it.item
                    select.onVideoFocused(item as VideoModel)
                }
            }
        })
        return bridgeAdapter
    }
}
