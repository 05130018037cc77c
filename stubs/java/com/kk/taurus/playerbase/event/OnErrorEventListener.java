// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: error event codes and listener.
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public interface OnErrorEventListener {
    int ERROR_EVENT_DATA_PROVIDER_ERROR = -88000;
    int ERROR_EVENT_IO = -88015;
    int ERROR_EVENT_MALFORMED = -88016;
    int ERROR_EVENT_UNSUPPORTED = -88017;
    int ERROR_EVENT_TIMED_OUT = -88018;

    void onErrorEvent(int eventCode, Bundle bundle);
}
