/*
 * Leanback presenter for the privilege grid, inflating one fixed-size cell per JSONObject item and
 * showing its icon resource and name.
 */
package com.daltatra.android.tv.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.Presenter
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import org.json.JSONObject
import tv.ifvod.classic.R

/**
 * VIP\超级影迷特权展示
 */
class VipPrivilegePresenter : Presenter() {

    private var context: Context? = null
    /**
     * One eighth of the screen width after 56dp is taken off, in pixels with integer division; for
     * example, 1920px wide at density 1.5 gives (1920 - 84) / 8 = 229.
     */
    private val itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(56f)) / 8
    private val itemHeight = SizeUtils.dp2px(90f)
    private var layoutParams: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(itemWidth, itemHeight)

    override fun onCreateViewHolder(parent: ViewGroup?): ViewHolder {
        if (context == null) {
            context = parent!!.context
        }
        val view = LayoutInflater.from(parent!!.context)
            .inflate(R.layout.layout_vip_privilege, null)
        // The view is inflated without a root, so the layout's own root size is dropped and every
        // cell gets this same LayoutParams instance.
        view.layoutParams = layoutParams
        return VipPrivilegeViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, obj: Any?) {
        if (viewHolder is VipPrivilegeViewHolder && obj is JSONObject) {
            // The icon value must be an Int resource id: a missing key throws JSONException and
            // any other type throws ClassCastException.
            viewHolder.iconView.setImageResource(obj["icon"] as Int)
            viewHolder.nameView.text = obj.optString("name")
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
        // do nothing
    }

    class VipPrivilegeViewHolder(itemView: View) : ViewHolder(itemView) {
        val iconView: ImageView = itemView.findViewById(R.id.vip_privilege)
        val nameView: TextView = itemView.findViewById(R.id.vip_privilege_name)
    }
}
