/*
 * Gives the app one shared gateway to watch-record storage. Each method passes its arguments
 * unchanged to a WatchRecordImpl held as a WatchRecordDao and returns what it returns, so all
 * storage behaviour lives in that DAO. The constructor is private, so callers must go through
 * getInstance.
 */
package com.brilerex.android.tv.database.manager

import com.brilerex.android.tv.database.bean.WatchRecordModel
import com.brilerex.android.tv.database.dao.WatchRecordDao
import com.brilerex.android.tv.database.impl.WatchRecordImpl

class WatchRecordManger private constructor() {
    /**
     * This DAO is created once per manager, and getInstance keeps a single manager, so every
     * caller shares it.
     */
    private val watchRecordDao: WatchRecordDao = WatchRecordImpl()

    fun add(watchRecordBean: WatchRecordModel){
        watchRecordDao.add(watchRecordBean)
    }

    fun update(watchRecordBean: WatchRecordModel){
        watchRecordDao.update(watchRecordBean)
    }

    fun delete(mediaId: String):Int{
        return watchRecordDao.delete(mediaId)
    }

    fun deleteAll(isNormalVideo: Int):Int{
        return watchRecordDao.deleteAll(isNormalVideo)
    }

    fun deleteNotShortVideo(){
        return watchRecordDao.deleteNotShortVideo()
    }

    fun selectAllData(): List<WatchRecordModel>{
        return watchRecordDao.selectAllData()
    }

    fun selectAllByIsNormalVideoData(isNormalVideo: Int): List<WatchRecordModel>{
        return watchRecordDao.selectAllByIsNormalVideoData(isNormalVideo)
    }

    fun selectOffsetByIsNormalVideoData(isNormalVideo: Int,
                                        pageSize:Int,
                                        offset:Int
    ): List<WatchRecordModel>{
        return watchRecordDao.selectOffsetByIsNormalVideoData(isNormalVideo,pageSize,offset)
    }

    companion object {
        private var watchRecordManger: WatchRecordManger? = null

        /**
         * Synchronized on the companion so two threads calling together cannot both see null and
         * build two managers. The instance is created on the first call and is never reset here.
         */
        @Synchronized
        fun getInstance(): WatchRecordManger {
            if (watchRecordManger == null) {
                watchRecordManger = WatchRecordManger()
            }

            return watchRecordManger!!
        }
    }
}
