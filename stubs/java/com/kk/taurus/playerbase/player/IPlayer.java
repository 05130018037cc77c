// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: player states and the decoder contract.
package com.kk.taurus.playerbase.player;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;

/**
 * Unlike PlayerBase's IPlayer, this declares no display, surface, volume or looping methods.
 */
public interface IPlayer {
    int STATE_END = -2;
    int STATE_ERROR = -1;
    int STATE_IDLE = 0;
    int STATE_INITIALIZED = 1;
    int STATE_PREPARED = 2;
    int STATE_STARTED = 3;
    int STATE_PAUSED = 4;
    int STATE_STOPPED = 5;
    int STATE_PLAYBACK_COMPLETE = 6;

    void setOnPlayerEventListener(OnPlayerEventListener onPlayerEventListener);

    void setOnErrorEventListener(OnErrorEventListener onErrorEventListener);

    void setDataSource(DataSource dataSource);

    void start();

    void start(long msc);

    void pause();

    void resume();

    void seekTo(long msc);

    void stop();

    void reset();

    void destroy();

    void setSpeed(float speed);

    int getState();

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    int getBufferPercentage();
}
