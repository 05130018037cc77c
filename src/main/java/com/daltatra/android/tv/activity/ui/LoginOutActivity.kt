/*
 * Screen with a 400dp-wide root and a close button that ends it; the button regains focus on every
 * resume.
 */
package com.daltatra.android.tv.activity.ui

import android.widget.FrameLayout
import com.base.library.base.activity.SimpleActivity
import com.blankj.utilcode.util.SizeUtils
import com.daltatra.android.tv.databinding.ActivityLoginOutBinding

class LoginOutActivity : SimpleActivity<ActivityLoginOutBinding>() {
    override fun setUpPage() {
        // -2 is WRAP_CONTENT, so height follows the content.
        val params = FrameLayout.LayoutParams(SizeUtils.dp2px(400F), -2)
        mViewBinding.root.layoutParams = params
        mViewBinding.close.setOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        mViewBinding.close.requestFocus()
    }
}
