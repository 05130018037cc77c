package com.brilerex.android.tv.event

import com.base.library.base.fragment.BaseFragment

//状态栏图片切换事件
class BackgroundEvent (val background: String?, val fragment: BaseFragment<*, *>)
