package com.brilerex.android.tv.event

//播放错误后 关闭视频播放页面
class ErrorFinishEvent
