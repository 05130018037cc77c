/*
 * Holds update details read by Gson; every field is nullable, so callers must handle any value
 * missing from the response.
 */
package com.daltatra.android.tv.activity.model

import com.google.gson.annotations.SerializedName

data class UpdateModel(
    @SerializedName("describe") var describe: String? = null,
    @SerializedName("platform") var platform: String? = null,
    @SerializedName("updateType") var updateType: Int? = null,
    @SerializedName("updateUrl") var updateUrl: String? = null,
    @SerializedName("version") var version: String? = null,

)
