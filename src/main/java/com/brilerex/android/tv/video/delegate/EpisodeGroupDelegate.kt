/*
 * Binds a whole list of episode groups to one horizontal lean-back row. Each created row view is
 * fixed at 48 dp high with 60 dp of left padding. Its holder receives the selection callback, so
 * group changes reach the caller.
 */
package com.brilerex.android.tv.video.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.EpisodeGroupModel
import com.brilerex.android.tv.imp.ISelectGroup
import com.drakeet.multitype.ItemViewBinder

class EpisodeGroupDelegate(val onSelect: ISelectGroup) :
    ItemViewBinder<MutableList<EpisodeGroupModel>, EpisodeGroupHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater, parent: ViewGroup
    ): EpisodeGroupHolder {
        val view = inflater.inflate(R.layout.layout_single_row_lean_back, parent, false)
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        layoutParams.height = SizeUtils.dp2px(48f)
        view.layoutParams = layoutParams
        view.setPadding(SizeUtils.dp2px(60f), 0, 0, 0)
        return EpisodeGroupHolder(view, onSelect)
    }

    override fun onBindViewHolder(
        holder: EpisodeGroupHolder, item: MutableList<EpisodeGroupModel>
    ) {
        // An empty list is not bound, so a recycled holder keeps whatever data it last showed.
        if (item.isNotEmpty()) {
            holder.setData(item)
        }
    }
}
