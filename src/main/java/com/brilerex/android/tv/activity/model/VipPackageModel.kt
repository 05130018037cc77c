/*
 * Holds one VIP package as Gson maps it from the JSON keys named in each @SerializedName. Every
 * constructor property is nullable and defaults to null, so any key missing from the payload stays
 * null.
 */
package com.brilerex.android.tv.activity.model

import com.google.gson.annotations.SerializedName

data class VipPackageModel(
    @SerializedName("bargain")
    var bargain: Boolean? = null,
    @SerializedName("categoryId")
    var categoryId: Int? = null,
    @SerializedName("categoryName")
    var categoryName: String? = null,
    @SerializedName("disprice")
    var disprice: String? = null,
    @SerializedName("disrmb")
    var disrmb: String? = null,
    @SerializedName("giftDays")
    var giftDays: Int? = null,
    @SerializedName("isPromot")
    var isPromot: Boolean? = null,
    @SerializedName("menberCount")
    var menberCount: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("packageId")
    var packageId: Int? = null,
    @SerializedName("price")
    var price: String? = null,
    @SerializedName("priceSymbol")
    var priceSymbol: String? = null,
    @SerializedName("productId")
    var productId: Any? = null,
    @SerializedName("promotions")
    var promotions: List<Promotions>? = null,
    @SerializedName("rmb")
    var rmb: String? = null,
    @SerializedName("type")
    var type: Int? = null,
    @SerializedName("validityDays")
    var validityDays: Int? = null
) {
    /**
     * Declared in the body rather than the constructor, so equals, hashCode, toString and copy
     * ignore it. It starts false on every new instance.
     */
    var isCurrent = false

    /**
     * Being inner, each Promotions holds a reference to the VipPackageModel it was created from.
     */
    inner class Promotions {
        var title: String = ""
    }
}
