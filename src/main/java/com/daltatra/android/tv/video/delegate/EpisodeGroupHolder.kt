/*
 * Shows episode groups in one horizontal row and keeps only the selected group expanded. On each
 * child selection, every group's expand flag is reset so that only the model at the selected
 * position is true, the whole row is rebound, and the listener gets the position and model. Items
 * arrive through bindItems in the base holder, which fills the ArrayObjectAdapter that
 * createAdapter builds.
 */
package com.daltatra.android.tv.video.delegate

import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import com.daltatra.android.tv.activity.model.EpisodeGroupModel
import com.daltatra.android.tv.adapter.ItemClickBridgeAdapter
import com.daltatra.android.tv.imp.EpisodeGroupListener
import com.daltatra.android.tv.presenter.EpisodeFilterPresenter

class EpisodeGroupHolder(view: View, val onSelect: EpisodeGroupListener) :
    SingleRowLeanBackHolder<EpisodeGroupModel>(view) {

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
                // RecyclerView does not allow adapter change notifications while it is computing a
                // layout, so a selection raised during layout is ignored: no flags change and the
                // listener is not called.
                if (!parent.isComputingLayout) {
                    val adapter = objectAdapter
                    val model = adapter?.items?.get(position) as EpisodeGroupModel?
                    // only the selected group stays expanded
                    adapter?.items?.forEach {
                        (it as EpisodeGroupModel).expand = model == it
                    }
                    adapter?.notifyItemRangeChanged(0, adapter.size())
                    // The model is null only when no adapter has been bound yet.
                    onSelect.onEpisodeGroupSelected(position, model)
                }
            }
        })
    }

    override fun createAdapter(): ItemClickBridgeAdapter {
        val itemPresenter = EpisodeFilterPresenter()
        val objectAdapter = ArrayObjectAdapter(itemPresenter)
        return ItemClickBridgeAdapter(objectAdapter)
    }
}
