// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: receiver event codes that ask the player to act.
package com.kk.taurus.playerbase.assist;

public interface InterEvent {
    int CODE_REQUEST_PAUSE = -66001;
    int CODE_REQUEST_RESUME = -66003;
    int CODE_REQUEST_SEEK = -66005;
    int CODE_REQUEST_RETRY = -660011;
}
