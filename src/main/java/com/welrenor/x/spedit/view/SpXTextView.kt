/*
 * Text view whose three constructors each install a chained spannable factory holding a ViewHook
 * bound to this view, and whose setText always stores text as spannable, so that factory is the
 * one that builds it.
 */
package com.welrenor.x.spedit.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import editing.ChainedSpannableFactory
import hook.ViewHook

class SpXTextView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        setSpannableFactory(ChainedSpannableFactory(arrayListOf(ViewHook(this@SpXTextView))))
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType) {

        // The requested buffer type is ignored.
        super.setText(text, TextView.BufferType.SPANNABLE)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setSpannableFactory(ChainedSpannableFactory(arrayListOf(ViewHook(this@SpXTextView))))
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setSpannableFactory(ChainedSpannableFactory(arrayListOf(ViewHook(this@SpXTextView))))
    }

}
