/*
 * Extends the TabItemModel list response with an int version number, which Gson fills from the
 * JSON key versionNo.
 */
package com.daltatra.android.tv.net.response;

import com.google.gson.annotations.SerializedName;
import com.daltatra.android.tv.activity.model.TabItemModel;

public final class HomeTabResp extends ListResp<TabItemModel> {

    @SerializedName("versionNo")
    private int versionNo;

    public final int getVersionNo() {
        return versionNo;
    }

    public final void setVersionNo(int versionNo) {
        this.versionNo = versionNo;
    }
}
