/*
 * Records a change between two integer states, with its action and optional context.
 */
package com.daltatra.android.tv.activity.model

data class UserStatusChangeModel(
    val from: Int,
    val to: Int,
    val action: Int,
    val context: String?
)
