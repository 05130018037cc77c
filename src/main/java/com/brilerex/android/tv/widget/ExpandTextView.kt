/*
 * Shows text limited to maxLines, cutting it with an ellipsis when it is too long and ending it in
 * a fixed suffix whose last character is drawn as an arrow icon. The width recorded in onLayout
 * drives the truncation. setText sends new text through setOriginalText, which parses it as HTML,
 * measures it with a StaticLayout and writes the result back through setText, where the suffix
 * check stops the loop. The finished text is kept in resultSpan so the focus listener can switch
 * the arrow between its focused and normal drawables.
 */
package com.brilerex.android.tv.widget

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.widget.TextView
import com.blankj.utilcode.util.ResourceUtils
import com.brilerex.android.tv.R

class ExpandTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {
    /**
     * A single horizontal ellipsis character.
     */
    private val ellipsisString = charArrayOf('\u2026').concatToString()
    /**
     * Zero until the first layout; setText does no truncation while it is zero, so text set
     * earlier is shown unchanged until it is set again.
     */
    private var initWidth = 0
    private var resultSpan: SpannableStringBuilder? = null

    init {
        // 禁止TextView设置系统FontPadding
        includeFontPadding = false

        // 设置焦点监听 控制图标变化
        setOnFocusChangeListener { _, hasFocus ->
            resultSpan?.apply {
                // Places a new icon span on the last character at each focus change and then
                // reassigns the text; the suffix is already present, so setText does not truncate
                // again.
                setSpan(
                    getFocusImageSpan(hasFocus),
                    resultSpan!!.length - 1,
                    resultSpan!!.length,
                    1
                )
                text = resultSpan
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Updated on every layout pass, so later setText calls measure against the current width.
        initWidth = measuredWidth
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)

        if (initWidth > 0) {
            // The check compares characters, so text that already holds the suffix, including this
            // view's own output, is shown as it is; null text is skipped as well.
            if (text?.contains(createEndSuffixSpan()) == false) {
                setOriginalText(text)
            }
        }
    }

    fun setOriginalText(originalText: CharSequence?) {
        // Empty or null input clears resultSpan, so focus changes stop rewriting the text, and the
        // text set by setText stays as it is.
        if (originalText.isNullOrEmpty()){
            resultSpan = null
            return
        }

        val trim = originalText.trimEnd { it == '\n' || it == '\r' }
        val htmlString = Html.fromHtml(trim.toString())
        // 自定义拼接后缀
        val customEndSpanBuilder = createEndSuffixSpan()
        // 创建布局
        var currentSpan = charSequenceToSpannable(htmlString)

        val staticLayout = createStaticLayout(currentSpan)
        // Character offset where the last allowed line ends.
        val textEndLastIndex = staticLayout.getLineEnd(maxLines - 1)
        if (textEndLastIndex > 0 && htmlString.length > textEndLastIndex) {
            // 这里减去拼接的后缀字符, 防止创建完布局更新文本到控件时, 超出控件范围
            val useText = htmlString.subSequence(0, textEndLastIndex - customEndSpanBuilder.length)
            currentSpan = charSequenceToSpannable(useText).append(ellipsisString)
        }
        // Text that fits is kept whole and gets only the suffix, with no ellipsis.
        resultSpan = currentSpan
        resultSpan?.append(customEndSpanBuilder)
        text = resultSpan
    }

    private fun createStaticLayout(spannable: SpannableStringBuilder): Layout {
        // The layout width leaves out horizontal padding so it matches the area the text is drawn
        // in.
        val widthWithoutPadding = initWidth - paddingLeft - paddingRight
        // Both branches pass the same parameters; the builder is used from API 23 onward.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder.obtain(spannable, 0, spannable.length, paint, widthWithoutPadding)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setIncludePad(includeFontPadding)
                .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                .build()
        } else {
            StaticLayout(
                spannable,
                paint,
                widthWithoutPadding,
                Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier,
                lineSpacingExtra,
                includeFontPadding
            )
        }
    }

    private fun charSequenceToSpannable(charSequence: CharSequence): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(charSequence)

        return spannableStringBuilder
    }

    private fun createEndSuffixSpan(): SpannableStringBuilder {
        // Built fresh on each call so its icon matches the current focus; the icon span covers the
        // final space character.
        val customEndSpanBuilder = SpannableStringBuilder(" 简介  ")
        customEndSpanBuilder.setSpan(
            getFocusImageSpan(),
            customEndSpanBuilder.length - 1,
            customEndSpanBuilder.length,
            1
        )
        return customEndSpanBuilder
    }

    private fun getFocusImageSpan(hasFocus: Boolean? = null): ImageSpan {
        // A null argument falls back to the view's current focus state.
        val actually = hasFocus ?: this.hasFocus()

        val drawableResId = if (actually) {
            R.mipmap.icon_small_arrow_focus_right
        } else {
            R.mipmap.icon_small_arrow_normal_right
        }

        val imageDrawable = ResourceUtils.getDrawable(drawableResId)
        // ImageSpan draws using the drawable's bounds, so they are set to the drawable's intrinsic
        // size.
        imageDrawable.setBounds(
            0,
            0,
            imageDrawable.intrinsicWidth,
            imageDrawable.intrinsicHeight
        )

        return CenterAlignImageSpan(imageDrawable)
    }

    override fun hasOverlappingRendering(): Boolean {
        // Returning false lets alpha changes draw directly without an offscreen layer.
        return false
    }
}
