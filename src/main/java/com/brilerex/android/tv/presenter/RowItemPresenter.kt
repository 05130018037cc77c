/*
 * Builds and fills Leanback cards for VideoModel items. onCreateViewHolder inflates a card,
 * applies the shared size params and attaches a focus listener. onBindViewHolder stores the model
 * in the view's tag and sets texts and visibility by video type. The focus listener reads that tag
 * when focus changes, so it always sees the most recently bound model. For a playing item it shows
 * an SVGA animation instead of the play icon. The context and parser are created once, from the
 * first parent, and reused for every later card.
 */
package com.brilerex.android.tv.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.Presenter
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.utils.Constants
import com.brilerex.android.tv.utils.ImageUtil
import com.brilerex.android.tv.utils.NormalUtil
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * The two LayoutParams instances are assigned unchanged to every card, so all cards share them.
 */
open class RowItemPresenter(private val imageParams: ConstraintLayout.LayoutParams, private val itemParams: ConstraintLayout.LayoutParams) : Presenter() {
    private var svgaParser: SVGAParser? = null
    /**
     * Set on the first onCreateViewHolder; onBindViewHolder's mContext!! relies on that call
     * having happened first.
     */
    var mContext: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        if (mContext == null) {
            mContext = parent.context
            svgaParser = SVGAParser(parent.context)
        }

        // Inflating with a null parent drops the root's XML layout params, which is why itemParams
        // is set right after.
        val v = LayoutInflater.from(mContext).inflate(R.layout.layout_row_item, null)
        v.layoutParams = itemParams
        val viewHolder = RowItemHolder(v)
        viewHolder.mItemImage.layoutParams = imageParams
        val padding = SizeUtils.dp2px(10f)
        v.setOnFocusChangeListener { view, hasFocus ->
            val videoModel = viewHolder.view.tag as? VideoModel
            if (hasFocus) {
                // For example, a focused card whose model has isPlaying true hides the play icon
                // and starts the animation; otherwise the icon shows and the animation view is
                // cleared.
                if (videoModel != null && videoModel.isPlaying) {
                    viewHolder.mItemPlay.visibility = View.GONE
                    viewHolder.playingFocusContainer.visibility = View.VISIBLE
                    startAnim(viewHolder.itemStateFocus)
                } else {
                    viewHolder.mItemPlay.visibility = View.VISIBLE
                    viewHolder.playingFocusContainer.visibility = View.GONE
                    viewHolder.itemStateFocus.clear()
                }
                // Texts get 10dp side padding only while focused; the else branch resets it to
                // zero.
                viewHolder.mItemTitle.setPadding(padding, 0, padding, 0)
                viewHolder.mItemDes.setPadding(padding, 0, padding, 0)
            } else {
                viewHolder.mItemPlay.visibility = View.GONE
                viewHolder.playingFocusContainer.visibility = View.GONE
                viewHolder.itemStateFocus.clear()
                viewHolder.mItemTitle.setPadding(0, 0, 0, 0)
                viewHolder.mItemDes.setPadding(0, 0, 0, 0)
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, o: Any) {
        // Throws ClassCastException for a holder that did not come from onCreateViewHolder.
        viewHolder as RowItemHolder
        (o as? VideoModel)?.apply {
            viewHolder.view.tag = this
            if (isVisibility) {
                viewHolder.view.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the card's space in the row.
                viewHolder.view.visibility = View.INVISIBLE
            }
            ImageUtil.loadImage(
                mContext!!,
                coverImgUrl,
                viewHolder.mItemImage,
                scaleType = ImageView.ScaleType.CENTER_CROP
            )
            viewHolder.mItemTitle.text = title
            viewHolder.mPlayCount.text = NormalUtil.formatPlayCount(playCount)
            if (isHot) {
                viewHolder.mRecommend.visibility = View.VISIBLE
            } else {
                viewHolder.mRecommend.visibility = View.GONE
            }
            // For example, updateCount 12 shows "12" for a series, but a movie shows the
            // new_version string instead of a number.
            if (updateCount > 0) {
                viewHolder.mUpdateNumber.visibility = View.VISIBLE
                if (videoType == Constants.VIDEO_MOVIE) {
                    viewHolder.mUpdateNumber.text = StringUtils.getString(R.string.new_version)
                } else {
                    viewHolder.mUpdateNumber.text = updateCount.toString()
                }
            } else {
                viewHolder.mUpdateNumber.visibility = View.GONE
            }
            // The score is hidden when it is missing or the item is a short video.
            if (score.isNullOrEmpty() || videoType == Constants.VIDEO_SHORT) {
                viewHolder.mPlayScore.visibility = View.GONE
            } else {
                viewHolder.mPlayScore.visibility = View.VISIBLE
                viewHolder.mPlayScore.text = score
            }
            // Short videos show their duration in mOtherDes and hide the description and clarity
            // badge; other types show cidMapper and updateStatus.
            if (videoType == Constants.VIDEO_SHORT) {
                viewHolder.mItemDes.visibility = View.GONE
                viewHolder.mOtherDes.text = duration
                viewHolder.mOtherDes.visibility = View.VISIBLE
                viewHolder.conShowClarity.visibility = View.GONE
            } else {
                viewHolder.mItemDes.visibility = View.VISIBLE
                viewHolder.mItemDes.text = cidMapper
                viewHolder.mOtherDes.text = updateStatus
                if (videoType == Constants.VIDEO_MOVIE) {
                    viewHolder.mOtherDes.visibility = View.GONE
                } else {
                    viewHolder.mOtherDes.visibility = View.VISIBLE
                }

                if (isShowClarity) {
                    viewHolder.conShowClarity.visibility = View.VISIBLE
                    viewHolder.tvSharpness.text = resolutionDes
                } else {
                    viewHolder.conShowClarity.visibility = View.GONE
                }
            }
        }
    }

    private fun startAnim(image: SVGAImageView) {
        // Decodes the asset anew on each focus of a playing item. The empty onError leaves the
        // play icon hidden with no animation.
        svgaParser?.decodeFromAssets("playing_blue.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                image.apply {
                    setImageDrawable(SVGADrawable(videoItem))
                }.startAnimation()
            }

            override fun onError() {

            }
        })
    }

    /**
     * Nothing is released here, so a card keeps its last tag and content until it is bound again.
     */
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }

    /**
     * Looks up each child view once per inflated card, so binding does no findViewById calls.
     */
    class RowItemHolder(view: View) : FocusViewHolder(view) {
        val mItemPlay: ImageView = view.findViewById(R.id.item_play)
        val mRecommend: ImageView = view.findViewById(R.id.recommend_image)
        val mItemImage: ImageView = view.findViewById(R.id.item_image)
        val mPlayCount: TextView = view.findViewById(R.id.play_count)
        val mOtherDes: TextView = view.findViewById(R.id.other_des)
        val mItemTitle: TextView = view.findViewById(R.id.item_title)
        val mItemDes: TextView = view.findViewById(R.id.item_des)
        val mUpdateNumber: TextView = view.findViewById(R.id.update_number)
        val mPlayScore: TextView = view.findViewById(R.id.play_score)

        val playingFocusContainer: FrameLayout = view.findViewById(R.id.playing_focus)
        val itemStateFocus: SVGAImageView = view.findViewById(R.id.play_state_focus)
        val conShowClarity: ConstraintLayout =  view.findViewById(R.id.con_Show_Clarity)
        val tvSharpness: TextView = view.findViewById(R.id.tv_sharpness)
    }
}
