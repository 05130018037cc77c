/*
 * Two small list and string helpers: capping a string at 16 characters and turning watch records
 * into VideoModels.
 */
package com.daltatra.android.tv.utils

import com.brilerex.android.tv.database.bean.WatchRecordModel
import com.brilerex.android.tv.fragment.model.VideoModel

object ListUtils {

    // 长度不小于 16 时只保留前 16 个字符
    fun truncate(data: String): String {
        if (data.isEmpty()){
            return  data
        }
        // A 20-character string returns its first 16 characters, and shorter strings come back
        // unchanged.
        if (data.length >= 16) {
            return data.substring(0, 16)
        }
        return data
    }

    fun toVideoModels(response: List<WatchRecordModel>): List<VideoModel> {
        val data: MutableList<VideoModel> = mutableListOf()
        // One VideoModel per record, in the same order.
        for (item in response) {
            val model = VideoModel().apply {
                copyFromWatchRecord(item)
            }
            data.add(model)
        }
        return data
    }
}
