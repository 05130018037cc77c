/*
 * Base fragment that reads request and paging options from its arguments in onCreate, adds a
 * subclass body view during setUp, and posts its background image on EventBus whenever it becomes
 * visible.
 */
package com.brilerex.android.tv.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding

import com.base.library.base.fragment.NormalFragment
import com.base.library.base.viewmodel.BaseViewModel
import com.brilerex.android.tv.event.BackgroundEvent
import com.brilerex.android.tv.imp.OnShowChangedListener

import org.greenrobot.eventbus.EventBus

abstract class BaseMainScrollListenerFragment<V : BaseViewModel> : NormalFragment<V, ViewBinding>() {
    var onShowChangedListener: OnShowChangedListener? = null
    var requestUrl: String? = null
    var backgroundImage: String? = null
    var isPage = false
    var isLeaveRefresh = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys leave these strings null; a missing arguments bundle makes both flags
        // false.
        requestUrl = arguments?.getString("requestUrl")
        backgroundImage = arguments?.getString("background")
        isPage = arguments?.getBoolean("isPage") ?: false
        isLeaveRefresh = arguments?.getBoolean("isLeaveRefresh") ?: false

    }

    abstract fun getBodyView(layoutInflater: LayoutInflater): View?

    override fun setUp() {
        super.setUp()
        // Index 0 places the body ahead of any existing container children; a null body adds
        // nothing.
        getBodyView(layoutInflater)?.let { mViewBinding.bodyContainer.addView(it, 0) }
    }

    override fun visibleToUser() {
        super.visibleToUser()
        // Posted each time visibleToUser runs, even when backgroundImage is null.
        EventBus.getDefault().post(BackgroundEvent(backgroundImage, this))
    }

    /**
     * Default returns false; subclasses may override it.
     */
    open fun focusOnFirstItem(): Boolean {
        return false
    }

}
