/*
 * Wraps InfoCover so that each player event reaches it with its code and bundle as received,
 * except play-complete, which is dropped.
 */
package com.daltatra.android.tv.video.cover;

import android.content.Context;
import android.os.Bundle;

import com.brilerex.android.tv.video.cover.InfoCover;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;

/**
 * 拦截 OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE 事件，不交给父类处理
 */
public final class FilteredPlayerCover extends InfoCover {

    public FilteredPlayerCover(Context context) {
        super(context);
    }

    @Override
    public void onPlayerEvent(int i, Bundle bundle) {
        // Returning here means InfoCover never sees completion for this cover, so no completion
        // handling it might have runs.
        if (i == OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE) {
            return;
        }
        super.onPlayerEvent(i, bundle);
    }
}
