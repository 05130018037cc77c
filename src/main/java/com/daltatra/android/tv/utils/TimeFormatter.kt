package com.daltatra.android.tv.utils

/**
 * 将毫秒数格式化为 H:MM:SS 或 MM:SS 格式，负数返回 "--:--"
 */
fun formatDuration(durationMillis: Long): String {
    if (durationMillis < 0) return "--:--"

    val seconds = durationMillis % 60000 / 1000
    val minutes = durationMillis % 3600000 / 60000
    // Hours wrap every 24 hours, so 90,000,000 ms (25 hours) prints 1:00:00.
    val hours = durationMillis % 86400000 / 3600000

    // When under one hour, the hour field is dropped, giving MM:SS.
    return if (hours > 0) {
        String.format("%d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format("%02d:%02d", minutes, seconds)
    }
}
