/*
 * Single callback that receives the chosen EpisodeGroupModel together with its position.
 */
package com.daltatra.android.tv.imp;

import com.brilerex.android.tv.activity.model.EpisodeGroupModel;

public interface EpisodeGroupListener {

    void onEpisodeGroupSelected(int position, EpisodeGroupModel episodeGroup);

}
