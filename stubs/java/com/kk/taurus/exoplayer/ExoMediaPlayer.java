// Stand-in for PlayerBase's ExoPlayer decoder (com.kk.taurus.exoplayer), which no registry serves: the clock decoder under this plan.
package com.kk.taurus.exoplayer;

import com.kk.taurus.playerbase.player.SysMediaPlayer;

public class ExoMediaPlayer extends SysMediaPlayer {
}
