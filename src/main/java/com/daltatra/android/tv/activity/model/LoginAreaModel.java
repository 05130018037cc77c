/*
 * Gson-mapped area data: the current area as a string and a list of AreaModel countries.
 * getCountry returns the stored list itself, or null when the JSON lacks the country key.
 */
package com.daltatra.android.tv.activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class LoginAreaModel {

    // 当前区域
    @SerializedName("current")
    private String current;
    // 国家列表
    @SerializedName("country")
    private List<AreaModel> country;

    public final List<AreaModel> getCountry() {
        return country;
    }

    public final String getCurrent() {
        return current;
    }

    public final void setCountry(List<AreaModel> country) {
        this.country = country;
    }

    public final void setCurrent(String current) {
        this.current = current;
    }
}
