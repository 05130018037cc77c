/*
 * Passes user info to the shared playback controller, skipping the call when no instance exists.
 */
package com.daltatra.android.tv.fragment.ui

import com.daltatra.android.tv.activity.model.UserInfoModel
import video.player.PlaybackController

internal object UserInfoHandler : (UserInfoModel) -> Unit {
    override fun invoke(user: UserInfoModel) {
        PlaybackController.getInstance()?.setUserInfo(user)
    }
}
