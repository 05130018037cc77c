/*
 * Binds a group of episodes to one horizontal row of a MultiType list. onCreateViewHolder inflates
 * the row and pads its grid according to videoType. onBindViewHolder gives the episode list to the
 * holder, then calls VideoDetailViewModel.checkEpisodeShowIndex with the playing episode's
 * uniqueID. notifyChanged later repeats that call on the last bound holder, which is the only
 * state kept between calls.
 */
package com.brilerex.android.tv.video.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.EpisodeGroupModel
import com.brilerex.android.tv.activity.viewmodel.VideoDetailViewModel
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.imp.ISelectEpisode
import com.brilerex.android.tv.utils.Constants
import com.brilerex.android.tv.widget.BaseHorizontalGridView
import com.drakeet.multitype.ItemViewBinder

class EpisodeRowDelegate(val videoType: Int, val listener: ISelectEpisode) :
    ItemViewBinder<EpisodeGroupModel, EpisodeRowHolder>() {
    /**
     * Only onBindViewHolder sets this, and only for non-empty groups, so notifyChanged reaches
     * just the most recently bound row and does nothing before such a bind.
     */
    private var mHolder: EpisodeRowHolder? = null

    override fun onCreateViewHolder(
        inflater: LayoutInflater, parent: ViewGroup
    ): EpisodeRowHolder {
        val view = inflater.inflate(R.layout.layout_epsode_items_warpper, parent, false)
        val gridView = view.findViewById<BaseHorizontalGridView>(R.id.single_row)
        val padding = SizeUtils.dp2px(10f)
        // Both branches keep 10dp on the left and right and no bottom padding; only the top
        // differs, 6dp for variety and 12dp for every other type.
        if (videoType == Constants.VIDEO_VARIETY) {
            gridView.setPadding(padding, SizeUtils.dp2px(6f), padding, 0)
        } else {
            gridView.setPadding(padding, SizeUtils.dp2px(12f), padding, 0)
        }
        return EpisodeRowHolder(view, videoType, listener)
    }

    override fun onBindViewHolder(holder: EpisodeRowHolder, item: EpisodeGroupModel) {
        // A null or empty group returns before the holder gets data, and mHolder keeps pointing at
        // whatever holder was bound before.
        if (item.itemList == null || item.itemList?.isEmpty() == true) {
            return
        }
        mHolder = holder
        // The first episode currently playing decides where the row is scrolled to
        var uniqueId = 0
        for (it in item.itemList!!) {
            if (it.isPlaying) {
                uniqueId = it.uniqueID
                break
            }
        }

        holder.setData(item.itemList!!)

        VideoDetailViewModel.checkEpisodeShowIndex(
            item.itemList!!,
            holder.recyclerView,
            holder.mArrowLeft,
            holder.mArrowRight,
            uniqueId,
            VideoDetailViewModel.horizontalNumber
        )
    }

    /**
     * Rebinds every item of the remembered holder, then runs the positioning again with the
     * caller's list and uniqueId rather than the bound group.
     */
    fun notifyChanged(uniqueId: Int, itemList: MutableList<VideoModel>) {
        mHolder?.apply {
            this.notifyChanged()
            VideoDetailViewModel.checkEpisodeShowIndex(
                itemList,
                recyclerView,
                mArrowLeft,
                mArrowRight,
                uniqueId,
                VideoDetailViewModel.horizontalNumber
            )
        }
    }
}
