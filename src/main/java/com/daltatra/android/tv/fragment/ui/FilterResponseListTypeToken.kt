/*
 * Captures the runtime generic type List<FilterResponseModel> so Gson can deserialize such lists.
 */
package com.daltatra.android.tv.fragment.ui

import com.google.gson.reflect.TypeToken
import com.brilerex.android.tv.activity.model.FilterResponseModel

class FilterResponseListTypeToken internal constructor() : TypeToken<List<FilterResponseModel>>()
