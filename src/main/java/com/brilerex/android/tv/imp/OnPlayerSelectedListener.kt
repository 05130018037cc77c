/*
 * Player selection callbacks: most members have empty default bodies, so implementers override
 * only the events they handle.
 */
package com.brilerex.android.tv.imp

import com.brilerex.android.tv.activity.model.ClarityModel
import com.brilerex.android.tv.activity.model.LanguageModel
import com.brilerex.android.tv.fragment.model.VideoModel

interface OnPlayerSelectedListener {
    fun onVideoSelected(videoModel: VideoModel) {

    }

    fun onEpisodeSelected(episodeModel: VideoModel) {

    }

    /**
     * Has no default body, so every implementer must supply it.
     */
    fun onSpeedSelected(speed: Float)

    fun onClaritySelected(clarityModel: ClarityModel) {

    }

    /**
     * Also has no default body, so implementing this one is required too.
     */
    fun onBarrageStateSelected(show: Boolean)

    fun onSelectDialogDismiss() {

    }

    fun loadMoreVideo() {

    }

    fun onLanguageSelect(languageModel: LanguageModel) {
    }
}
