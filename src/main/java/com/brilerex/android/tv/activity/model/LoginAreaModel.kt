/*
 * Holds the current login area and the list of selectable countries, both null until a JSON value
 * fills them.
 */
package com.brilerex.android.tv.activity.model

import com.google.gson.annotations.SerializedName

class LoginAreaModel {

    /**
     * 当前登录地区
     */
    @SerializedName("current")
    var current: String? = null

    /**
     * 登录国家列表
     */
    @SerializedName("country")
    var country: MutableList<AreaModel>? = null
}
