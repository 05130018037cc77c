/*
 * Shows episode groups as a selectable lean-back row drawn by EpisodeFilterPresenter, and keeps
 * only the focused group marked expanded. When a child gains selection, every model's isExpand
 * flag is recomputed, the whole row is redrawn, and the position and model are passed to onSelect.
 */
package com.brilerex.android.tv.video.delegate

import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import com.brilerex.android.tv.activity.model.EpisodeGroupModel
import com.brilerex.android.tv.adapter.ItemClickBridgeAdapter
import com.brilerex.android.tv.imp.ISelectGroup
import com.brilerex.android.tv.presenter.EpisodeFilterPresenter

class EpisodeGroupHolder(view: View, val onSelect: ISelectGroup) :
    SingleRowLeanBackHolder<EpisodeGroupModel>(view) {
    init {
        recyclerView.setOnChildViewHolderSelectedListener(
            object : OnChildViewHolderSelectedListener() {
                override fun onChildViewHolderSelected(
                    parent: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subposition: Int
                ) {
                    super.onChildViewHolderSelected(parent, child, position, subposition)
                    // Selection can fire during a layout pass, when item-change notifications are
                    // not allowed, so such events are skipped entirely, callback included.
                    if (!parent.isComputingLayout) {
                        val rowAdapter = getRowAdapter()
                        val model = rowAdapter?.get(position) as EpisodeGroupModel?
                        // Only the selected group stays expanded
                        rowAdapter?.unmodifiableList<Any>()?.forEach {
                            (it as EpisodeGroupModel).isExpand = (model == it)
                        }
                        // Every item is refreshed because the group that was expanded before may
                        // sit anywhere in the row.
                        rowAdapter?.notifyItemRangeChanged(0, rowAdapter.size())
                        onSelect.onSelectedGroup(position, model!!)
                    }
                }
            })
    }

    override fun getItemAdapter(): ItemClickBridgeAdapter {
        // A new adapter and presenter are built on each call.
        val rowAdapter = ArrayObjectAdapter(EpisodeFilterPresenter())
        return ItemClickBridgeAdapter(rowAdapter)
    }
}
