/*
 * Single callback that receives the AreaModel an implementation reports as selected.
 */
package com.daltatra.android.tv.imp;

import com.brilerex.android.tv.activity.model.AreaModel;

public interface AreaListener {

    void onAreaSelected(AreaModel areaModel);

}
