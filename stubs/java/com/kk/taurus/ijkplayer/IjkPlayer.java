// Stand-in for PlayerBase's ijkplayer decoder (com.kk.taurus.ijkplayer), which no registry serves: the clock decoder under this plan.
package com.kk.taurus.ijkplayer;

import com.kk.taurus.playerbase.player.SysMediaPlayer;

public class IjkPlayer extends SysMediaPlayer {
}
