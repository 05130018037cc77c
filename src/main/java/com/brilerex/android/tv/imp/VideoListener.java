/*
 * Callback pair: one for a chosen video with its position, one for focus.
 */
package com.brilerex.android.tv.imp;

import com.brilerex.android.tv.fragment.model.VideoModel;

public interface VideoListener {

    void onVideoSelected(int position, VideoModel videoModel);
    void onVideoFocused(VideoModel videoModel);

}
