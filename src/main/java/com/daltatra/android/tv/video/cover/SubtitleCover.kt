/*
 * Draws subtitle cues on a cover view and keeps their caption style in step with the stored
 * "subtitleStyle" preference. On creation it inflates the binding and applies the saved preset.
 * Later presets arrive through onValueUpdate under the single key returned by getEventKeys. Cues
 * come in through a player event bundle and are padded before display, and preset names map to
 * colour pairs that applyCaptionStyle turns into a CaptionStyleCompat.
 */
package com.daltatra.android.tv.video.cover

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.daltatra.android.tv.databinding.LayoutSubtitleViewBinding
import com.brilerex.android.tv.utils.Keys

class SubtitleCover(context: Context) : VideoCoverBase(context) {

    private var binding: LayoutSubtitleViewBinding? = null

    override fun getEventKeys(): Array<String> {
        return arrayOf("event_subtitle_style")
    }

    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {}

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        if (eventCode == -99056) {
            // A missing array passes null to setCues. Otherwise each cue with text gets two spaces
            // added on both sides, so "Hi" becomes "  Hi  ", while cues without text pass through
            // unchanged.
            val list = bundle?.getSerializable("serializable_extra_data") as Array<Cue>?
            binding?.exoSubtitles?.setCues(if (list == null) null else ArrayList<Cue>(list.size).apply {
                addAll(list.map { val t = it.text; if (t == null) it else it.buildUpon().setText(SpannableStringBuilder("  ").append(t).append("  ")).build() })
            })
        }
    }

    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {}

    override fun onCreateCoverView(context: Context): View {
        // The binding must exist before applyPresetStyle runs, because the style is set on its
        // subtitle view and would otherwise be dropped by the safe call.
        binding = LayoutSubtitleViewBinding.inflate(LayoutInflater.from(context))

        // Load initial style
        val savedStyle = Keys.sp.getString("subtitleStyle", "default")
        applyPresetStyle(savedStyle!!)

        return binding!!.root
    }

    override fun onValueUpdate(key: String?, value: Any?) {
        super.onValueUpdate(key, value)
        if (key == "event_subtitle_style" && value is String) {
            applyPresetStyle(value)
        }
    }

    private fun applyPresetStyle(des: String) {
        // An unrecognised name matches no branch and leaves the current style in place.
        when (des) {
            "yellow-black" -> applyCaptionStyle("yellow", "black")
            "yellow-transparent" -> applyCaptionStyle("yellow", "transparent")
            "white-black" -> applyCaptionStyle("white", "#80000000")
            "default" -> applyCaptionStyle("white", "transparent")
        }
    }

    /**
     * edgeColor defaults to black, so every preset above gets an outlined edge.
     */
    private fun applyCaptionStyle(textColor: String, backgroundColor: String, edgeColor: String? = "black") {
        // Any parse failure is swallowed, so a bad colour string also leaves the previous style
        // untouched.
        try {
            val finalBg = parseColor(backgroundColor)
            val finalText = parseColor(textColor)

            // Without an edge colour no outline is drawn
            val finalEdge = if (edgeColor.isNullOrEmpty()) finalText else parseColor(edgeColor)
            val edgeType = if (edgeColor.isNullOrEmpty()) CaptionStyleCompat.EDGE_TYPE_NONE else CaptionStyleCompat.EDGE_TYPE_OUTLINE

            val style = CaptionStyleCompat(
                finalText,
                finalBg,
                Color.TRANSPARENT,
                edgeType,
                finalEdge,
                null
            )
            binding?.exoSubtitles?.setStyle(style)
        } catch (e: Exception) {}
    }

    private fun parseColor(colorStr: String): Int {
        val s = colorStr.lowercase()
        return when {
            // The input is lowercased first, and "transparent" is mapped explicitly to a fully
            // clear colour rather than passed to Color.parseColor as a name.
            s == "transparent" -> Color.parseColor("#00000000")
            else -> Color.parseColor(s)
        }
    }
}
