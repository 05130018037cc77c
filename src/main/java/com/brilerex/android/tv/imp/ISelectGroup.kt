package com.brilerex.android.tv.imp

import com.brilerex.android.tv.activity.model.EpisodeGroupModel

/**
 * Callback contract reporting which episode group was selected, together with its position.
 */
interface ISelectGroup {
    fun onSelectedGroup(position: Int, selected: EpisodeGroupModel)
}
