package com.brilerex.android.tv.event

//更新收藏
data class CollectEvent(val mediaId : String?, val isClean : Boolean = false)
