package com.brilerex.android.tv.event

//焦点移出列表顶部（方向）
class QrCodeEvent(val direction: Int)
