/*
 * Holds a user's level, experience and gold figures; Gson fills each field from the JSON key named
 * in its @SerializedName.
 */
package com.brilerex.android.tv.activity.model

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable and default to null, so a key missing from the JSON stays null, not
 * zero.
 */
data class UserExtension(
    @SerializedName("currentLevel")
    var currentLevel: Int? = null,
    @SerializedName("experience")
    var experience: Int? = null,
    @SerializedName("gold")
    var gold: Int? = null,
    @SerializedName("lastRenewTime")
    var lastRenewTime: String? = null,
    @SerializedName("levelTitle")
    var levelTitle: String? = null,
    @SerializedName("nextLevel")
    var nextLevel: Int? = null,
    @SerializedName("thisExperience")
    var thisExperience: Int? = null,
    @SerializedName("thisGold")
    var thisGold: Int? = null,
    @SerializedName("uid")
    var uid: Int? = null
)
