/*
 * Renders each membership package as a card with a level icon, duration, optional bonus days, a
 * member-count badge, prices and a tag. Binding stores the model in the view's tag, and the focus
 * listener set at creation reads it back to restyle the card whenever focus moves.
 * setItemTextStyle is shared by both paths, so text colours and the selected state of the price
 * labels depend on focus and on whether the package is the current one. All cards reuse a single
 * layout params object.
 */
package com.brilerex.android.tv.presenter

import android.content.res.ColorStateList
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.Presenter
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.VipPackageModel

class VipSetMealPresenter : Presenter() {
    /**
     * Four cards fill the screen height left after 232dp; at 1080 px and a density of 1.5, (1080 -
     * 348) / 4f = 183f, which is truncated to 183 px for the params.
     */
    private val itemHeight: Float = (ScreenUtils.getAppScreenHeight() - SizeUtils.dp2px(232f)) / 4f

    private val layoutParams = ConstraintLayout.LayoutParams(
        ConstraintLayout.LayoutParams.MATCH_PARENT,
        itemHeight.toInt()
    )


    class VipHolder(itemView: View) : ViewHolder(itemView) {
        val price: TextView = itemView.findViewById(R.id.price)
        val rmbPrice: TextView = itemView.findViewById(R.id.rmb_price)
        val vipDay: TextView = itemView.findViewById(R.id.vip_day)
        val vipGiveDay: TextView = itemView.findViewById(R.id.vip_give_day)
        val vipAdd: TextView = itemView.findViewById(R.id.vip_add)
        val vipEnter: ImageView = itemView.findViewById(R.id.vip_enter)
        var vipNumbTag: ImageView = itemView.findViewById(R.id.vip_num_tag)
        var vipTag: TextView = itemView.findViewById(R.id.vip_tag)
        var vipPrice: TextView = itemView.findViewById(R.id.vip_price)
        var vipName: TextView = itemView.findViewById(R.id.vip_name)
        var itemContainer: ConstraintLayout = itemView.findViewById(R.id.item_container)
        var innerTag: View = itemView.findViewById(R.id.inner_tag)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_vip_set_meal_item, null)
        view.layoutParams = layoutParams

        val viewHolder = VipHolder(view)

