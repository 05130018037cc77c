/*
 * Reacts to focus moving onto an episode group in a leanback list. The selected group becomes the
 * only expanded one, its episodes are shown through the MenuCover with the stored video model and
 * index, and the group adapter is refreshed so each row redraws its expansion state.
 */
package com.daltatra.android.tv.video.cover

import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import com.daltatra.android.tv.activity.model.EpisodeGroupModel
import com.daltatra.android.tv.fragment.model.VideoModel

/**
 * 剧集分类选择监听
 */
class EpisodeGroupSelectedListener(
    private val groups: List<EpisodeGroupModel>,
    private val cover: MenuCover,
    private val model: VideoModel,
    private val index: Int
) : OnChildViewHolderSelectedListener() {
    override fun onChildViewHolderSelected(parent: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
        // Notifying an adapter while layout is being computed makes RecyclerView throw, and
        // positions such as -1 or groups.size have no group.
        if (parent.isComputingLayout || position !in groups.indices) {
            return
        }
        val current = groups[position]
        groups.forEach { it.isExpand = it == current }
        cover.showEpisodes(groups[position].itemList, model, index)
        cover.binding.showsGroup.adapter?.notifyDataSetChanged()
    }
}
