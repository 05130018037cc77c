/*
 * Extends VideoModel with detail fields that Gson fills from the keys in each SerializedName: post
 * time, upperName, VIP flag, collection state, comment count, content type, region, language list
 * and media type. Dates and types arrive as raw strings, and nothing here parses or checks them.
 * Gson writes the fields directly by reflection. A renamed field still works, but a changed
 * annotation value breaks the mapping.
 */
package com.daltatra.android.tv.activity.model;

import com.google.gson.annotations.SerializedName;
import com.daltatra.android.tv.fragment.model.VideoModel;

import java.util.List;

public final class VideoDetailModel extends VideoModel {

    // 日期
    @SerializedName("postTime")
    private String postTime;
    @SerializedName("upperName")
    private String upperName;
    // 是否是VIP资源
    @SerializedName("isVip")
    private Boolean isVip;
    // 是否收藏
    @SerializedName("isCollection")
    private boolean isCollection;
    // 评论数量
    @SerializedName("comments")
    private Integer comments;
    // 内容类型
    @SerializedName("contentType")
    private String contentType;
    // 地区
    @SerializedName("regional")
    private String regional;
    @SerializedName("languageList")
    private List<LanguageModel> languageList;
    @SerializedName("mediaType")
    private String mediaType;

    /**
     * Null when the JSON has no comments key, so a caller unboxing it to show a count must check
     * for null first.
     */
    public final Integer getComments() {
        return comments;
    }

    public final String getContentType() {
        return contentType;
    }

    /**
     * Returns the stored list itself, or null if languageList is absent; in each LanguageModel
     * only name and mediaId have a SerializedName mapping.
     */
    public final List<LanguageModel> getLanguageList() {
        return languageList;
    }

    public final String getMediaType() {
        return mediaType;
    }

    /**
     * Returned as the raw JSON string with no date parsing or format check.
     */
    public final String getPostTime() {
        return postTime;
    }

    public final String getRegional() {
        return regional;
    }

    public final String getUpperName() {
        return upperName;
    }

    /**
     * Primitive, so a missing isCollection key gives false instead of null.
     */
    public final boolean isCollection() {
        return isCollection;
    }

    /**
     * Boxed and null when isVip is missing; the same key is mapped in ClarityModel, and the two
     * are kept separately.
     */
    public final Boolean isVip() {
        return isVip;
    }

    public final void setCollection(boolean collection) {
        isCollection = collection;
    }

    public final void setComments(Integer comments) {
        this.comments = comments;
    }

    public final void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public final void setLanguageList(List<LanguageModel> languageList) {
        this.languageList = languageList;
    }

    public final void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public final void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public final void setRegional(String regional) {
        this.regional = regional;
    }

    public final void setUpperName(String upperName) {
        this.upperName = upperName;
    }

    public final void setVip(Boolean vip) {
        isVip = vip;
    }
}
