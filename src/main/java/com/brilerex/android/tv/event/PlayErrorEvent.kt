package com.brilerex.android.tv.event

//播放出错后重试
class PlayErrorEvent
