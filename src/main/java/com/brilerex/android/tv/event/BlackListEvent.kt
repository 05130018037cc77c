package com.brilerex.android.tv.event

//UP主黑名单状态变更
class BlackListEvent(val isBlackList: Boolean)
