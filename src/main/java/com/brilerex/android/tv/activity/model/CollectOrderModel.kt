/*
 * Holds one order option's display name and whether it is selected.
 */
package com.brilerex.android.tv.activity.model

class CollectOrderModel {

    var isSelected: Boolean = false

    var orderName: String? = null

}
