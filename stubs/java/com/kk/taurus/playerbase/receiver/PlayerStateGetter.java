// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: the player state receivers read.
package com.kk.taurus.playerbase.receiver;

public interface PlayerStateGetter {
    int getState();

    long getCurrentPosition();

    long getDuration();

    int getBufferPercentage();

    boolean isBuffering();

    boolean isPlaying();
}
