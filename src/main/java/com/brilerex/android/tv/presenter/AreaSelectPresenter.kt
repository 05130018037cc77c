/*
 * Leanback presenter for area choices. It inflates layout_area_select and fills its two text views
 * with an AreaModel's code and name.
 */
package com.brilerex.android.tv.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.Presenter
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.AreaModel

class AreaSelectPresenter(column: Float = 4.0f, space: Int = 20) : Presenter() {

    /**
     * Screen width minus (column - 1) gaps of space dp, divided by column. For example, with a
     * 1920 px screen at density 1 and the defaults: (1920 - 60) / 4 = 465 px.
     */
    val mItemWidth: Float =
        (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(((column - 1) * space).toFloat())) / column

    private val layoutParams = ConstraintLayout.LayoutParams(
        mItemWidth.toInt(), SizeUtils.dp2px(80f)
    )

    override fun onCreateViewHolder(parent: ViewGroup?): ViewHolder {
        val inflater = LayoutInflater.from(parent?.context)
        // Passing parent with attachToRoot false keeps the XML root's own layout params without
        // adding the view to the parent yet.
        val cardView = inflater.inflate(R.layout.layout_area_select, parent, false)
        return AreaSelectViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        // A holder or item of any other type is left unchanged, with no error.
        if (viewHolder is AreaSelectViewHolder && item is AreaModel) {
            viewHolder.code.text = item.code
            viewHolder.name.text = item.name
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {

    }

    class AreaSelectViewHolder(itemView: View) : ViewHolder(itemView) {

        var code: TextView = itemView.findViewById(R.id.area_code)
        var name: TextView = itemView.findViewById(R.id.area_name)
    }
}
