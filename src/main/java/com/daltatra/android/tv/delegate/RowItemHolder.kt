package com.daltatra.android.tv.delegate

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.opensource.svgaplayer.SVGAImageView
import tv.ifvod.classic.R

class RowItemHolder(itemView: View) : FocusableHolder(itemView) {
    val recommendImage: ImageView = itemView.findViewById(R.id.recommend_image)
    val itemImage: ImageView = itemView.findViewById(R.id.item_image)
    val playCountView: TextView = itemView.findViewById(R.id.play_count)
    val otherDesc: TextView = itemView.findViewById(R.id.other_des)
    val titleView: TextView = itemView.findViewById(R.id.item_title)
    val descView: TextView = itemView.findViewById(R.id.item_des)
    val updateNumberView: TextView = itemView.findViewById(R.id.update_number)
    val scoreView: TextView = itemView.findViewById(R.id.play_score)
    val playingFocus: FrameLayout = itemView.findViewById(R.id.playing_focus)
    val playStateView: SVGAImageView = itemView.findViewById(R.id.play_state_focus)
    val clarityContainer: ConstraintLayout = itemView.findViewById(R.id.con_Show_Clarity)
    val sharpnessView: TextView = itemView.findViewById(R.id.tv_sharpness)
}
