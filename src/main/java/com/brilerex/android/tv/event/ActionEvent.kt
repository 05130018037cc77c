package com.brilerex.android.tv.event

//短视频全屏页的操作：UP主、点赞、点踩、关注、收藏
class ActionEvent(val type: ActionType)
