/*
 * Gson maps a VIP type's JSON onto this class, with the "data" array landing in vipList; any
 * absent field stays null.
 */
package com.brilerex.android.tv.activity.model

import com.google.gson.annotations.SerializedName

data class VipTypeModel(
    @SerializedName("data")
    var vipList: List<VipPackageModel>? = null,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("payTypes")
    var payTypes: List<VipPayModel>? = null,
    @SerializedName("remark")
    var remark: String? = null,
)
