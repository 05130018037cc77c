// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: turns receivers' requests into player calls.
package com.kk.taurus.playerbase.assist;

import android.os.Bundle;

import com.kk.taurus.playerbase.event.EventKey;

public abstract class BaseEventAssistHandler<T> {

    public void onAssistHandle(T assist, int eventCode, Bundle bundle) {
        // Only pause, resume, seek and retry are routed; PlayerBase's handler also routes stop,
        // reset, replay and play-data-source requests, which this stub drops.
        switch (eventCode) {
            case InterEvent.CODE_REQUEST_PAUSE:
                requestPause(assist, bundle);
                break;
            case InterEvent.CODE_REQUEST_RESUME:
                requestResume(assist, bundle);
                break;
            case InterEvent.CODE_REQUEST_SEEK:
                requestSeek(assist, bundle);
                break;
            case InterEvent.CODE_REQUEST_RETRY:
                requestRetry(assist, bundle);
                break;
            default:
                break;
        }
    }

    /** The position in {@code EventKey.INT_DATA}, put as an int or a long. */
    protected static long position(Bundle bundle) {
        Object value = bundle == null ? null : bundle.get(EventKey.INT_DATA);
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    public abstract void requestPause(T assist, Bundle bundle);

    public abstract void requestResume(T assist, Bundle bundle);

    public abstract void requestSeek(T assist, Bundle bundle);

    public abstract void requestRetry(T assist, Bundle bundle);
}
