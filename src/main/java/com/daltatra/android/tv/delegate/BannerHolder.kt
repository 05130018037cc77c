/*
 * Binds a VideoModel into the banner card layout and routes its clicks by videoType. convert first
 * clears the label row and loads the image and title. It then picks one of three states: live
 * items show only the live tag, type 99 items show only the ad tag, and all others show the bottom
 * info with update text, score and labels. Every branch sets the visibility of each tag because
 * holders are reused for other items.
 */
package com.daltatra.android.tv.delegate

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.f_2
import com.blankj.utilcode.util.i0_2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltatra.android.tv.activity.ui.ShortVideoDetailActivity
import com.daltatra.android.tv.activity.ui.VideoDetailActivity
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.utils.AdvertClickHandler
import com.daltatra.android.tv.utils.ImageLoader
import tv.ifvod.classic.R

class BannerHolder(itemView: View) : SingleRowHolder<VideoModel>(itemView, R.layout.layout_image_banner) {
    /**
     * Sets the title size in convert: 2 or less gives 14sp and larger values give 12sp, so the
     * default of 2 gives 14sp. A change takes effect on the next convert.
     */
    var sizeMode: Int = 2

    /**
     * Type 99 goes to AdvertClickHandler and type 3 goes to ShortVideoDetailActivity. Every other
     * type, including 1 and 2, goes to VideoDetailActivity.
     */
    override fun onItemClick(position: Int, item: VideoModel) {
        when (item.videoType) {
            99 -> {
                AdvertClickHandler.handleClick(itemView.context, item)
            }
            3 -> ShortVideoDetailActivity.start(itemView.context, item)
            else -> VideoDetailActivity.launch(itemView.context, item)
        }
    }

    override fun convert(holder: BaseViewHolder, item: VideoModel) {
        val imageView = holder.getView<ImageView>(R.id.item_image)
        val itemTitle = holder.getView<TextView>(R.id.item_title)
        val itemScore = holder.getView<TextView>(R.id.item_score)
        val itemLabel = holder.getView<LinearLayout>(R.id.item_label)
        val bottomInfo = holder.getView<LinearLayout>(R.id.bottom_info)
        val adTag = holder.getView<ImageView>(R.id.ad_tag)
        val liveTag = holder.getView<ImageView>(R.id.live_tag)
        // This runs before any branch, so live and ad items end up with no labels, and a reused
        // card never shows the previous item's labels.
        itemLabel.removeAllViews()
        ImageLoader.load(itemView.context, item.imgUrl, imageView,
            scaleType = ImageView.ScaleType.CENTER
        )
        holder.setText(R.id.item_title, item.title)
        if (item.isLive) {
            bottomInfo.visibility = View.GONE
            adTag.visibility = View.GONE
            liveTag.visibility = View.VISIBLE
        } else {
            if (item.videoType == 99) {
                bottomInfo.visibility = View.GONE
                adTag.visibility = View.VISIBLE
                liveTag.visibility = View.GONE
            } else {
                bottomInfo.visibility = View.VISIBLE
                adTag.visibility = View.GONE
                liveTag.visibility = View.GONE
                // Only types 1 and 2 show updateStatus, and a null status shows as empty. Other
                // types get an empty string so that text from a previous item does not stay.
                if (item.videoType == 1 || item.videoType == 2) {
                    holder.setText(R.id.update_des, item.updateStatus ?: "")
                } else {
                    holder.setText(R.id.update_des, "")
                }
                holder.setText(R.id.item_score, item.score)
                // The score text is set either way and only its visibility changes. For example,
                // type 4 hides it and type 3 shows it.
                if (item.videoType > 3) {
                    itemScore.visibility = View.GONE
                } else {
                    itemScore.visibility = View.VISIBLE
                }
                if (!item.cidMapper.isNullOrEmpty()) {
                    // One layout params object and padding are shared by all label views
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.rightMargin = i0_2.a(5f)
                    val padding1 = i0_2.a(1f)
                    val padding2 = i0_2.a(2f)
                    // Each piece between separators becomes its own small label, so a value like
                    // A·B·C adds three text views in that order.
                    item.cidMapper!!.split("·").forEach {
                        val tv = TextView(itemView.context)
                        tv.setTextColor(f_2.a(R.color.white_60))
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
                        tv.setBackgroundResource(R.color.black_50)
                        tv.setPadding(
                            padding2,
                            padding1,
                            padding2,
                            padding1,
                        )
                        tv.text = it
                        itemLabel.addView(tv, layoutParams)
                    }
                }
            }
        }

        // The video type is stored on the card's view tag so that code holding only the view can
        // read it.
        holder.itemView.tag = item.videoType
        if (sizeMode <= 2) {
            itemTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        } else {
            itemTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        }
    }
}
