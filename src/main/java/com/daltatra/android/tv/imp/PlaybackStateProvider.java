/*
 * Lets callers ask whether playback is running without knowing the implementing class.
 */
package com.daltatra.android.tv.imp;

public interface PlaybackStateProvider {

    boolean isPlaying();

}
