/*
 * Renders an expand-or-fold row from an ExpandReplyModel. Clicks post that same model on the
 * default EventBus, leaving the subscriber to act on its replyNumber.
 */
package com.daltatra.android.tv.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.leanback.widget.Presenter

import com.blankj.utilcode.util.StringUtils
import com.daltatra.android.tv.video.model.ExpandReplyModel

import eventbus.EventBus

import tv.ifvod.classic.R

// 播放器评论展开item presenter
class CommentReplyExpandPresenter : Presenter() {
    override fun onCreateViewHolder(group: ViewGroup?): ViewHolder {
        val view = LayoutInflater.from(group?.context)
            .inflate(R.layout.layout_expand_reply_item, group, false)
        return ExpandHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder?, o: Any?) {
        if (holder is ExpandHolder && o is ExpandReplyModel) {
            // A positive replyNumber, such as 3, shows expand_reply formatted with 3 and a down
            // arrow. Zero or a negative value shows fold with an up arrow.
            if (o.replyNumber > 0) {
                holder.expandText.text = StringUtils.getString(R.string.expand_reply, o.replyNumber)
                holder.expandText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.small_arrow_down_selector, 0)
            } else {
                holder.expandText.setText(R.string.fold)
                holder.expandText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.small_arrow_up_selector, 0)
            }
            // The listener is replaced on each bind, so a recycled row posts its current model.
            holder.expandReply.setOnClickListener {
                EventBus.getDefault().post(o)
            }
            if (o.isLineVisible) {
                holder.lineView.visibility = View.VISIBLE
            } else {
                holder.lineView.visibility = View.GONE
            }
        }
    }

    override fun onUnbindViewHolder(holder: ViewHolder?) {
    }
}
