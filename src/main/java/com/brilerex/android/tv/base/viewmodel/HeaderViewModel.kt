/*
 * Routes header clicks on the history, mine, search and VIP views to their screens and decides how
 * the VIP entry is drawn. A VIP click stores the current time in Keys.sp. setVipAnim reads that
 * time back, along with a switch and a name from the same store, to pick either the animated entry
 * or the plain one. While the entry is animated, focus changes call startPlayAnim, which loads the
 * SVGA asset that matches the focus state.
 */
package com.brilerex.android.tv.base.viewmodel

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.ui.HistoryRecordActivity
import com.brilerex.android.tv.activity.ui.MineActivity
import com.brilerex.android.tv.activity.ui.SearchActivity
import com.brilerex.android.tv.activity.ui.VipActivity
import com.brilerex.android.tv.activity.viewmodel.UpdateViewModel
import com.brilerex.android.tv.utils.Keys

abstract class HeaderViewModel : UpdateViewModel() {

    open fun onHomeTopClick(view: View) {
        when (view.id) {
            R.id.top_history -> view.context.startActivity(Intent(view.context, HistoryRecordActivity::class.java))
            R.id.top_mine -> view.context.startActivity(Intent(view.context, MineActivity::class.java))
            R.id.top_search -> view.context.startActivity(Intent(view.context, SearchActivity::class.java))
            R.id.top_vip -> {
                // Stored as epoch milliseconds, and setVipAnim compares it with today to hide the
                // animation after a click.
                Keys.sp.put("key_vip_activity_click", System.currentTimeMillis())
                VipActivity.vipStartActivity(view.context)
            }
            else -> {}
        }
    }

    // Shows the animated promotion entry unless it was already clicked today
    fun setVipAnim(item: View, animImage: SVGAImageView, nameText: TextView) {
        val switchOn = Keys.sp.getBoolean("key_vip_activity_switch")
        val activityName: String? = Keys.sp.getString("key_vip_activity_name")
        // Example: a click stored yesterday, or the -1 default when no click was stored, is not
        // today, so the animation shows if the switch is on and the name is non-empty.
        if (!TimeUtils.isToday(Keys.sp.getLong("key_vip_activity_click", -1L)) && switchOn && !activityName.isNullOrEmpty()) {
            animImage.visibility = View.VISIBLE
            nameText.text = activityName
            nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            // Replaces any earlier focus listener on item, so each focus change reloads the
            // matching asset.
            item.setOnFocusChangeListener { _, hasFocus -> startPlayAnim(animImage, hasFocus) }
            startPlayAnim(animImage, animImage.hasFocus())
        } else {
            animImage.visibility = View.GONE
            animImage.stopAnimation()
            nameText.setText(R.string.vip)
            nameText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.top_vip_image_selector, 0, 0, 0)
        }
    }

    private fun startPlayAnim(view: SVGAImageView, hasFocus: Boolean) {
        val assetName = if (hasFocus) "vip_sale_off_focus.svga" else "vip_sale_off.svga"
        // Each call builds a new parser, and the drawable is replaced and started only when
        // decoding completes.
        SVGAParser(view.context).decodeFromAssets(assetName, object : SVGAParser.ParseCompletion {
            override fun onError() {}

            override fun onComplete(videoItem: SVGAVideoEntity) {
                view.setImageDrawable(SVGADrawable(videoItem))
                view.startAnimation()
            }
        })
    }

    fun getVipActivity() {}
}
