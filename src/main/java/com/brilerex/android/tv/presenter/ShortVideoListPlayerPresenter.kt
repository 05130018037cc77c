/*
 * Presents video entries for a Leanback list, showing each cover image and title. Each holder gets
 * one focus listener at creation that shows the itemFull label only while that item is focused.
 * The context taken from the first parent is kept and reused when loading images during binding.
 */
package com.brilerex.android.tv.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.widget.Presenter
import com.brilerex.android.tv.R
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.utils.ImageUtil

class ShortVideoListPlayerPresenter : Presenter() {
    var mContext: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // onBindViewHolder dereferences mContext with !!, so a holder must be created before any
        // bind.
        if (mContext == null) {
            mContext = parent.context
        }
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_short_video_list_play_item, parent, false)
        val viewHolder = ShortPlayerItemHolder(view)
        // Set once per holder rather than per bind, because visibility depends only on focus and
        // not on the bound VideoModel.
        view.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                viewHolder.itemFull.visibility = View.VISIBLE
            } else {
                viewHolder.itemFull.visibility = View.GONE
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        if (item is VideoModel) {
            // This cast throws if the holder was not created by this presenter.
            viewHolder as ShortPlayerItemHolder
            ImageUtil.loadImage(mContext!!, item.coverImgUrl, viewHolder.itemImage)
            viewHolder.itemName.text = item.title
        }
    }


    override fun onUnbindViewHolder(viewHolder: ViewHolder) {

    }

    class ShortPlayerItemHolder(view: View) : ViewHolder(view) {
        val itemImage: ImageView = view.findViewById(R.id.preview_image)
        val itemName: TextView = view.findViewById(R.id.item_name)
        val itemFull: TextView = view.findViewById(R.id.item_full)
    }

}
