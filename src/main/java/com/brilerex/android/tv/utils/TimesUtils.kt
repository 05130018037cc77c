package com.brilerex.android.tv.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimesUtils {

    /**
     * 服务端时间 "yyyy-MM-dd HH:mm:ss" (或 "yyyy-MM-ddTHH:mm:ss") 转为 Date
     */
    fun formatDate(date: String): Date {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(date.replace('T', ' '))!!
    }

    /**
     * 时长 "HH:mm:ss" 或 "mm:ss" 转为秒
     */
    fun formatTime(duration: String): Int {
        return duration.split(":").fold(0) { total, part -> total * 60 + (part.trim().toIntOrNull() ?: 0) }
    }
}
