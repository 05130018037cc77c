/*
 * Contract for locally stored watch records. It adds and updates records, deletes them by media id
 * or by isNormalVideo value, and lists all records or one page of them.
 */
package com.brilerex.android.tv.database.dao

import com.brilerex.android.tv.database.bean.WatchRecordModel

/**
 * 本地播放记录 (未登录时使用)
 */
interface WatchRecordDao {
    fun add(watchRecordBean: WatchRecordModel)

    fun update(watchRecordBean: WatchRecordModel)

    fun delete(mediaId: String): Int

    fun deleteAll(isNormalVideo: Int): Int

    fun deleteNotShortVideo()

    fun selectAllData(): List<WatchRecordModel>

    fun selectAllByIsNormalVideoData(isNormalVideo: Int): List<WatchRecordModel>

    /**
     * pageSize caps how many records come back, and offset is how many to skip first.
     */
    fun selectOffsetByIsNormalVideoData(isNormalVideo: Int, pageSize: Int, offset: Int): List<WatchRecordModel>
}
