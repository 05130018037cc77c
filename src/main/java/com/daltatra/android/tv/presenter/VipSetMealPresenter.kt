/*
 * Leanback presenter for VIP purchase packages, binding each VipPackageModel to a VipHolder card
 * with its name, level icon, days, gift days, member tag, prices and promotion tags. The bound
 * model is stored in the view tag so that the focus listener set up at creation can read it later.
 * Text colors and the selected state of the price views come from updateItemStyle, which is called
 * both on bind and on every focus change, so a card's look depends on its focus and on the model's
 * isCurrent flag. When selectable is false, the cards cannot be enabled or focused.
 */
package com.daltatra.android.tv.presenter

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
import com.daltatra.android.tv.activity.model.VipPackageModel
import tv.ifvod.classic.R

/**
 * VIP购买套餐展示
 */
class VipSetMealPresenter(private val selectable: Boolean = true) : Presenter() {
    /**
     * Pixel value used as each card's height: a quarter of the screen height after 232dp is taken
     * off; for example, 1080px high at density 1.5 gives (1080 - 348) / 4 = 183.
     */
    private val itemWidth = (ScreenUtils.getScreenHeight() - SizeUtils.dp2px(232f)) / 4f
    private val layoutParams: ConstraintLayout.LayoutParams =
        ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, itemWidth.toInt())

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_vip_set_meal_item, null)
        // With selectable false the card never takes focus, so the enter arrow stays hidden and
        // only the non-focused branch of updateItemStyle applies.
        view.isEnabled = selectable
        view.isFocusable = selectable
        view.isFocusableInTouchMode = selectable
        view.layoutParams = layoutParams
        val holder = VipHolder(view)

        // The tag is null until the first bind, and in that case the card is styled as not
        // current.
        holder.view.setOnFocusChangeListener { v, hasFocus ->
            val tag = v.tag as VipPackageModel?
            if (hasFocus) {
                holder.enterView.visibility = View.VISIBLE
            } else {
                holder.enterView.visibility = View.INVISIBLE
            }

            updateItemStyle(holder, tag != null && tag.isCurrent)
        }
        return holder
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, obj: Any) {
        viewHolder as VipHolder
        if (obj is VipPackageModel) {
            viewHolder.view.tag = obj
            viewHolder.nameView.text = obj.name

            // Type 4 gets the level 3 icon, type 3 gets the level 2 icon, and every other type
            // gets the level 1 icon.
            when (obj.type) {
                4 ->
                    viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.icon_vip_level_3_min,
                        0,
                        0,
                        0
                    )

                3 ->
                    viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.icon_vip_level_2_min,
                        0,
                        0,
                        0
                    )

                else -> viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.icon_vip_level_1_min,
                    0,
                    0,
                    0
                )
            }

            viewHolder.dayView.text = StringUtils.getString(R.string.set_day, obj.validityDays)
            // A null giftDays counts as 0, so the +N days line shows only for a positive gift.
            if ((obj.giftDays ?: 0) > 0) {
                viewHolder.giveDayView.visibility = View.VISIBLE
                viewHolder.giveDayView.text =
                    "+" + StringUtils.getString(R.string.set_day, obj.giftDays)
            } else {
                viewHolder.giveDayView.visibility = View.GONE
            }
            // Only counts of 2 or 3 get a shared-use badge; any other count hides it.
            when (obj.menberCount) {
                2 -> {
                    viewHolder.memberTagView.setImageResource(R.drawable.vip_more_2people_use_selector)
                    viewHolder.memberTagView.visibility = View.VISIBLE
                }

                3 -> {
                    viewHolder.memberTagView.setImageResource(R.drawable.vip_more_3people_use_selector)
                    viewHolder.memberTagView.visibility = View.VISIBLE
                }

                else -> {
                    viewHolder.memberTagView.visibility = View.GONE
                }
            }

            // The discounted pair is shown only when both disprice and disrmb are non-empty;
            // otherwise the list price is used and the struck-through old price is hidden.
            if (obj.disprice.isNullOrEmpty() || obj.disrmb.isNullOrEmpty()) {
                viewHolder.priceView.text = obj.priceSymbol + obj.price
                viewHolder.rmbPriceView.text = "\u00a5" + obj.rmb
                viewHolder.oldPriceView.visibility = View.GONE
            } else {
                viewHolder.priceView.text = obj.priceSymbol + obj.disprice
                viewHolder.rmbPriceView.text = "\u00a5" + obj.disrmb
                viewHolder.oldPriceView.visibility = View.VISIBLE
                viewHolder.oldPriceView.text =
                    StringUtils.getString(R.string.old_price, obj.priceSymbol + obj.price)
                // setFlags replaces every paint flag with strike-through, which clears
                // anti-aliasing, so the next line turns it back on.
                viewHolder.oldPriceView.paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG)
                viewHolder.oldPriceView.paint.isAntiAlias = true
            }
            if (obj.promotions.isNullOrEmpty()) {
                viewHolder.saleOffTagView.visibility = View.GONE
            } else {
                // Only the first promotion's title is shown, and an empty title hides the tag.
                if (obj.promotions!![0].title.isNotEmpty()) {
                    viewHolder.saleOffTagView.visibility = View.VISIBLE
                    viewHolder.saleOffTagView.text = obj.promotions!![0].title
                } else {
                    viewHolder.saleOffTagView.visibility = View.GONE
                }
            }

            // A null bargain is treated like false.
            if (obj.bargain == true) {
                viewHolder.vipTagView.visibility = View.VISIBLE
                viewHolder.vipTagView.text = StringUtils.getString(R.string.superCost)
            } else {
                viewHolder.vipTagView.visibility = View.GONE
            }
            updateItemStyle(viewHolder, obj.isCurrent)
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
        // do nothing
    }

    /**
     * Focused cards use the color state list, unfocused current cards use a fixed yellow, and all
     * other cards use the state list again; for example, an unfocused current card gets yellow
     * name and day text.
     */
    private fun updateItemStyle(holder: VipHolder, current: Boolean) {
        if (holder.view.hasFocus()) {
            val color = holder.view.context.resources.getColorStateList(R.color.vip_set_meal_rmb_price_text_color)
            holder.nameView.setTextColor(color)
            holder.dayView.setTextColor(color)
            holder.giveDayView.setTextColor(color)
        } else {
            if (current) {
                val yellowColor = ColorUtils.getColor(R.color.yellow_FFAD7E)
                holder.nameView.setTextColor(yellowColor)
                holder.dayView.setTextColor(yellowColor)
                holder.giveDayView.setTextColor(yellowColor)
            } else {
                val color = holder.view.context.resources.getColorStateList(R.color.vip_set_meal_rmb_price_text_color)
                holder.nameView.setTextColor(color)
                holder.dayView.setTextColor(color)
                holder.giveDayView.setTextColor(color)
            }
        }
        // Selection lets the price views' state-based resources highlight them when the card is
        // focused or is the current package.
        holder.priceView.isSelected = holder.view.hasFocus() || current
        holder.rmbPriceView.isSelected = holder.view.hasFocus() || current
    }

    class VipHolder(itemView: View) : ViewHolder(itemView) {
        private val containerLayout: ConstraintLayout = itemView.findViewById(R.id.item_container)
        val priceView: TextView = itemView.findViewById(R.id.price)
        val rmbPriceView: TextView = itemView.findViewById(R.id.rmb_price)
        val dayView: TextView = itemView.findViewById(R.id.vip_day)
        val giveDayView: TextView = itemView.findViewById(R.id.vip_give_day)
        val enterView: ImageView = itemView.findViewById(R.id.vip_enter)
        val memberTagView: ImageView = itemView.findViewById(R.id.vip_num_tag)
        val vipTagView: TextView = itemView.findViewById(R.id.vip_tag)
        val saleOffTagView: TextView = itemView.findViewById(R.id.sale_off_tag)
        val oldPriceView: TextView = itemView.findViewById(R.id.vip_price)
        val nameView: TextView = itemView.findViewById(R.id.vip_name)
    }
}
