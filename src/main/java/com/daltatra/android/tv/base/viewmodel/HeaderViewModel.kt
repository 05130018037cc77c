package com.daltatra.android.tv.base.viewmodel

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.d_2
import com.opensource.svgaplayer.f_2
import com.opensource.svgaplayer.k_2
import com.daltatra.android.tv.activity.ui.HistoryRecordActivity
import com.daltatra.android.tv.activity.ui.MineActivity
import com.daltatra.android.tv.activity.ui.SearchActivity
import com.daltatra.android.tv.activity.ui.VipActivity
import com.daltatra.android.tv.activity.viewmodel.UpdateViewModel
import com.daltatra.android.tv.utils.AppSettings
import tv.ifvod.classic.R

abstract class HeaderViewModel : UpdateViewModel() {

    open fun onHomeTopClick(view: View) {
        when (view.id) {
            R.id.top_history -> view.context.startActivity(Intent(view.context, HistoryRecordActivity::class.java))
            R.id.top_mine -> view.context.startActivity(Intent(view.context, MineActivity::class.java))
            R.id.top_search -> view.context.startActivity(Intent(view.context, SearchActivity::class.java))
            R.id.top_vip -> {
                AppSettings.getPrefs().put("key_vip_activity_click", System.currentTimeMillis())
                VipActivity.start(view.context)
            }
            else -> {}
        }
    }

    // Shows the animated promotion entry unless it was already clicked today
    fun setVipAnim(item: View, animImage: SVGAImageView, nameText: TextView) {
        val switchOn = AppSettings.getPrefs().getBoolean("key_vip_activity_switch")
        val activityName: String? = AppSettings.getPrefs().getString("key_vip_activity_name")
        if (!TimeUtils.isToday(AppSettings.getPrefs().getLong("key_vip_activity_click", -1L)) && switchOn && !activityName.isNullOrEmpty()) {
            animImage.visibility = View.VISIBLE
            nameText.text = activityName
            nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            item.setOnFocusChangeListener { _, hasFocus -> startPlayAnim(animImage, hasFocus) }
            startPlayAnim(animImage, animImage.hasFocus())
        } else {
            animImage.visibility = View.GONE
            animImage.h()
            nameText.setText(R.string.vip)
            nameText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.top_vip_image_selector, 0, 0, 0)
        }
    }

    private fun startPlayAnim(view: SVGAImageView, hasFocus: Boolean) {
        val assetName = if (hasFocus) "vip_sale_off_focus.svga" else "vip_sale_off.svga"
        f_2(view.context).n(assetName, object : f_2.d_2 {
            override fun a() {}

            override fun b(videoItem: k_2) {
                view.setImageDrawable(d_2(videoItem))
                view.r()
            }
        })
    }

    fun getVipActivity() {}
}
