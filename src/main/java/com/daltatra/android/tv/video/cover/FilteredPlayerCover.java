package com.daltatra.android.tv.video.cover;

import android.content.Context;
import android.os.Bundle;

import com.brilerex.android.tv.video.cover.InfoCover;

/**
 * 拦截 -99016 事件，不交给父类处理
 */
public final class FilteredPlayerCover extends InfoCover {

    public FilteredPlayerCover(Context context) {
        super(context);
    }

    @Override
    public void onPlayerEvent(int i, Bundle bundle) {
        if (i == -99016) {
            return;
        }
        super.onPlayerEvent(i, bundle);
    }
}