        // The model comes from the tag set in onBindViewHolder; before any bind it is null, and
        // the card is styled as not current. The arrow icon is made INVISIBLE rather than GONE, so
        // it keeps its space in the layout.
        viewHolder.view.setOnFocusChangeListener { itemView, hasFocus ->
            val model = itemView.tag as VipPackageModel?
            if (hasFocus) {
                viewHolder.vipEnter.visibility = View.VISIBLE
            } else {
                viewHolder.vipEnter.visibility = View.INVISIBLE
            }
            viewHolder.setItemTextStyle(model?.isCurrent == true)

        }
        return viewHolder
    }

    /**
     * Reads focus from the view itself rather than taking it as an argument. Focused or
     * non-current cards use the colour state list, and only a current card without focus gets the
     * fixed yellow colour. Both price labels are marked selected when the card is focused or
     * current, so selector resources can react.
     */
    private fun VipHolder.setItemTextStyle(isCurrent: Boolean) {
        val hasFocus = view.hasFocus()
        if (hasFocus || !isCurrent) {
            val color: ColorStateList = view.context.resources.getColorStateList(
                R.color.vip_set_meal_rmb_price_text_color
            )
            vipName.setTextColor(color)
            vipDay.setTextColor(color)
            vipGiveDay.setTextColor(color)
            vipAdd.setTextColor(color)
        } else {
            val color = ColorUtils.getColor(R.color.yellow_FFAD7E)
            vipName.setTextColor(color)
            vipDay.setTextColor(color)
            vipGiveDay.setTextColor(color)
            vipAdd.setTextColor(color)
        }

        price.apply {
            isSelected = hasFocus || isCurrent
        }
        rmbPrice.apply {
            isSelected = hasFocus || isCurrent
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {

        viewHolder as VipHolder

        if (item is VipPackageModel) {
            viewHolder.view.tag = item

            viewHolder.vipName.text = item.name

            // Types 3 and 2 each get their own level icon; any other value, including null, falls
            // back to the level 1 icon.
            when (item.type) {
                3 -> {
                    viewHolder.vipName.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.icon_vip_level_3_min,
                        0,
                        0,
                        0
                    )
                }
                2 -> {
                    viewHolder.vipName.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.icon_vip_level_2_min,
                        0,
                        0,
                        0
                    )
                }
                else -> {
                    viewHolder.vipName.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.icon_vip_level_1_min,
                        0,
                        0,
                        0
                    )
                }
            }

            viewHolder.vipDay.text = StringUtils.getString(R.string.set_day, item.validityDays)
            // Null gift days count as zero, which hides the bonus text and the plus sign.
            if ((item.giftDays ?: 0) > 0) {
                viewHolder.vipGiveDay.visibility = View.VISIBLE
                viewHolder.vipAdd.visibility = View.VISIBLE
                viewHolder.vipGiveDay.text =
                    StringUtils.getString(R.string.set_day, item.giftDays)
            } else {
                viewHolder.vipGiveDay.visibility = View.GONE
                viewHolder.vipAdd.visibility = View.GONE
            }


            // Only counts of 2 or 3 show a badge; any other value hides it.
            when (item.menberCount) {
                2 -> {
                    viewHolder.vipNumbTag.setImageResource(R.drawable.vip_more_2people_use_selector)
                    viewHolder.vipNumbTag.visibility = View.VISIBLE
                }
                3 -> {
                    viewHolder.vipNumbTag.setImageResource(R.drawable.vip_more_3people_use_selector)
                    viewHolder.vipNumbTag.visibility = View.VISIBLE
                }
                else -> {
                    viewHolder.vipNumbTag.visibility = View.GONE
                }
            }

            // A discount is shown only when both discounted strings are non-empty; otherwise the
            // plain price and rmb field appear, and the old-price line and tag are hidden.
            if (item.disprice.isNullOrEmpty() || item.disrmb.isNullOrEmpty()) {
                viewHolder.price.text = item.priceSymbol + item.price
                viewHolder.rmbPrice.text = "¥" + item.rmb
                viewHolder.vipPrice.visibility = View.GONE
                viewHolder.vipTag.visibility = View.GONE
            } else {
                viewHolder.price.text = item.priceSymbol + item.disprice
                viewHolder.rmbPrice.text = "¥" + item.disrmb
                viewHolder.vipPrice.visibility = View.VISIBLE
                viewHolder.vipPrice.text =
                    StringUtils.getString(
                        R.string.old_price,
                        item.priceSymbol + item.price
                    )
                // Assigning flags replaces all paint flags, which clears anti-aliasing, so it is
                // turned back on in the next line.
                viewHolder.vipPrice.paint.flags =
                    Paint.STRIKE_THRU_TEXT_FLAG //文字上加横线
                viewHolder.vipPrice.paint.isAntiAlias = true //给文字加抗锯齿

                // Only the first promotion's title is used, and an empty title hides the tag.
                if (item.promotions.isNullOrEmpty() || item.promotions!![0].title.isEmpty()) {
                    viewHolder.vipTag.visibility = View.GONE
                } else {
                    viewHolder.vipTag.visibility = View.VISIBLE
                    viewHolder.vipTag.text = item.promotions!![0].title
                }
            }

            // This check runs after the price branch, so its result is what vipTag finally shows:
            // the bargain text when bargain is true, and hidden otherwise, including when it is
            // null.
            if (item.bargain == true) {
                viewHolder.vipTag.visibility = View.VISIBLE
                viewHolder.vipTag.text =
                    StringUtils.getString(R.string.superCost)
            } else {
                viewHolder.vipTag.visibility = View.GONE
            }

            // Category 2 uses the inner-package background and shows its marker; any other
            // category uses the default background and hides the marker.
            when (item.categoryId) {
                2 -> {
                    viewHolder.itemContainer.setBackgroundResource(R.drawable.vip_type_inner_selector)
                    viewHolder.innerTag.visibility = View.VISIBLE
                }
                else -> {
                    viewHolder.itemContainer.setBackgroundResource(R.drawable.vip_set_meal_bg_selector)
                    viewHolder.innerTag.visibility = View.GONE
                }
            }

            // The focus listener fires only when focus changes, so the style for the newly bound
            // model is also applied here.
            viewHolder.setItemTextStyle(item.isCurrent)

        }


    }

    /**
     * Leaves the views untouched; a recycled holder gets a new tag and new content on its next
     * bind.
     */
    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {

    }


}
