/*
 * Carries the generic list-of-AreaModel type that Gson needs to parse JSON arrays.
 */
package com.daltatra.android.tv.activity.viewmodel

import com.google.gson.reflect.TypeToken
import com.brilerex.android.tv.activity.model.AreaModel

class AreaListTypeToken : TypeToken<MutableList<AreaModel?>?>() {}
