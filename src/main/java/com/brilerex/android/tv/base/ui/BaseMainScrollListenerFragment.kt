package com.brilerex.android.tv.base.ui

import android.os.Bundle

import com.base.library.base.fragment.NormalFragment
import com.base.library.base.viewmodel.BaseViewModel
import com.brilerex.android.tv.event.BackgroundEvent
import com.brilerex.android.tv.imp.OnShowChangedListener

import org.greenrobot.eventbus.EventBus

abstract class BaseMainScrollListenerFragment<V : BaseViewModel> : NormalFragment<V>() {
    var onShowChangedListener: OnShowChangedListener? = null
    var requestUrl: String? = null
    var backgroundImage: String? = null
    var isPage = false
    var isLeaveRefresh = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestUrl = arguments?.getString("requestUrl")
        backgroundImage = arguments?.getString("background")
        isPage = arguments?.getBoolean("isPage") ?: false
        isLeaveRefresh = arguments?.getBoolean("isLeaveRefresh") ?: false

    }

    override fun visibleToUser() {
        super.visibleToUser()
        EventBus.getDefault().post(BackgroundEvent(backgroundImage, this))
    }

    open fun focusOnFirstItem(): Boolean {
        return false
    }

}
