/*
 * Pairs a language name with a mediaId, plus an isCurrent flag that starts false.
 */
package com.brilerex.android.tv.activity.model

import com.google.gson.annotations.SerializedName

class LanguageModel {

    @SerializedName("mediaId")
    var mediaId : String? = null

    @SerializedName("name")
    var name : String? = null

    var isCurrent = false
}
