/*
 * One language choice for a media item. Gson maps the name and mediaId keys, while key and
 * isCurrent are set through setters or matched by field name.
 */
package com.daltatra.android.tv.activity.model;

import com.google.gson.annotations.SerializedName;

public final class LanguageModel {

    // 语言名称
    @SerializedName("name")
    private String name;
    @SerializedName("mediaId")
    private String mediaId;
    // 是否选中
    private boolean isCurrent;
    /**
     * Has no SerializedName, so Gson matches it by the field name; otherwise it stays null until
     * setKey is called.
     */
    private String key;

    public final String getKey() {
        return key;
    }

    public final String getName() {
        return name;
    }

    public final String getMediaId() {
        return mediaId;
    }

    public final boolean isCurrent() {
        return isCurrent;
    }

    public final void setCurrent(boolean current) {
        isCurrent = current;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
