// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: receivers told the position each tick.
package com.kk.taurus.playerbase.player;

public interface OnTimerUpdateListener {
    void onTimerUpdate(long curr, long duration, long bufferPercentage);
}
