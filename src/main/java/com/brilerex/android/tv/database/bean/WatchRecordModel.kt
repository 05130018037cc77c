/*
 * Mutable holder for one watch-history record; every field has a default, so an instance can be
 * created empty and filled in field by field.
 */
package com.brilerex.android.tv.database.bean

class WatchRecordModel {
    var id = 0
    var mediaId = ""
    var episodeId = 0
    var title: String? = ""
    var cidMapper: String = ""
    var episodeTitle: String? = ""
    var coverImgUrl = ""
    var mediaUrl = ""
    var watchTime = ""
    var duration = ""
    var playCount = 0
    var recordTime = ""
    var videoType = 0
    var actor = ""
    var director = ""
    var description = ""
    var date = ""
    var updateMsg: String? = null
    var isNormalVideo = 1
    var watchingProgress: Long = 0
    var lang: String? = null
    var uniqueID = 0
}
