/*
 * Reacts to a row selection in the episode group list. It marks only the chosen group as expanded,
 * loads that group's episodes into the menu cover and then refreshes the group list so every row
 * redraws its expansion state.
 */
package com.brilerex.android.tv.video.cover

import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import com.brilerex.android.tv.activity.model.EpisodeGroupModel
import com.brilerex.android.tv.fragment.model.VideoModel

class EpisodeGroupSelectedListener(
    private val filterList: MutableList<EpisodeGroupModel>,
    private val cover: MenuCover,
    private val currentModel: VideoModel?,
    private val horizontalNumber: Int
) : OnChildViewHolderSelectedListener() {
    override fun onChildViewHolderSelected(
        parent: RecyclerView,
        child: RecyclerView.ViewHolder?,
        position: Int,
        subposition: Int
    ) {
        // Skips selections reported while the RecyclerView is computing layout, because calling
        // notifyDataSetChanged then is rejected. It also skips positions outside filterList, such
        // as a negative position.
        if (parent.isComputingLayout || position !in filterList.indices) {
            return
        }
        // Only the selected group stays expanded
        val selectedModel = filterList[position]
        for (model in filterList) {
            // Comparison uses equals, so any group equal to the selected one is also marked
            // expanded.
            model.isExpand = model == selectedModel
        }
        cover.setEpisode(filterList[position].itemList, currentModel, horizontalNumber)
        cover.mMenuCoverBinding.showsGroup.adapter?.notifyDataSetChanged()
    }
}
