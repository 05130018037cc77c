/*
 * Subclassing TypeToken keeps the nullable comment-list generic type available at runtime for
 * Gson.
 */
package com.daltatra.android.tv.activity.viewmodel

import com.google.gson.reflect.TypeToken
import com.daltatra.android.tv.video.model.CommentModel

internal class CommentListTypeToken constructor() : TypeToken<MutableList<CommentModel?>?>() {
}
