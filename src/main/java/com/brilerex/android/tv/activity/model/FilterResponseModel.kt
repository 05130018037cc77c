/*
 * Describes one filter category read from JSON by Gson; the class is open so FilterScrollItem can
 * reuse these fields, and list holds those subclass items.
 */
package com.brilerex.android.tv.activity.model

import com.google.gson.annotations.SerializedName

open class FilterResponseModel {
    /*一级分类id*/
    @SerializedName("classifyId")
    var classifyId: String? = null

    /*是否固定*/
    @SerializedName("isfixed")
    var isfixed: Boolean? = null

    /*是否显示*/
    @SerializedName("ishow")
    var ishow: Boolean? = null

    /*分类名称*/
    @SerializedName("name")
    var name: String? = null

    /*分类数据*/
    @SerializedName("list")
    var list: List<FilterScrollItem>? = null

}
