/*
 * Turns a millisecond count into H:MM:SS when at least an hour remains, otherwise MM:SS, and gives
 * --:-- for negative input.
 */
package com.brilerex.android.tv.utils

fun Long.millisToFormattedDuration(): String {
    if (this < 0) {
        return "--:--"
    }
    val second = (this % (1000 * 60) / 1000)
    val minute = (this % (1000 * 60 * 60) / (1000 * 60))
    // Hours wrap at 24, so 90,000,000 ms (25 h) prints 1:00:00.
    val hour = (this % (1000 * 60 * 60 * 24) / (1000 * 60 * 60))
    return if (hour > 0) {
        String.format("%d:%02d:%02d", hour, minute, second)
    } else {
        String.format("%02d:%02d", minute, second)
    }
}
