/*
 * A filter entry that is itself a FilterResponseModel, adding two Boolean flags that start false
 * and a secondNavigation list of item lists.
 */
package com.brilerex.android.tv.activity.model

import com.google.gson.annotations.SerializedName

class FilterScrollItem : FilterResponseModel() {
    var isAdded: Boolean = false

    var isChecked: Boolean = false

    /*一级分类节点*/
    @SerializedName("secondNavigation")
    var secondNavigation: List<List<FilterScrollItem>>? = null

    /*二级分类名称*/
    @SerializedName("classifyName")
    var classifyName: String? = null
}
