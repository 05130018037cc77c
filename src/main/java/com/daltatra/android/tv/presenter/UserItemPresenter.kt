/*
 * Leanback presenter that turns UserInfoModel items into user cards held by UserItemHolder,
 * filling in the avatar, the nickname and a line with fan and video counts, and showing the border
 * view only while the card has focus.
 */
package com.daltatra.android.tv.presenter

import android.view.LayoutInflater
import android.view.View
import androidx.leanback.widget.Presenter
import com.blankj.utilcode.util.StringUtils
import com.brilerex.android.tv.activity.model.UserInfoModel
import com.brilerex.android.tv.utils.ImageUtil
import com.brilerex.android.tv.utils.NormalUtil
import tv.ifvod.classic.R

class UserItemPresenter : Presenter() {
    override fun onCreateViewHolder(parent: android.view.ViewGroup?): Presenter.ViewHolder {
        return UserItemHolder(LayoutInflater.from(parent?.context).inflate(R.layout.layout_user_attention, parent, false))
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder?, item: Any?) {
        if (item is UserInfoModel && viewHolder is UserItemHolder) {
            val context = viewHolder.view.context
            ImageUtil.loadImage(context, item.avatar, viewHolder.logoView)
            viewHolder.nameView.text = item.nickName
            viewHolder.infoView.text = StringUtils.getString(R.string.user_info_des, NormalUtil.formatPlayCount(item.fansCount), NormalUtil.formatPlayCount(item.videoCount))
            // Sets the border from the current focus first, since a recycled view may already hold
            // focus when it is rebound and the listener only fires on later changes.
            updateBorderVisibility(viewHolder, viewHolder.view.hasFocus())
            viewHolder.view.setOnFocusChangeListener { v, hasFocus ->
                updateBorderVisibility(viewHolder, hasFocus)
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder?) {

    }

    private fun updateBorderVisibility(viewHolder: UserItemHolder, focus: Boolean) {
        if (focus) {
            viewHolder.borderView.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the border's space in the layout, so the card does
            // not shift when focus moves.
            viewHolder.borderView.visibility = View.INVISIBLE
        }
    }
}
