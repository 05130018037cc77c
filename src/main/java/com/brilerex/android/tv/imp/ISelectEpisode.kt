/*
 * Callback contract for episode lists, reporting a selection with its position or a click.
 */
package com.brilerex.android.tv.imp

import com.brilerex.android.tv.fragment.model.VideoModel

interface ISelectEpisode {
    fun onSelectedEpisode(position: Int, selected: VideoModel)

    fun onEpisodeClick(videoModel: VideoModel)
}
