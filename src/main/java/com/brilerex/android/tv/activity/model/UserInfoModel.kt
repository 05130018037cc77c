/*
 * Holds one user's profile as Gson parses it from JSON, with each property bound to the
 * identically spelled key through its SerializedName annotation. Every parameter has a default, so
 * Kotlin also generates a no-argument constructor, and keys absent from the JSON keep those
 * defaults: null for every property except nickName, which starts as an empty string. Nested token
 * and userExtension objects are parsed into their own types in the same pass.
 */
package com.brilerex.android.tv.activity.model

import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equals, hashCode and copy cover all of these properties, and because each
 * is a var, changing one after parsing also changes equality. alterDesc and inviteCode are typed
 * Any?, so Gson fills them with whatever JSON shape arrives: a String, a Double for a number, or a
 * map or list for an object or array.
 */
data class UserInfoModel(
    @SerializedName("alterDesc")
    var alterDesc: Any? = null,
    @SerializedName("alterType")
    var alterType: Int? = null,
    @SerializedName("areacode")
    var areacode: String? = null,
    @SerializedName("attentionCount")
    var attentionCount: Int? = null,
    @SerializedName("avatar")
    var avatar: String? = null,
    @SerializedName("backgroundImage")
    var backgroundImage: String? = null,
    @SerializedName("bigV")
    var bigV: Boolean? = null,
    @SerializedName("bigVBeginTime")
    var bigVBeginTime: String? = null,
    @SerializedName("bigVEndTime")
    var bigVEndTime: String? = null,
    @SerializedName("clockIn")
    var clockIn: Int? = null,
    @SerializedName("ddd")
    var ddd: String? = null,
    @SerializedName("eDate")
    var eDate: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("fansCount")
    var fansCount: Int? = null,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("introduce")
    var introduce: String? = null,
    @SerializedName("inviteCode")
    var inviteCode: Any? = null,
    @SerializedName("isEnable")
    var isEnable: Boolean? = null,
    @SerializedName("isGiveVip")
    var isGiveVip: Boolean? = null,
    @SerializedName("nickName")
    var nickName: String="",
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("role")
    var role: Int? = null,
    @SerializedName("sDate")
    var sDate: String? = null,
    @SerializedName("sex")
    var sex: Int? = null,
    @SerializedName("token")
    var token: Token? = null,
    @SerializedName("userExtension")
    var userExtension: UserExtension? = null,
    @SerializedName("userNameRaw")
    var userNameRaw: String? = null,
    @SerializedName("vipLevel")
    var vipLevel: Int? = null,
    @SerializedName("vipCategoryId")
    var vipCategoryId: Int? = null,
    @SerializedName("vipCategoryName")
    var vipCategoryName: String? = null,
    @SerializedName("vipTypeName")
    var vipTypeName: String? = null,
    @SerializedName("likeCount")
    var likeCount: Int? = null,
    @SerializedName("videoCount")
    var videoCount: Int? = null,
    @SerializedName("smallVideoCount")
    var smallVideoCount: Int? = null,
    @SerializedName("worksCount")
    var worksCount: Int? = null,
    @SerializedName("from")
    var from: String? = null,
    @SerializedName("focusStatus")
    var focusStatus: Boolean? = null,
    @SerializedName("isBlackList")
    var isBlackList: Boolean? = null
)
