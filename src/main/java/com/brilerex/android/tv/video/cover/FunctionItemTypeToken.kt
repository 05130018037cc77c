/*
 * Gives Gson the generic type of a mutable FunctionItemModel list.
 */
package com.brilerex.android.tv.video.cover

import com.brilerex.android.tv.video.model.FunctionItemModel
import com.google.gson.reflect.TypeToken

class FunctionItemTypeToken : TypeToken<MutableList<FunctionItemModel>>()
