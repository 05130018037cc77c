/*
 * A filter entry that inherits every FilterResponseModel field and adds a classify name, nested
 * groups of further items, and isChecked and isAdded flags. The two flags carry no SerializedName,
 * so Gson still matches them by field name. They start false when the JSON omits them.
 */
package com.daltatra.android.tv.activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class FilterScrollItem extends FilterResponseModel {

    // 是否选中
    private boolean isChecked;
    // 筛选名称
    @SerializedName("classifyName")
    private String classifyName;
    @SerializedName("secondNavigation")
    private List<List<FilterScrollItem>> secondNavigation;
    // 是否已添加
    private boolean isAdded;

    public final String getClassifyName() {
        return classifyName;
    }

    /**
     * Each inner list is one group of FilterScrollItem objects, and each of those may hold its own
     * secondNavigation, so recursive walks must allow for null at any level.
     */
    public final List<List<FilterScrollItem>> getSecondNavigation() {
        return secondNavigation;
    }

    public final boolean isAdded() {
        return isAdded;
    }

    public final boolean isChecked() {
        return isChecked;
    }

    public final void setAdded(boolean isAdded) {
        this.isAdded = isAdded;
    }

    public final void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public final void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public final void setSecondNavigation(List<List<FilterScrollItem>> secondNavigation) {
        this.secondNavigation = secondNavigation;
    }
}
