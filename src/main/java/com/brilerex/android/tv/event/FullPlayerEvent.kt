package com.brilerex.android.tv.event

//启动全屏
class FullPlayerEvent(val isFull: Boolean = true)
