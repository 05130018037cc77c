/*
 * Mutable holder of three strings (image, tips, title) that start as null and are read and
 * replaced one at a time, with no checks on any value.
 */
package com.brilerex.android.tv.fragment.model;

//视频列表 标题
public final class HeaderTitleModel {
    private String image;
    private String tips;
    private String title;

    public final String getImage() {
        return this.image;
    }

    public final String getTips() {
        return this.tips;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setImage(String str) {
        this.image = str;
    }

    public final void setTips(String str) {
        this.tips = str;
    }

    public final void setTitle(String str) {
        this.title = str;
    }
}
