/*
 * Extends VideoModel with per-clarity data that Gson fills from the JSON keys named in each
 * SerializedName: VIP status, default choice, collection state, comment status, play record
 * address, ad filtering, coin purchase and a coin count. Gson sets the fields by reflection rather
 * than through these setters. Renaming a field is therefore harmless, but changing an annotation
 * value breaks the mapping.
 */
package com.daltatra.android.tv.activity.model;

import com.google.gson.annotations.SerializedName;
import com.daltatra.android.tv.fragment.model.VideoModel;

public final class ClarityModel extends VideoModel {

    // 是否是VIP资源
    @SerializedName("isVip")
    private Boolean isVip;
    // 是否是默认
    @SerializedName("isDefault")
    private Boolean isDefault;
    // 是否收藏
    @SerializedName("isCollection")
    private boolean isCollection;
    // 评论状态
    @SerializedName("commentStatus")
    private Integer commentStatus;
    // 播放记录地址
    @SerializedName("playRecordUrl")
    private String playRecordUrl;
    // 是否过滤广告
    @SerializedName("isFilterAds")
    private Boolean isFilterAds;
    // 是否已用金币购买
    @SerializedName("isBoughtByCoin")
    private Boolean isBoughtByCoin;
    // 金币数量
    @SerializedName("goldOpenNumber")
    private Integer goldOpenNumber;

    /**
     * Null when the JSON has no commentStatus key, so compare it with equals or null-check it
     * before unboxing.
     */
    public final Integer getCommentStatus() {
        return commentStatus;
    }

    public final Integer getGoldOpenNumber() {
        return goldOpenNumber;
    }

    public final String getPlayRecordUrl() {
        return playRecordUrl;
    }

    /**
     * Boxed Boolean that is null when isBoughtByCoin is missing from the JSON; writing if
     * (isBoughtByCoin()) on such an object throws NullPointerException.
     */
    public final Boolean isBoughtByCoin() {
        return isBoughtByCoin;
    }

    /**
     * Same null rule as the other boxed flags: a missing isDefault key yields null, not false.
     */
    public final Boolean isDefault() {
        return isDefault;
    }

    public final Boolean isFilterAds() {
        return isFilterAds;
    }

    /**
     * Primitive boolean, so a missing isCollection key leaves it false rather than null, unlike
     * the boxed flags here.
     */
    public final boolean isCollection() {
        return isCollection;
    }

    public final Boolean isVip() {
        return isVip;
    }

    public final void setBoughtByCoin(Boolean boughtByCoin) {
        isBoughtByCoin = boughtByCoin;
    }

    public final void setCollection(boolean collection) {
        isCollection = collection;
    }

    public final void setCommentStatus(Integer commentStatus) {
        this.commentStatus = commentStatus;
    }

    public final void setDefault(Boolean aDefault) {
        isDefault = aDefault;
    }

    public final void setFilterAds(Boolean filterAds) {
        isFilterAds = filterAds;
    }

    /**
     * Stores whatever Integer is passed, including null or negative values, with no range check.
     */
    public final void setGoldOpenNumber(Integer goldOpenNumber) {
        this.goldOpenNumber = goldOpenNumber;
    }

    public final void setPlayRecordUrl(String playRecordUrl) {
        this.playRecordUrl = playRecordUrl;
    }

    public final void setVip(Boolean vip) {
        isVip = vip;
    }
}
