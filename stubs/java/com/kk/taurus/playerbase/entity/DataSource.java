// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: what to play (URL or path) and the app's details of it.
package com.kk.taurus.playerbase.entity;

import java.io.Serializable;
import java.util.List;

public class DataSource implements Serializable {
    private String data;
    private String title;
    private Object tag;
    private long startPos;
    private String mediaId;
    private int uniqueId;
    private int episodeId;
    private int videoType;
    private String resolution;
    private String publishTime;
    private boolean enableCache;
    private List<TimedTextSource> timedTextSource;

    public DataSource() {
    }

    public DataSource(String data) {
        this.data = data;
    }

    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public Object getTag() { return tag; }
    public void setTag(Object tag) { this.tag = tag; }
    /** Where playback starts, in ms. */
    public long getStartPos() { return startPos; }
    public void setStartPos(long startPos) { this.startPos = startPos; }
    public String getMediaId() { return mediaId; }
    public void setMediaId(String mediaId) { this.mediaId = mediaId; }
    public int getUniqueId() { return uniqueId; }
    public void setUniqueId(int uniqueId) { this.uniqueId = uniqueId; }
    public int getEpisodeId() { return episodeId; }
    public void setEpisodeId(int episodeId) { this.episodeId = episodeId; }
    public int getVideoType() { return videoType; }
    public void setVideoType(int videoType) { this.videoType = videoType; }
    public String getResolution() { return resolution; }
    public void setResolution(String resolution) { this.resolution = resolution; }
    public String getPublishTime() { return publishTime; }
    public void setPublishTime(String publishTime) { this.publishTime = publishTime; }
    public boolean isEnableCache() { return enableCache; }
    public void setEnableCache(boolean enableCache) { this.enableCache = enableCache; }
    public List<TimedTextSource> getTimedTextSource() { return timedTextSource; }
    public void setTimedTextSource(List<TimedTextSource> timedTextSource) { this.timedTextSource = timedTextSource; }
}
