/*
 * Displays the player error layout with a fixed data-exception message, keeping the refresh button
 * hidden so no retry is offered.
 */
package com.daltatra.android.tv.fragment.ui

import android.view.View
import com.base.library.base.fragment.SimpleFragment
import com.daltatra.android.tv.databinding.LayoutPlayerErrorBinding
import tv.ifvod.classic.R

class ErrorFragment : SimpleFragment<LayoutPlayerErrorBinding>() {

    override fun setUp() {
        super.setUp()
        mViewBinding.root.visibility = View.VISIBLE
        mViewBinding.refreshButton.visibility = View.GONE
        mViewBinding.errorTip.setText(R.string.data_exception)
    }

}
