/*
 * Binds television channel items with focus-aware styling, splitting them into a live-error look
 * and a normal look. Each look installs its own focus listener that redoes the styling when focus
 * moves. The normal look hands title and playing-animation state to
 * PlayerViewHelper.updatePlayState and colors the online count with updateOnlineCountStyle. The
 * error look uses updateLiveErrorState for title color, error icon and background. Both run once
 * at bind time with the current focus and again from their listeners.
 */
package com.daltatra.android.tv.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.Presenter
import com.blankj.utilcode.util.ColorUtils
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.utils.CountFormatter
import com.daltatra.android.tv.utils.PlayerViewHelper
import tv.ifvod.classic.R

class TelevisionPresenter : Presenter() {

    override fun onCreateViewHolder(group: ViewGroup?): Presenter.ViewHolder {
        return TelevisionHolder(
            LayoutInflater.from(group?.context)
                .inflate(R.layout.layout_television_item, group, false)
        )

    }

    override fun onBindViewHolder(holder: Presenter.ViewHolder?, o: Any?) {
        if (o is VideoModel && holder is TelevisionHolder) {
            holder.titleView.text = o.title
            holder.descView.text = CountFormatter.format(o.onLine)
            // The error look applies only to live items; a non-live item with isLiveError set
            // takes the normal branch.
            if (o.isLive && o.isLiveError) {
                // updateLiveErrorState below overwrites this red, choosing red or white_80 by
                // isPlaying.
                holder.titleView.setTextColor(ColorUtils.getColor(R.color.red_E62C17))
                holder.playingImage.visibility = View.GONE
                holder.imageState.visibility = View.VISIBLE
                holder.descView.visibility = View.GONE
                holder.view.onFocusChangeListener =
                    View.OnFocusChangeListener { view: View, hasFocus: Boolean ->
                        onLiveFocusChanged(
                            this,
                            holder,
                            o,
                            view,
                            hasFocus
                        )
                    }
                updateLiveErrorState(holder.view.isFocused, o.isPlaying, holder)
            } else {
                holder.imageState.visibility = View.GONE
                holder.descView.visibility = if (o.isLive) View.VISIBLE else View.GONE
                // Restores the selector background, replacing the white_10 or transparent color an
                // earlier error bind may have left on a recycled holder.
                holder.view.setBackgroundResource(R.drawable.rectangle_selector)
                holder.view.onFocusChangeListener =
                    View.OnFocusChangeListener { view: View, hasFocus: Boolean ->
                        onNormalFocusChanged(
                            holder,
                            o,
                            this,
                            view,
                            hasFocus
                        )
                    }
                // hasFocus() is also true when a descendant holds focus, whereas the error branch
                // checks isFocused, the item view's own focus.
                PlayerViewHelper.updatePlayState(
                    holder.titleView,
                    holder.playingImage,
                    o.isPlaying,
                    holder.view.hasFocus(),
                    o.isLive
                )
                updateOnlineCountStyle(holder.descView, o.isPlaying, holder.view.hasFocus())
            }
        }
    }

    override fun onUnbindViewHolder(holder: Presenter.ViewHolder?) {}

    /**
     * Focus outranks playing. A focused playing item gets black_60 text and the focused icon, an
     * unfocused playing item gets blue, and every other item gets white_60 with the plain icon.
     * Relative drawables put the icon on the start side.
     */
    private fun updateOnlineCountStyle(view: TextView, isPlaying: Boolean, hasFocus: Boolean) {
        when {
            hasFocus -> {
                view.setTextColor(ColorUtils.getColor(R.color.black_60))
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.icon_online_number_focused, 0, 0, 0
                )
            }
            isPlaying -> {
                view.setTextColor(ColorUtils.getColor(R.color.blue_00C0FF))
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.icon_online_number_selected, 0, 0, 0
                )
            }
            else -> {
                view.setTextColor(ColorUtils.getColor(R.color.white_60))
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.icon_online_number, 0, 0, 0
                )
            }
        }
    }

    /**
     * Text color and icon follow only isPlaying. Focus changes only the background: white_10 when
     * focused, transparent otherwise.
     */
    private fun updateLiveErrorState(
        hasFocus: Boolean,
        isPlaying: Boolean,
        holder: TelevisionHolder
    ) {
        if (isPlaying) {
            holder.titleView.setTextColor(ColorUtils.getColor(R.color.red_E62C17))
            holder.imageState.setImageResource(R.mipmap.icon_live_error_selected)
        } else {
            holder.titleView.setTextColor(ColorUtils.getColor(R.color.white_80))
            holder.imageState.setImageResource(R.mipmap.icon_live_error_normal)
        }
        if (hasFocus) {
            holder.view.setBackgroundResource(R.color.white_10)
        } else {
            holder.view.setBackgroundResource(R.color.transparent)
        }
    }

    companion object {
        /**
         * Recasts the captured holder and item, then reapplies both normal-look updates with the
         * new focus value.
         */
        private fun onNormalFocusChanged(
            holder: ViewHolder,
            o: Any,
            presenter: TelevisionPresenter,
            view: View,
            hasFocus: Boolean
        ) {
            val holder1 = holder as TelevisionHolder
            PlayerViewHelper.updatePlayState(
                holder1.titleView, holder1.playingImage,
                (o as VideoModel).isPlaying,
                hasFocus,
                o.isLive
            )
            presenter.updateOnlineCountStyle(
                holder1.descView,
                o.isPlaying,
                hasFocus
            )
        }

        /**
         * Passes holder.view.isFocused rather than the listener's hasFocus argument.
         */
        private fun onLiveFocusChanged(
            presenter: TelevisionPresenter,
            holder: ViewHolder,
            o: Any,
            view: View,
            hasFocus: Boolean
        ) {
            val holder1 = holder as TelevisionHolder
            presenter.updateLiveErrorState(
                holder1.view.isFocused,
                (o as VideoModel).isPlaying, holder1
            )
        }
    }
}
