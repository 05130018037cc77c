/*
 * Leanback presenter for category filter buttons. Each item is a text view, sized from the screen
 * width, labelled with a VideoModel's title. It gets a left compound drawable built by
 * StateListDrawableUtil from the item's normal and focus icon URLs. The context is stored from the
 * first created view and used with !! while binding.
 */
package com.brilerex.android.tv.presenter

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.Presenter
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.imp.OnDrawableLoadFinish
import com.brilerex.android.tv.utils.StateListDrawableUtil

class CategoryFilterPresenter(columns: Int = 5) : Presenter() {

    /**
     * Same formula as the banner cards, with 5 columns by default. For example, a 1920 px screen
     * at density 1 gives (1920 - 180) / 5 = 348 px; the height is fixed at 66 dp.
     */
    private val mItemWidth: Float =
        (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px((120 + (columns - 1) * 15).toFloat())).toFloat() / columns

    private var layoutParams = ConstraintLayout.LayoutParams(
        mItemWidth.toInt(), SizeUtils.dp2px(66f)
    )

    var mContext: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        if (mContext == null) mContext = parent.context
        val inflater = LayoutInflater.from(parent.context)
        // With a null root the XML layout params are dropped, so the shared layoutParams is
        // assigned right after.
        var view = inflater.inflate(R.layout.layout_row_filter_item, null)
        view.layoutParams = layoutParams
        return FilterHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        if (item is VideoModel) {
            val holder = viewHolder as FilterHolder
            holder.filterName.text = item.title
            // The drawable is applied only inside onLoadFinish, so the text shows before the icon
            // does, and the icon appears once load reports back.
            StateListDrawableUtil(mContext!!).apply {
                mNormalUrl = item.normalIcon
                mSelectUrl = item.focusIcon
            }.load(object : OnDrawableLoadFinish {
                // setCompoundDrawablesWithIntrinsicBounds sizes the icon by the drawable's own
                // dimensions, placing it left of the title.
                override fun onLoadFinish(drawable: StateListDrawable) {
                    holder.filterName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                }
            })
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {

    }

    class FilterHolder(itemView: View) : ViewHolder(itemView) {
        val filterName: TextView = itemView.findViewById(R.id.filter_name)
    }
}
