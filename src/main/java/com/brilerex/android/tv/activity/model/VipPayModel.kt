/*
 * Holds one payment option's text, images and numeric pay type, all non-null.
 */
package com.brilerex.android.tv.activity.model

data class VipPayModel(
    val description: String,
    val img: String,
    val payType: Int,
    val showlogo: String,
    val showlogo1: String,
    val title: String
)
