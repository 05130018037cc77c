/*
 * Sends a status action to the ShortVideoController instance under the "event_set_short_collect"
 * event name, and skips it when no instance exists.
 */
package com.daltatra.android.tv.activity.ui

import com.daltatra.android.tv.activity.model.StatusActionModel
import player.ShortVideoController

internal object CollectActionHandler : (StatusActionModel) -> Unit {
    override fun invoke(value: StatusActionModel) {
        ShortVideoController.getInstance()?.sendStatusAction(value, "event_set_short_collect")
    }
}
