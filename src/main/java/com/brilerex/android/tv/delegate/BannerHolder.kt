/*
 * Binds a VideoModel into a banner cell and routes clicks by video type. setItemView loads the
 * image, title and score, rebuilds the category chips, and installs a focus listener that toggles
 * the play icon. The videoType is stored as the view tag so that listener can read it after
 * binding. onItemClick opens the short-video screen, the advert handler or the normal detail
 * screen.
 */
package com.brilerex.android.tv.delegate

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.android.tv.utils.Constants
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.ui.ShortVideoDetailActivity
import com.brilerex.android.tv.activity.ui.VideoDetailActivity
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.utils.AdvertJump
import com.brilerex.android.tv.utils.ImageUtil

class BannerHolder(itemView: View) : SingleRowHolder<VideoModel>(itemView,
    R.layout.layout_image_banner) {
    /**
     * Column count of the hosting grid: 2 or fewer gives a 14dp title, and more gives 12dp,
     * applied at the next bind.
     */
    var columns = 2
    override fun setItemView(holder: BaseViewHolder, item: VideoModel) {
        val itemImage = holder.getView<ImageView>(R.id.item_image)
        val itemTitle = holder.getView<TextView>(R.id.item_title)
        val itemScore = holder.getView<TextView>(R.id.item_score)
        val itemPlay = holder.getView<ImageView>(R.id.item_play)
        val itemLabel = holder.getView<LinearLayout>(R.id.item_label)
        // Holders are reused, so chips from the previously bound item must be cleared before new
        // ones are added.
        itemLabel.removeAllViews()
        ImageUtil.loadImage(itemView.context, item.imgUrl, itemImage,
            scaleType = ImageView.ScaleType.CENTER)

        holder.setText(R.id.item_title, item.title)
        holder.setText(R.id.item_score, item.score)
        // Types above 3 hide the score, and the else branch restores it because a recycled view
        // may still be hidden.
        if (item.videoType > 3) {
            itemScore.visibility = View.GONE
        } else {
            itemScore.visibility = View.VISIBLE
        }
        if (!item.cidMapper.isNullOrEmpty()) {
            // Each segment becomes one chip in order, e.g. A·B gives chips A and B.
            val labelName = item.cidMapper!!.split("·")

            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.rightMargin = SizeUtils.dp2px(5f)
            // Padding and margin are converted once per bind and shared by every chip.
            val paddingV = SizeUtils.dp2px(1f)
            val paddingH = SizeUtils.dp2px(2f)
            labelName.forEach {
                val textView = TextView(itemView.context)
                textView.setTextColor(ColorUtils.getColor(R.color.white_60))
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
                textView.setBackgroundResource(R.color.black_50)
                textView.setPadding(paddingH, paddingV, paddingH, paddingV)
                textView.text = it
                itemLabel.addView(textView, layoutParams)
            }
        }

        // The focus listener reads the type back from this tag, since it fires after binding has
        // finished.
        holder.itemView.tag = item.videoType
        if (columns <= 2) {
            itemTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        } else {
            itemTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        }
        // Adverts (type 99) never show the play icon
        holder.itemView.setOnFocusChangeListener { view, has ->
            if (has && view.tag != 99) {
                itemPlay.visibility = View.VISIBLE

            } else {
                itemPlay.visibility = View.GONE
            }
        }
    }

    override fun onItemClick(position: Int, item: VideoModel) {
        // Short videos and adverts get their own handling, and any other type opens the standard
        // detail screen.
        when (item.videoType) {
            Constants.VIDEO_SHORT -> {
                ShortVideoDetailActivity.startShortDetail(itemView.context, item)
            }
            Constants.VIDEO_ADVERT ->
                AdvertJump.advertJumpCheck(itemView.context, item)
            else -> VideoDetailActivity.startVideoDetail(itemView.context, item)
        }
    }
}
