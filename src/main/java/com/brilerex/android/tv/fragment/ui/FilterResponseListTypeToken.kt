package com.brilerex.android.tv.fragment.ui

import com.brilerex.android.tv.activity.model.FilterResponseModel
import com.google.gson.reflect.TypeToken

//一些映射类型的
class FilterResponseListTypeToken internal constructor() :
    TypeToken<List<FilterResponseModel>>()
