package com.daltatra.android.tv.activity.viewmodel

import com.google.gson.reflect.TypeToken
import com.daltatra.android.tv.video.model.CommentModel

internal class CommentListTypeTokenC constructor() : TypeToken<MutableList<CommentModel?>?>() {
}
