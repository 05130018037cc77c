/*
 * Converts stored watch records into VideoModel items one by one in input order, and cuts time
 * strings to their first 16 characters.
 */
package com.brilerex.android.tv.utils

import com.brilerex.android.tv.database.bean.WatchRecordModel
import com.brilerex.android.tv.fragment.model.VideoModel

object DaoUtil {

    fun watchRecordModelToVideoModel(response: List<WatchRecordModel>): List<VideoModel> {
        val data = arrayListOf<VideoModel>()
        response.forEach {
            val videoModel = VideoModel()
            videoModel.copyFromWatchRecord(it)
            data.add(videoModel)
        }
        return data
    }

    fun getTime(data: String): String { //可根据需要自行截取数据显示
        // A 19-character string becomes its first 16 characters; anything shorter, including an
        // empty string, is returned as is.
        return if (data.isNotEmpty() && data.length >= 16) {
            data.substring(0, 16)
        } else {
            data
        }
    }
}
