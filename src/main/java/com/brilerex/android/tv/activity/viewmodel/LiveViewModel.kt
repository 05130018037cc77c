/*
 * Switching episodes copies the episode's unique ID, media id and video type into the current
 * mVideoInfo, then requests its play info.
 */
package com.brilerex.android.tv.activity.viewmodel

import com.brilerex.android.tv.fragment.model.VideoModel

class LiveViewModel : VideoBaseViewModel() {
    override fun selectedEpisode(episodeModel: VideoModel) {
        // If mVideoInfo has no value, these copies are skipped but getPlayInfo still runs.
        mVideoInfo.value?.uniqueID = episodeModel.uniqueID
        mVideoInfo.value?.mediaId = episodeModel.mediaId
        mVideoInfo.value?.videoType = episodeModel.videoType

        getPlayInfo(episodeModel.mediaId, episodeModel.uniqueID, episodeModel.videoType)
    }
}
