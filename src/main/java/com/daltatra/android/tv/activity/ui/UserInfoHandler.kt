/*
 * Passes user info to the ShortVideoController instance, and drops the update when getInstance
 * returns null.
 */
package com.daltatra.android.tv.activity.ui

import com.daltatra.android.tv.activity.model.UserInfoModel
import player.ShortVideoController

internal object UserInfoHandler : (UserInfoModel) -> Unit {
    override fun invoke(value: UserInfoModel) {
        ShortVideoController.getInstance()?.updateUserInfo(value)
    }
}
