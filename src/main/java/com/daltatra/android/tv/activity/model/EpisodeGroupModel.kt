/*
 * Gathers a named list of videos, with a flag that records whether the group is expanded.
 */
package com.daltatra.android.tv.activity.model

import com.daltatra.android.tv.fragment.model.VideoModel

import java.io.Serializable

class EpisodeGroupModel : Serializable {
    var groupName: String = ""
    var itemList: List<VideoModel>? = null
    var isExpand: Boolean = false
}
