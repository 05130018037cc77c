package com.daltatra.android.tv.imp;

import com.daltatra.android.tv.activity.model.EpisodeGroupModel;

public interface EpisodeGroupListener {

    void onEpisodeGroupSelected(int position, EpisodeGroupModel episodeGroup);

}
