/*
 * Describes one recommendation row mapped by Gson field names; every field is nullable with a null
 * default, and the row can report whether its posters are horizontal.
 */
package com.brilerex.android.tv.fragment.model

import com.google.gson.annotations.SerializedName

data class RowModel(
    @SerializedName("coordinate")
    // 海报位置:0=竖向,1=横向
    var coordinate: Int? = null,
    @SerializedName("rowType")
    // 推荐内容类型(1视频,2优选专题,3热搜词)
    var rowType: Int? = null,

    @SerializedName("showNumber")
    var showNumber: Int? = null,
    @SerializedName("showTitle")
    // 是否显示title 是否显示在海报上
    var showTitle: Boolean? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("titleImage")
    var titleImage: String? = null,
    @SerializedName("rows")
    var rowsItem: List<VideoModel>? = null,
) {

    fun isHorizontal(): Boolean {
        // A null coordinate gives false, and only the value 1 gives true, so 0 and any other
        // number also give false.
        return coordinate != null && coordinate == 1
    }
}
