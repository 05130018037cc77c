// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: a player not tied to one view (see RelationAssist).
package com.kk.taurus.playerbase.assist;

public interface AssistPlay {
    void pause();

    void resume();

    void seekTo(long msc);

    void rePlay(int msc);

    boolean isInPlaybackState();
}
