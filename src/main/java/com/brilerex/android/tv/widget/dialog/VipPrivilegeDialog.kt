/*
 * Shows a privilege dialog with two icon grids, each cell pairing a string from a resource array
 * with the icon at the same position in a fixed array. onCreate first stores the current time
 * under a preference key. It then inflates the layout and fills a four-column grid and a
 * five-column grid, in that order. Finally it focuses the confirm button, which closes the dialog.
 * Back, Enter and D-pad center also close it while it is showing.
 */
package com.brilerex.android.tv.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.brilerex.android.tv.R
import com.brilerex.android.tv.databinding.DialogVipPrivilegeBinding
import com.brilerex.android.tv.utils.Keys

class VipPrivilegeDialog(context: Context) : Dialog(context, R.style.history_dialog_style) {

    /**
     * Null until onCreate inflates it, so both list setup methods only work when called after
     * inflation, as onCreate does.
     */
    private var binding: DialogVipPrivilegeBinding? = null

    /**
     * Read by position in the four-column grid, so it needs an entry for every string in
     * enable_vip_intro; a longer string array would index past the end inside convert.
     */
    private val enableIcons = arrayOf(
        R.mipmap.vips_1080_2,
        R.mipmap.vips_speed_2,
        R.mipmap.vips_ad_2,
        R.mipmap.vips_fast_speed
    )

    /**
     * The same rule applies to the five-column grid and disable_vip_intro: one icon per string, in
     * matching order.
     */
    private val disableIcons = arrayOf(
        R.mipmap.vips_dialog_icon_video,
        R.mipmap.vips_dialog_icon_download,
        R.mipmap.vips_dialog_icon_tan,
        R.mipmap.vips_dialog_icon_expression,
        R.mipmap.vips_dialog_icon_vote
    )

    private fun dismissOnClick(view: View){
        this.dismiss()
    }

    private fun initDisableList(){
        binding?.disableList?.let {
            // A transparent divider used purely as spacing between cells.
            context.dividerBuilder().colorRes(R.color.transparent).size(40, 1).build().addTo(it)
        }
        val layoutManager = GridLayoutManager(context, 5)
        binding?.disableList?.layoutManager = layoutManager
        val stringArray = StringUtils.getStringArray(R.array.disable_vip_intro)
        val data = mutableListOf<String>()
        data.addAll(stringArray)
        binding?.disableList?.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_vip_tip_item, data) {
            override fun convert(holder: BaseViewHolder, item: String) {
                // The icon is chosen by layoutPosition, so item 2 of the string array always shows
                // disableIcons[2].
                holder.setImageResource(R.id.item_image, disableIcons[holder.layoutPosition])
                holder.setText(R.id.item_name, item)
                holder.getView<TextView>(R.id.item_name).setTextColor(ColorUtils.getColor(R.color.black_ff0a0a0e_60))
            }
        }
    }

    private fun initEnableList(){
        binding?.enableList?.let {
            context.dividerBuilder().colorRes(R.color.transparent).size(60, 1).build().addTo(it)
        }
        val layoutManager = GridLayoutManager(context, 4)
        binding?.enableList?.layoutManager = layoutManager
        val stringArray = StringUtils.getStringArray(R.array.enable_vip_intro)
        val data = mutableListOf<String>()
        data.addAll(stringArray)
        binding?.enableList?.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_vip_tip_item, data) {
            override fun convert(holder: BaseViewHolder, item: String) {
                // Both grids share the item layout and the position-to-icon pairing; only the icon
                // array and the label color differ.
                holder.setImageResource(R.id.item_image, enableIcons[holder.layoutPosition])
                holder.setText(R.id.item_name, item)
                holder.getView<TextView>(R.id.item_name).setTextColor(ColorUtils.getColor(R.color.red_972D19))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // remember when the privilege dialog was shown
        Keys.sp.put(Keys.KEY_VIP_DIALOG_SHOW_TIME, TimeUtils.getNowMills())
        binding = DialogVipPrivilegeBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Darkens the content behind with a dim amount of 0.7, where 1 is fully dark.
        window!!.setDimAmount(0.7f)
        initEnableList()
        initDisableList()
        // Gives the remote a focused target at once; onKeyDown closes the dialog on center or
        // Enter wherever focus is.
        binding!!.immediatelyKnow.requestFocus()
        binding!!.immediatelyKnow.setOnClickListener { dismissOnClick(it) }

    }

    /**
     * Switches on event.keyCode rather than the keyCode argument. While the dialog shows, the
     * three listed keys dismiss it and return true, so the event is consumed. Otherwise, and for
     * every other key, the default Dialog handling decides.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (event.keyCode) {
            KeyEvent.KEYCODE_BACK,
            KeyEvent.KEYCODE_ENTER,
            KeyEvent.KEYCODE_DPAD_CENTER -> {
                if (isShowing) {
                    dismiss()
                    return true
                }
                super.onKeyDown(keyCode, event)
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }
}
