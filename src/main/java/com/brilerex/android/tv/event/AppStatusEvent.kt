package com.brilerex.android.tv.event

//应用切换到前台 (true) 或后台 (false)
class AppStatusEvent(val isForeground: Boolean)
