package com.brilerex.android.tv.activity.viewmodel

import com.brilerex.android.tv.fragment.model.VideoModel

class LiveViewModel : VideoBaseViewModel() {
    override fun selectedEpisode(episodeModel: VideoModel) {
        getMVideoInfo().value?.uniqueID = episodeModel.uniqueID
        getMVideoInfo().value?.mediaId = episodeModel.mediaId
        getMVideoInfo().value?.videoType = episodeModel.videoType

        getPlayInfo(episodeModel.mediaId, episodeModel.uniqueID, episodeModel.videoType)
    }
}
