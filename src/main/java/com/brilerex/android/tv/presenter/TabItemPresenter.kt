/*
 * Presents three kinds of tab-like items, main tabs, filter choices and collect order options, in
 * one layout with a single TextView. Binding picks a branch by item type. Each branch sets the
 * text, installs a focus listener that recolours through VideoPlayUtil.setTextColor from the
 * item's checked flag and focus, and applies that colour once straight away. Main tabs also load a
 * state-list icon asynchronously. Filter and order items are forced to 28dp height, 14sp regular
 * text and zero margins. The context comes from the first created holder and is needed before a
 * main tab can bind.
 */
package com.brilerex.android.tv.presenter

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.Presenter
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.CollectOrderModel
import com.brilerex.android.tv.activity.model.FilterScrollItem
import com.brilerex.android.tv.activity.model.TabItemModel
import com.brilerex.android.tv.imp.OnDrawableLoadFinish
import com.brilerex.android.tv.utils.StateListDrawableUtil
import com.brilerex.android.tv.utils.VideoPlayUtil

class TabItemPresenter : Presenter() {
    var mContext: Context? = null
    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        // The context is kept only once; setTabMain reads it with a non-null assertion.
        if (mContext == null) {
            mContext = parent.context
        }
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_main_tab_title, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        // The cast is unchecked, so a holder from another presenter throws ClassCastException
        // here.
        viewHolder as ViewHolder
        if (item is TabItemModel) {
            setTabMain(viewHolder, item)
        } else if (item is FilterScrollItem) {
            setFilterItem(viewHolder, item)
        } else if (item is CollectOrderModel) {
            setOrderType(viewHolder, item)
        }
    }

    private fun setTabMain(viewHolder: ViewHolder, tabItemModel: TabItemModel) {
        viewHolder.mTvMainTitle.text = tabItemModel.name
        // Each bind replaces the listener, and the listener reads isCheck from the bound model
        // when focus changes, so later changes to that flag take effect.
        viewHolder.view.setOnFocusChangeListener { v, hasFocus ->
            VideoPlayUtil.setTextColor(
                tabItemModel.isCheck,
                viewHolder.mTvMainTitle,
                hasFocus
            )
            // A checked tab is marked selected only while unfocused, so the selected state shows
            // once focus moves away, and the focused state wins while it has focus.
            v.isSelected = !hasFocus && tabItemModel.isCheck
        }
        // The focus listener fires only on a change, so the colour for the current focus is
        // applied here as well.
        VideoPlayUtil.setTextColor(
            tabItemModel.isCheck, viewHolder.mTvMainTitle,
            viewHolder.view.hasFocus()
        )
        //加载各状态的图标，设置在标题左侧
        val drawableUtil = StateListDrawableUtil(mContext!!)
        drawableUtil.mNormalUrl = tabItemModel.normalIcon
        drawableUtil.mFocusUrl = tabItemModel.focusIcon
        drawableUtil.mSelectUrl = tabItemModel.selectIcon
        // The icon arrives later in the callback and is placed at its intrinsic size to the left
        // of the title. If the holder was rebound meanwhile, it lands on the newer item.
        drawableUtil.load(object : OnDrawableLoadFinish {
            override fun onLoadFinish(drawable: StateListDrawable) {
                viewHolder.mTvMainTitle.setCompoundDrawablesWithIntrinsicBounds(
                    drawable, null, null, null
                )
            }
        })
    }

    private fun setFilterItem(viewHolder: ViewHolder, filterScrollItem: FilterScrollItem) {
        // The cast assumes the parent is a RecyclerView. The same params object is edited and then
        // set back so that the layout is requested again.
        val layoutParams: RecyclerView.LayoutParams =
            viewHolder.mTvMainTitle.layoutParams as RecyclerView.LayoutParams
        // 28dp is converted to pixels for the current screen density.
        layoutParams.height = SizeUtils.dp2px(28f)
        layoutParams.setMargins(0, 0, 0, 0)
        viewHolder.mTvMainTitle.layoutParams = layoutParams
        viewHolder.mTvMainTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        viewHolder.mTvMainTitle.typeface = Typeface.DEFAULT
        viewHolder.mTvMainTitle.text = filterScrollItem.classifyName
        // Unlike main tabs, filter items only recolour and never toggle the selected state.
        viewHolder.view.setOnFocusChangeListener { v, hasFocus ->
            VideoPlayUtil.setTextColor(
                filterScrollItem.isChecked,
                viewHolder.mTvMainTitle,
                hasFocus
            )
        }
        VideoPlayUtil.setTextColor(
            filterScrollItem.isChecked, viewHolder.mTvMainTitle,
            viewHolder.view.hasFocus()
        )
    }

    /**
     * Same layout and focus handling as filter items, driven by isSelected.
     */
    private fun setOrderType(viewHolder: ViewHolder, orderModel: CollectOrderModel) {
        val layoutParams: RecyclerView.LayoutParams =
            viewHolder.mTvMainTitle.layoutParams as RecyclerView.LayoutParams
        layoutParams.height = SizeUtils.dp2px(28f)
        layoutParams.setMargins(0, 0, 0, 0)
        viewHolder.mTvMainTitle.layoutParams = layoutParams
        viewHolder.mTvMainTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        viewHolder.mTvMainTitle.typeface = Typeface.DEFAULT
        viewHolder.mTvMainTitle.text = orderModel.orderName
        viewHolder.view.setOnFocusChangeListener { v, hasFocus ->
            VideoPlayUtil.setTextColor(
                orderModel.isSelected,
                viewHolder.mTvMainTitle,
                hasFocus
            )
        }
        VideoPlayUtil.setTextColor(
            orderModel.isSelected, viewHolder.mTvMainTitle,
            viewHolder.view.hasFocus()
        )
    }


    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {}
    /**
     * This nested ViewHolder shadows Presenter.ViewHolder, which is why the overrides name the
     * base type in full.
     */
    class ViewHolder(view: View) : Presenter.ViewHolder(view) {
        val mTvMainTitle: TextView = view.findViewById(R.id.tv_main_title)
    }


}
