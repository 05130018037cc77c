package com.daltatra.android.tv.imp;

import com.daltatra.android.tv.activity.model.AreaModel;

public interface AreaListener {

    void onAreaSelected(AreaModel areaModel);

}
