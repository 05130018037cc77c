/*
 * Holds the views of a row item card, each found by id once when the holder is built, so binding
 * code can set images, texts, the focus animation and the clarity badge without repeated lookups.
 * The lookups use the view passed to the constructor.
 */
package com.brilerex.android.tv.delegate

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.opensource.svgaplayer.SVGAImageView
import com.brilerex.android.tv.R

class RowItemHolder(itemView: View) : FocusableHolder(itemView) {
    val mRecommend: ImageView = itemView.findViewById(R.id.recommend_image)
    val mItemImage: ImageView = itemView.findViewById(R.id.item_image)
    val mPlayCount: TextView = itemView.findViewById(R.id.play_count)
    val mOtherDes: TextView = itemView.findViewById(R.id.other_des)
    val mItemPlay: ImageView = itemView.findViewById(R.id.item_play)
    val mItemTitle: TextView = itemView.findViewById(R.id.item_title)
    val mItemDes: TextView = itemView.findViewById(R.id.item_des)
    val mUpdateNumber: TextView = itemView.findViewById(R.id.update_number)
    val mPlayScore: TextView = itemView.findViewById(R.id.play_score)
    val playingFocusContainer: FrameLayout = itemView.findViewById(R.id.playing_focus)
    /**
     * This is an SVGA player view from the svgaplayer library, not a plain ImageView, so it is
     * driven through that library's API.
     */
    val itemStateFocus: SVGAImageView = itemView.findViewById(R.id.play_state_focus)
    val conShowClarity: ConstraintLayout = itemView.findViewById(R.id.con_Show_Clarity)
    val tvSharpness: TextView = itemView.findViewById(R.id.tv_sharpness)
}
