package com.brilerex.android.tv.event

//更新记录
data class RecordEvent(val recordType : Int, val isClean : Boolean = false)
