/*
 * Two-value display status for a video player, NORMAL or FULL.
 */
package com.brilerex.android.tv.video

enum class VideoStatus {
    NORMAL, FULL
}
