package com.daltatra.android.tv.video.cover

import com.google.gson.reflect.TypeToken
import com.brilerex.android.tv.video.model.FunctionItemModel

/**
 * 解析类型扩展
 */
class FunctionItemTypeToken : TypeToken<List<FunctionItemModel>>()
