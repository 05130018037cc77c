/*
 * Holds one advert record that Gson parses from JSON, with each annotation fixing the JSON key a
 * property reads. It implements Serializable, so whole instances can be written out and read back.
 */
package com.daltatra.android.tv.activity.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every property is nullable and defaults to null, so any key missing from the JSON stays null.
 * appParam is Any?, so Gson fills it with a map, list, string, number or boolean, depending on the
 * JSON value. localCachePath has no annotation, so Gson matches it by its own name.
 */
data class AdvertModel(
        @SerializedName("appParam")
        var appParam: Any? = null,
        @SerializedName("bannerId")
        var bannerId: String? = null,
        @SerializedName("designID")
        var designID: Int? = null,
        @SerializedName("extra")
        var extra: String? = null,
        @SerializedName("linkURL")
        var linkURL: String? = null,
        @SerializedName("mediaItem")
        var mediaItem: String? = null,
        @SerializedName("piDuration")
        var piDuration: Int? = null,
        @SerializedName("regionID")
        var regionID: Int? = null,
        @SerializedName("resourceType")
        var resourceType: Int? = null,
        @SerializedName("showURL")
        var showURL: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("viewURL")
        var viewURL: String? = null,
        var localCachePath: String? = null
) : Serializable
