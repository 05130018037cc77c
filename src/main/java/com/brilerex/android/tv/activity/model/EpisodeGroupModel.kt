/*
 * Groups a list of VideoModel episodes under a name, with a flag for whether the group is
 * expanded.
 */
package com.brilerex.android.tv.activity.model

import com.brilerex.android.tv.fragment.model.VideoModel
import java.io.Serializable

class EpisodeGroupModel : Serializable {

    var groupName: String = ""

    var isExpand: Boolean = false

    var itemList: List<VideoModel>? = null
}
