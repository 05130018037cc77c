package com.daltatra.android.tv.activity.viewmodel

import com.google.gson.reflect.TypeToken
import com.daltatra.android.tv.activity.model.AreaModel

class AreaListTypeToken : TypeToken<MutableList<AreaModel?>?>() {}
