/*
 * Home tab response: ListResp's list of TabItemModel plus a versionNo read from JSON.
 */
package com.brilerex.android.tv.net.response

import com.brilerex.android.tv.activity.model.TabItemModel
import com.google.gson.annotations.SerializedName

class HomeTabResp : ListResp<TabItemModel>() {

    @SerializedName("versionNo")
    var versionNo = 0
}
