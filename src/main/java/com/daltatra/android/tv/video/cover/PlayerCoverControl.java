/*
 * Declares what a player cover can query and drive: play state, seeking, data source, full-screen
 * and lock modes, title, loading, progress, buffering and release.
 */
package com.daltatra.android.tv.video.cover;

import com.kk.taurus.playerbase.entity.DataSource;

public interface PlayerCoverControl {

    boolean isPlaying();

    void seekTo(long position);

    void setDataSource(DataSource dataSource);

    void setFullScreen(boolean fullScreen);

    void setLocked(boolean locked);

    void setPosition(long position);

    void setTitle(String title);

    void showLoading();

    void updateBufferProgress(long buffered, long duration);

    void updateProgress(long position, long duration);

    void release();

    public static abstract class CoverDefaults {
        /**
         * Returns true for any control, including null, since the argument is never read.
         */
        public static boolean canShow(PlayerCoverControl control) {
            return true;
        }
    }
}
