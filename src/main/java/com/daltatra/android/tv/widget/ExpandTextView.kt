/*
 * Cuts long HTML-derived descriptions down to the view's maxLines, then adds an ellipsis and a
 * suffix whose last character shows an arrow image. setText only reworks text after the first
 * layout, because viewWidth stays zero until onLayout runs. setOriginalText cleans and parses the
 * text, then measures it with a StaticLayout at the content width and trims it. It keeps the
 * result in displayText, which the focus listener reuses to swap the arrow between its focused and
 * normal drawables.
 */
package com.daltatra.android.tv.widget

import android.annotation.SuppressLint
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

import span.PageJumper

import tv.ifvod.classic.R

/**
 * 自定义View
 * 长文本超过最大行数时截取，再拼接省略号和“简介”后缀
 */
@SuppressLint("AppCompatCustomView")
class ExpandTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : TextView(context, attrs) {

    init {
        includeFontPadding = false

        // On each focus change, a new arrow span goes on the last character of displayText and the
        // text is set again; before setOriginalText has produced text, nothing happens.
        onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            displayText?.let {
                var arrow = createArrowSpan(hasFocus)
                it.setSpan(arrow, it.length - 1, it.length, 1)
                text = displayText
            }
        }
    }

    private var displayText: SpannableStringBuilder? = null

    /**
     * Zero until the first layout, and while it is zero setText shows text without truncation.
     */
    private var viewWidth: Int = 0

    override fun hasOverlappingRendering(): Boolean {
        return false
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        if (viewWidth > 0) {
            // This check compares characters, not spans. It stops the setText call at the end of
            // setOriginalText, and the one in the focus listener, from processing the text again
            // and recursing.
            if (text != null && !text.contains(createMoreSuffix())) {
                setOriginalText(text)
            }
        }
    }

    private fun createMoreSuffix(): SpannableStringBuilder {
        val more_suffix: SpannableStringBuilder = SpannableStringBuilder("   简介  ")
        val span = createArrowSpan()
        // The arrow image replaces the suffix's final character, a trailing space.
        more_suffix.setSpan(span, more_suffix.length - 1, more_suffix.length, 1)

        return more_suffix
    }

    private val ellipsis = CharArray(1) { '\u2026' }
            .let {
                String(it)
            }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The width is refreshed after every layout, but text already shown is not recomputed
        // here.
        viewWidth = measuredWidth
    }


    private fun CharSequence.toSpannable(): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        builder.append(this)
        return builder
    }

    fun setOriginalText(text: CharSequence?) {
        if (text == null || text.isEmpty()) {
            displayText = null
            return
        }
        // Every space is removed, including spaces between words, along with div tags, &nbsp;
        // entities, tabs and CRLF pairs.
        val textString = text!!.replace(" ".toRegex(), "")
                .replace("</div>".toRegex(), "")
                .replace("<div>".toRegex(), "")
                .replace("&nbsp;".toRegex(), "")
                .replace("\t", "")
                .replace("\r\n", "")
        val originalText: CharSequence = Html.fromHtml(textString)!!
        displayText = originalText.toSpannable()

        val more_suffix: SpannableStringBuilder = createMoreSuffix()

        val layout = buildLayout(displayText!!)

        // getLineEnd returns the offset just past the last allowed line. With maxLines 3 and a
        // five-line layout, it is the end of line index 2; zero means no cut.
        val endIndex = if (maxLines > 0 && layout.lineCount > maxLines) layout.getLineEnd(maxLines - 1) else 0
        if (endIndex > 0) {
            if (originalText.length > endIndex) {
                // The suffix length (7) is taken off to make room for the ellipsis and suffix.
                // With endIndex 120, 113 characters are kept, and the ellipsis and suffix bring
                // the total to 121.
                displayText = originalText.subSequence(0, endIndex - more_suffix.length)
                        .toSpannable()
                        .append(ellipsis)
            }
        }

        displayText?.append(more_suffix)
        setText(displayText)
    }

    /**
     * Uses the view's paint, padding, spacing and font-padding settings so that its line breaks
     * match what the TextView will draw.
     */
    private fun buildLayout(displayText: SpannableStringBuilder) =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                StaticLayout
                        .Builder
                        .obtain(displayText, 0, displayText.length, paint, viewWidth - paddingLeft - paddingRight)
                        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                        .setIncludePad(includeFontPadding)
                        .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                        .build()!!
            else
                StaticLayout(
                        displayText,
                        paint,
                        viewWidth - paddingLeft - paddingRight,
                        Layout.Alignment.ALIGN_NORMAL,
                        lineSpacingMultiplier,
                        lineSpacingExtra,
                        includeFontPadding
                )

    /**
     * By default it uses the current focus state; the drawable gets its intrinsic bounds so that
     * ImageSpan has a size to draw.
     */
    private fun createArrowSpan(focus: Boolean = hasFocus()): ImageSpan {

        val drawable = ResourceUtils.getDrawable(if (focus) R.mipmap.icon_small_arrow_focus_right else R.mipmap.icon_small_arrow_normal_right)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        return PageJumper(drawable!!)
    }

}
