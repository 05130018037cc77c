/*
 * Pairs an AdvertModel with its play time point; playTime reads -1 until setPlayTime is called.
 * Java serialization also writes advertBean, so a non-null AdvertModel must itself be Serializable
 * or writing fails with NotSerializableException.
 */
package com.daltatra.android.tv.activity.model;

import java.io.Serializable;

public final class AdvertPlayPointModel implements Serializable {

    // 广告信息
    private AdvertModel advertBean;
    // 广告播放时间点
    private long playTime = -1;

    public final AdvertModel getAdvertBean() {
        return advertBean;
    }

    public final long getPlayTime() {
        return playTime;
    }

    public final void setAdvertBean(AdvertModel advertBean) {
        this.advertBean = advertBean;
    }

    public final void setPlayTime(long playTime) {
        this.playTime = playTime;
    }
}
