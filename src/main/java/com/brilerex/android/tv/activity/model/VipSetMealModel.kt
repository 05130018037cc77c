/*
 * Pairs a pay URL and remark with a nullable list of VipTypeModel categories, read from same-named
 * JSON keys.
 */
package com.brilerex.android.tv.activity.model

import com.google.gson.annotations.SerializedName

data class VipSetMealModel(
    @SerializedName("payUrl")
    var payUrl: String,
    @SerializedName("remark")
    var remark: String,
    @SerializedName("categoryList")
    var categoryList: List<VipTypeModel>?
)
