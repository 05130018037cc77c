package com.brilerex.android.tv.event

//登录状态变更
class LoginEvent(val isLogin: Boolean)
