/*
 * Binds VideoModel entries to video tiles in a row list, filling the cover, title, play count,
 * badges, score and descriptive text according to video type, and opens the detail screen on
 * click. The first call to onCreateViewHolder captures the parent's context and builds an SVGA
 * parser. onBindViewHolder relies on that context, so views must be created before any bind. Each
 * bind stores its item in the view's tag, and a focus listener attached at creation reads that tag
 * to choose between a play icon and an animated playing indicator.
 */
package com.brilerex.android.tv.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.ui.VideoDetailActivity
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.utils.Constants
import com.brilerex.android.tv.utils.ImageUtil
import com.brilerex.android.tv.utils.NormalUtil
import com.brilerex.android.tv.utils.VideoListStyleUtil
import com.drakeet.multitype.ItemViewBinder
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class RowItemDelegate : ItemViewBinder<VideoModel, RowItemHolder>() {

    /**
     * Computed once by VideoListStyleUtil and shared by every tile this delegate inflates.
     */
    private val itemParams: ConstraintLayout.LayoutParams = VideoListStyleUtil.computeItemLayout(
        60, 60, 6f, 24, VideoListStyleUtil.normalItemScale
    )

    private var svgaParser: SVGAParser? = null

    /**
     * Set from the first parent seen in onCreateViewHolder and not replaced afterwards.
     */
    var mContext: Context? = null

    override fun onBindViewHolder(holder: RowItemHolder, item: VideoModel) {
        // The tag lets the focus listener, attached once per view, see whichever item is bound to
        // the view after recycling.
        holder.itemView.tag = item

        // INVISIBLE rather than GONE keeps the tile's space in the row.
        if (item.isVisibility) {
            holder.itemView.visibility = View.VISIBLE
        } else {
            holder.itemView.visibility = View.INVISIBLE
        }

        ImageUtil.loadImage(
            mContext!!, item.coverImgUrl, holder.mItemImage, scaleType = ImageView.ScaleType.CENTER_CROP
        )

        holder.mItemTitle.text = item.title
        holder.mPlayCount.text = NormalUtil.formatPlayCount(item.playCount)
        if (item.isHot) {
            holder.mRecommend.visibility = View.VISIBLE
        } else {
            holder.mRecommend.visibility = View.GONE
        }

        // Any positive update count shows the badge. Movies show a fixed label instead of the
        // number, while an updateCount of 3 reads "3" for other types.
        if (item.updateCount > 0) {
            holder.mUpdateNumber.visibility = View.VISIBLE
            if (item.videoType == Constants.VIDEO_MOVIE) {
                holder.mUpdateNumber.text = StringUtils.getString(R.string.new_version)
            } else {
                holder.mUpdateNumber.text = item.updateCount.toString()
            }
        } else {
            holder.mUpdateNumber.visibility = View.GONE
        }

        // A score is shown only when it is non-empty and the video is not short.
        if (!item.score.isNullOrEmpty() && item.videoType != Constants.VIDEO_SHORT) {
            holder.mPlayScore.visibility = View.VISIBLE
            holder.mPlayScore.text = item.score
        } else {
            holder.mPlayScore.visibility = View.GONE
        }

        // Short videos show their duration as secondary text and hide the description and clarity
        // badge. Other types show cidMapper and updateStatus, with updateStatus hidden for movies.
        if (item.videoType == Constants.VIDEO_SHORT) {
            holder.mItemDes.visibility = View.GONE
            holder.mOtherDes.text = item.duration
            holder.mOtherDes.visibility = View.VISIBLE
            holder.conShowClarity.visibility = View.GONE
        } else {
            holder.mItemDes.visibility = View.VISIBLE
            holder.mItemDes.text = item.cidMapper
            holder.mOtherDes.text = item.updateStatus
            if (item.videoType == Constants.VIDEO_MOVIE) {
                holder.mOtherDes.visibility = View.GONE
            } else {
                holder.mOtherDes.visibility = View.VISIBLE
            }

            // The clarity badge and its resolution text appear only for non-short items flagged to
            // show clarity.
            if (item.isShowClarity) {
                holder.conShowClarity.visibility = View.VISIBLE
                holder.tvSharpness.text = item.resolutionDes
            } else {
                holder.conShowClarity.visibility = View.GONE
            }
        }

        holder.itemView.setOnClickListener {
            VideoDetailActivity.startVideoDetail(holder.itemView.context, item)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RowItemHolder {
        // Only the first call captures the context and creates the parser, so all holders share a
        // single parser.
        if (mContext == null) {
            mContext = parent.context
            svgaParser = SVGAParser(mContext)
        }
        val view = inflater.inflate(R.layout.layout_row_item, null)
        view.layoutParams = itemParams
        val holder = RowItemHolder(view)
        val pL = SizeUtils.dp2px(10f)

        // On focus, a playing item swaps the play icon for the animated indicator, and any other
        // item shows the play icon. Losing focus hides both and clears the animation. Title and
        // description get 10dp of side padding only while focused.
        view.setOnFocusChangeListener { _, hasFocus ->
            val itemVideo = holder.itemView.tag as? VideoModel
            if (hasFocus) {
                if (itemVideo != null && itemVideo.isPlaying) {
                    holder.mItemPlay.visibility = View.GONE
                    holder.playingFocusContainer.visibility = View.VISIBLE
                    startAnim(holder.itemStateFocus)
                } else {
                    holder.mItemPlay.visibility = View.VISIBLE
                    holder.playingFocusContainer.visibility = View.GONE
                    holder.itemStateFocus.clear()
                }
                holder.mItemTitle.setPadding(pL, 0, pL, 0)
                holder.mItemDes.setPadding(pL, 0, pL, 0)
            } else {
                holder.mItemPlay.visibility = View.GONE
                holder.playingFocusContainer.visibility = View.GONE
                holder.itemStateFocus.clear()
                holder.mItemTitle.setPadding(0, 0, 0, 0)
                holder.mItemDes.setPadding(0, 0, 0, 0)
            }
        }
        return holder
    }

    /**
     * Decodes the asset again on every call, then sets the resulting drawable on the given view
     * and starts it once decoding completes.
     */
    private fun startAnim(image: SVGAImageView) {
        svgaParser?.decodeFromAssets("playing_blue.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {

                val drawable = SVGADrawable(videoItem)
                image.setImageDrawable(drawable)
                image.startAnimation()
            }

            override fun onError() {
            }
        })
    }
}
