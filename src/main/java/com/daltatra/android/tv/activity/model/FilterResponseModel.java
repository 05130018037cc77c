/*
 * Gson-mapped filter category with a classify id, a name, fixed and shown flags, and a list of
 * FilterScrollItem entries. The class is left non-final because FilterScrollItem extends it. Each
 * item therefore carries these same fields, so the structure can nest.
 */
package com.daltatra.android.tv.activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterResponseModel {

    // 分类的ID
    @SerializedName("classifyId")
    private String classifyId;
    // 是否固定显示
    @SerializedName("isfixed")
    private Boolean isfixed;
    // 是否显示
    @SerializedName("ishow")
    private Boolean ishow;
    @SerializedName("list")
    private List<FilterScrollItem> list;
    @SerializedName("name")
    private String name;

    public final String getClassifyId() {
        return classifyId;
    }

    /**
     * Returns null when the JSON omits isfixed; unbox only after a null check, and do the same for
     * getIshow.
     */
    public final Boolean getIsfixed() {
        return isfixed;
    }

    public final Boolean getIshow() {
        return ishow;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object; it is
     * null if the JSON has no list key.
     */
    public final List<FilterScrollItem> getList() {
        return list;
    }

    public final String getName() {
        return name;
    }

    public final void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public final void setIsfixed(Boolean isfixed) {
        this.isfixed = isfixed;
    }

    public final void setIshow(Boolean ishow) {
        this.ishow = ishow;
    }

    public final void setList(List<FilterScrollItem> list) {
        this.list = list;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
