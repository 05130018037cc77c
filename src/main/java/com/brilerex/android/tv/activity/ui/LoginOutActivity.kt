/*
 * Small dialog-like screen with a close button: the root is forced to 400 dp wide and wrap-content
 * tall, the button finishes the activity, and focus returns to it on every resume.
 */
package com.brilerex.android.tv.activity.ui

import android.view.ViewGroup
import android.widget.FrameLayout

import com.base.library.base.activity.SimpleActivity
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.android.tv.databinding.ActivityLoginOutBinding

class LoginOutActivity : SimpleActivity<ActivityLoginOutBinding>() {

    override fun getBinding(): ActivityLoginOutBinding {
        return ActivityLoginOutBinding.inflate(layoutInflater)
    }

    override fun setUpPage() {
        // The 400 dp width is converted to pixels for the current screen density.
        mViewBinding.root.layoutParams =
            FrameLayout.LayoutParams(SizeUtils.dp2px(400f), ViewGroup.LayoutParams.WRAP_CONTENT)
        mViewBinding.close.setOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Focusing close on each resume lets the remote's select key close the screen straight
        // away.
        mViewBinding.close.requestFocus()
    }
}
