/*
 * Binds the group rows of a television list: a title, plus a playing indicator that is shown only
 * for the playing group. updateGroupState builds the whole look from the row's playing and current
 * flags and from the view's focus. The focus listener reruns it on every focus change, so binding
 * and focus events share one code path.
 */
package com.daltatra.android.tv.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.daltatra.android.tv.fragment.model.RowModel
import com.daltatra.android.tv.utils.PlayerViewHelper
import tv.ifvod.classic.R

class TelevisionGroupPresenter : Presenter() {

    override fun onCreateViewHolder(group: ViewGroup?): ViewHolder {
        return GroupHolder(
            LayoutInflater.from(group?.context)
                .inflate(R.layout.layout_television_group_item, group, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder?, o: Any?) {
        if (o is RowModel && holder is GroupHolder) {
            holder.titleView().text = o.title
            updateGroupState(holder, o.isPlaying, o.isCurrent)
            holder.view.onFocusChangeListener =
                View.OnFocusChangeListener { view: View, hasFocus: Boolean ->
                    onGroupFocusChanged(
                        this,
                        holder,
                        o,
                        view,
                        hasFocus
                    )
                }
        }
    }

    override fun onUnbindViewHolder(holder: ViewHolder?) {}

    /**
     * Focus overrides the current flag. A focused view passes false as the flag with focus true,
     * while an unfocused view passes isCurrent; for example, an unfocused current group gets
     * setTitleColor(true, title, false).
     */
    private fun updateGroupState(holder: GroupHolder, isPlay: Boolean, isCurrent: Boolean) {
        holder.playingView().visibility = if (isPlay) View.VISIBLE else View.GONE
        if (isPlay) {
            PlayerViewHelper.playSvgaAnimation(
                holder.playingView(),
                holder.view.isFocused,
                true
            )
        } else {
            holder.playingView().v(true)
        }
        if (holder.view.isFocused) {
            PlayerViewHelper.setTitleColor(false, holder.titleView(), true)
        } else {
            PlayerViewHelper.setTitleColor(isCurrent, holder.titleView(), false)
        }
    }

    companion object {
        /**
         * The row model captured at bind time supplies the flags, and updateGroupState reads focus
         * itself from holder.view.isFocused.
         */
        private fun onGroupFocusChanged(
            presenter: TelevisionGroupPresenter,
            holder: ViewHolder,
            o: Any,
            v: View,
            hasFocus: Boolean
        ) {
            val holder1 = holder as GroupHolder
            val rowModel = o as RowModel
            presenter.updateGroupState(holder1, rowModel.isPlaying, rowModel.isCurrent)
        }
    }
}
