/*
 * Keeps watch records in one SQLite table with one row per mediaId. Each row holds the id, the
 * mediaId, the isNormalVideo value and the whole model as Gson JSON. Writes build their row with
 * values. Reads go through query, which fetches only the JSON column, highest id first, and
 * rebuilds each model. The database is opened lazily on first use, from one shared Helper.
 */
package com.brilerex.android.tv.database.impl

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.blankj.utilcode.util.Utils
import com.brilerex.android.tv.database.bean.WatchRecordModel
import com.brilerex.android.tv.database.dao.WatchRecordDao
import com.google.gson.Gson

/**
 * 本地播放记录存在 SQLite: 每个 mediaId 一条, 最近播放的在前
 */
class WatchRecordImpl : WatchRecordDao {
    private val gson = Gson()
    /**
     * The database opens on first access, not in the constructor, and all instances share the one
     * Helper.
     */
    private val db: SQLiteDatabase by lazy { Helper.get().writableDatabase }

    private class Helper : SQLiteOpenHelper(Utils.getApp(), "watch_record.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            // mediaId UNIQUE is what keeps one row per media item, so add replaces a row instead
            // of duplicating it.
            db.execSQL(
                "CREATE TABLE $TABLE (id INTEGER PRIMARY KEY AUTOINCREMENT, mediaId TEXT UNIQUE, " +
                        "isNormalVideo INTEGER, record TEXT)"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

        companion object {
            private var helper: Helper? = null

            /**
             * Synchronized, so concurrent first calls still create a single Helper.
             */
            @Synchronized
            fun get(): Helper = helper ?: Helper().also { helper = it }
        }
    }

    private fun values(model: WatchRecordModel) = ContentValues().apply {
        put("mediaId", model.mediaId)
        put("isNormalVideo", model.isNormalVideo)
        put("record", gson.toJson(model))
    }

    override fun add(watchRecordBean: WatchRecordModel) {
        // On a duplicate mediaId the old row is removed and a new one is inserted with a fresh
        // AUTOINCREMENT id. So a re-added record moves to the front of id DESC results.
        db.insertWithOnConflict(TABLE, null, values(watchRecordBean), SQLiteDatabase.CONFLICT_REPLACE)
    }

    override fun update(watchRecordBean: WatchRecordModel) {
        // Keeps the row's id, so unlike add it leaves the record's place in the order unchanged.
        // If no row has this mediaId, nothing is written.
        db.update(TABLE, values(watchRecordBean), "mediaId = ?", arrayOf(watchRecordBean.mediaId))
    }

    override fun delete(mediaId: String): Int = db.delete(TABLE, "mediaId = ?", arrayOf(mediaId))

    override fun deleteAll(isNormalVideo: Int): Int =
        db.delete(TABLE, "isNormalVideo = ?", arrayOf(isNormalVideo.toString()))

    override fun deleteNotShortVideo() {
        // Removes every row whose isNormalVideo is not 0, keeping only the rows with 0.
        db.delete(TABLE, "isNormalVideo != 0", null)
    }

    override fun selectAllData(): List<WatchRecordModel> = query(null, null, null)

    override fun selectAllByIsNormalVideoData(isNormalVideo: Int): List<WatchRecordModel> =
        query("isNormalVideo = ?", arrayOf(isNormalVideo.toString()), null)

    /**
     * Example: pageSize 10 and offset 20 give the SQLite limit 20,10, which is rows 21 to 30
     * counting from the highest id.
     */
    override fun selectOffsetByIsNormalVideoData(
        isNormalVideo: Int,
        pageSize: Int,
        offset: Int
    ): List<WatchRecordModel> = query("isNormalVideo = ?", arrayOf(isNormalVideo.toString()), "$offset,$pageSize")

    private fun query(selection: String?, args: Array<String>?, limit: String?): List<WatchRecordModel> {
        val records = arrayListOf<WatchRecordModel>()
        // use closes the cursor even if parsing a row throws.
        db.query(TABLE, arrayOf("record"), selection, args, null, null, "id DESC", limit).use {
            while (it.moveToNext()) records.add(gson.fromJson(it.getString(0), WatchRecordModel::class.java))
        }
        return records
    }

    companion object {
        private const val TABLE = "watch_record"
    }
}
