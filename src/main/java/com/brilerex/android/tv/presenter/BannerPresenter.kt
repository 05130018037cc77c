/*
 * Leanback presenter for banner cards. Every card gets the same pixel size, taken from the screen
 * width, the column count and a width-to-height ratio. onCreateViewHolder inflates the card, sets
 * its title size and layout height by column count, and adds a focus listener. That listener shows
 * a play icon unless the view's tag is 99, and onBindViewHolder sets that tag to the item's
 * videoType. The context is taken from the first parent and reused for image loading, so a bind
 * can only work after at least one create.
 */
package com.brilerex.android.tv.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.Presenter
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.utils.ImageUtil

class BannerPresenter(val columns: Int = 2, scaleProps: Float = 1f) : Presenter() {

    /**
     * The width subtracts a 120 dp margin and 15 dp between each pair of columns, then divides by
     * columns. For example, a 1920 px screen at density 1 with 2 columns gives (1920 - 135) / 2 =
     * 892.5.
     */
    private val mItemWidth: Float =
        (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px((120 + (columns - 1) * 15).toFloat())).toFloat() / columns

    /**
     * scaleProps is width over height, so the default of 1 makes the cards square.
     */
    private val mItemHeight: Float = mItemWidth / scaleProps

    /**
     * One LayoutParams instance is shared by every card this presenter creates.
     */
    private val layoutParams = ConstraintLayout.LayoutParams(
        mItemWidth.toInt(), mItemHeight.toInt()
    )

    private var mContext: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        if (mContext == null) mContext = parent.context
        val inflater = LayoutInflater.from(mContext)
        // Inflating with a null root drops the XML root's layout params, which is why the next
        // line sets them.
        val view = inflater.inflate(R.layout.layout_image_banner, null)
        view.layoutParams = layoutParams

        val viewTitle = view.findViewById<TextView>(R.id.item_title)

        var summaryLayoutParams = viewTitle.layoutParams as ConstraintLayout.LayoutParams
        // Only exactly 2 columns gets the larger title and the 80 dp height; every other count
        // gets 12sp and 50 dp. The params object is the view's own, so it is changed in place.
        if (columns == 2) {
            viewTitle.textSize = 14f
            summaryLayoutParams.height = SizeUtils.dp2px(80f)
        } else {
            viewTitle.textSize = 12f
            summaryLayoutParams.height = SizeUtils.dp2px(50f)
        }

        val playView = view.findViewById<ImageView>(R.id.item_play)
        // The play icon is shown on focus unless the item's video type is 99
        view.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus && v.tag != 99) {
                playView.visibility = View.VISIBLE
            } else {
                playView.visibility = View.GONE
            }
        }
        return BannerHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        if (item is VideoModel) {
            val holder = viewHolder as BannerHolder
            ImageUtil.loadImage(mContext!!, item.imgUrl, holder.bannerImage, scaleType = ImageView.ScaleType.CENTER)
            holder.bannerTitle.text = item.title
            // The tag is reset on every bind because holders are recycled across items.
            holder.view.tag = item.videoType
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {

    }

    class BannerHolder(itemView: View) : FocusViewHolder(itemView) {
        val bannerImage: ImageView = itemView.findViewById(R.id.item_image)
        val bannerTitle: TextView = itemView.findViewById(R.id.item_title)
    }
}
