/*
 * Shows tip rows as plain text views built in code rather than inflated: 12sp, white_40, centered,
 * spanning the parent's full width and as tall as their content.
 */
package com.daltatra.android.tv.presenter

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.Presenter
import com.blankj.utilcode.util.ColorUtils
import tips.TipsModel
import tv.ifvod.classic.R

class TipsNoFocusPresenter : Presenter() {

    override fun onCreateViewHolder(group: ViewGroup?): ViewHolder {
        return ViewHolder(TextView(group?.context).apply {
            this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            this.setTextColor(ColorUtils.getColor(R.color.white_40))
            this.gravity = Gravity.CENTER
            this.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        })
    }

    /**
     * The text changes only when a TipsModel is bound to a TextView holder; any other pair leaves
     * the view showing its previous text.
     */
    override fun onBindViewHolder(holder: ViewHolder?, o: Any?) {
        if (holder?.view is TextView && o is TipsModel) {
            (holder?.view as TextView).text = o.text
        }
    }

    override fun onUnbindViewHolder(holder: ViewHolder?) {}
}
