/*
 * Holds a nullable key and a pageByte string, both null by default.
 */
package com.daltatra.android.tv.activity.model

data class SecurityMdoel(
    var key:String? = null,
    var pageByte: String? = null
)
