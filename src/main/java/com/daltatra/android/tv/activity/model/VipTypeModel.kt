/*
 * Holds one VIP type parsed by Gson from JSON: its packages, id, name, pay types, remark and a
 * style type.
 */
package com.daltatra.android.tv.activity.model

import com.google.gson.annotations.SerializedName

/**
 * Only styleType is required, because every other field is nullable with a null default.
 */
data class VipTypeModel(
    @SerializedName("data")
    var vipList: MutableList<VipPackageModel>? = null,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("payTypes")
    var payTypes: MutableList<VipPayModel>? = null,
    @SerializedName("remark")
    var remark: String? = null,
    @SerializedName("styleType")
    val styleType: Int,
)
