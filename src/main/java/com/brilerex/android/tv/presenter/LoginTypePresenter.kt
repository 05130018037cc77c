/*
 * Lays out login-method tabs (LoginTabModel) as equal-width buttons, each with an icon and a name.
 * Binding sets the text colour from the tab's current state and the view's focus. A focus listener
 * then reapplies that colour and the icon activation on every focus change.
 */
package com.brilerex.android.tv.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.Presenter

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.LoginTabModel
import com.brilerex.android.tv.utils.VideoPlayUtil

class LoginTypePresenter : Presenter() {
    /**
     * Three tabs share the screen width minus 160dp; e.g. a 1920px screen at 1.5 density gives
     * (1920 - 240) / 3 = 560px. The value is computed once, when the presenter is constructed.
     */
    val width = (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(160F)) / 3F
    /**
     * A single params object is set on every tab view, giving it the computed width and a 50dp
     * height.
     */
    val params = ConstraintLayout.LayoutParams(
        width.toInt(),
        SizeUtils.dp2px(50F)
    )

    class ViewHolder(view: View) : Presenter.ViewHolder(view) {
        val loginType: TextView = view.findViewById(R.id.login_type)
        val typeImage: ImageView = view.findViewById(R.id.type_image)

    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_login_type, parent, false)
        view.layoutParams = params
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        if (viewHolder is ViewHolder && item is LoginTabModel) {

            // A null drawable maps to resource id 0, which clears the icon instead of keeping a
            // recycled one.
            viewHolder.typeImage.setImageResource(item.drawable ?: 0)
            viewHolder.loginType.text = item.name

            // The listener captures this bind's item; a rebind replaces the listener, so it always
            // reads the latest model.
            viewHolder.view.setOnFocusChangeListener { _, hasFocus ->
                VideoPlayUtil.setTextColor(
                    item.isCurrent,
                    viewHolder.loginType,
                    hasFocus
                )
                // The icon is activated only when the tab is current and not focused; this runs on
                // focus changes, and binding itself does not set it.
                viewHolder.typeImage.isActivated = !hasFocus && item.isCurrent
            }

            // The colour is applied once here for the present focus state, because the listener
            // only fires on later focus changes.
            VideoPlayUtil.setTextColor(
                item.isCurrent,
                viewHolder.loginType,
                viewHolder.view.hasFocus()
            )
        }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {

    }
}
