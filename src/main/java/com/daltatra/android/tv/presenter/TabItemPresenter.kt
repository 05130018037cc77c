/*
 * Binds three kinds of row item into one reusable title view: tab entries, filter choices and
 * collect-order choices. Each bind sets the text, installs a focus listener and colors the title
 * through PlayerViewHelper from the item's checked flag and the view's current focus. The
 * listeners in the companion object repeat that coloring whenever focus moves. Tab entries also
 * load normal, focus and select icons through StateIconLoader, and TabIconCallback places the
 * result beside the title. For this, the context captured in the first onCreateViewHolder must
 * exist before any tab entry is bound.
 */
package com.daltatra.android.tv.presenter

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.GridLayoutManager
import androidx.leanback.widget.Presenter
import com.blankj.utilcode.util.i0_2
import com.daltatra.android.tv.activity.model.CollectOrderModel
import com.daltatra.android.tv.activity.model.FilterScrollItem
import com.daltatra.android.tv.activity.model.TabItemModel
import com.daltatra.android.tv.utils.PlayerViewHelper
import com.daltatra.android.tv.utils.StateIconLoader
import tv.ifvod.classic.R

class TabItemPresenter : Presenter() {

    class ViewHolder(view: View) : Presenter.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.tv_main_title)
    }


    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        // Only the first parent's context is kept for icon loading; later calls leave it
        // unchanged.
        if (context == null) {
            context = parent.context
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_main_tab_title, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        val holder = viewHolder as ViewHolder
        // Items of any other type are ignored and leave the holder as it was last bound.
        when (item) {
            is TabItemModel -> {
                bindTabItem(holder, item)
            }
            is FilterScrollItem -> {
                bindFilterScrollItem(holder, item)
            }
            is CollectOrderModel -> {
                bindCollectOrder(holder, item)
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {}

    /**
     * Set only in onCreateViewHolder. bindTabItem dereferences it with !!, so it relies on
     * leanback creating a holder before binding it.
     */
    private var context: Context? = null

    private fun bindTabItem(holder: ViewHolder, model: TabItemModel) {
        holder.titleView.text = model.name
        holder.view.onFocusChangeListener =
            View.OnFocusChangeListener { view: View, hasFocus: Boolean ->
                onTabItemFocusChanged(
                    model,
                    holder,
                    view,
                    hasFocus
                )
            }
        // Uses the focus the view already has at bind time, so a focused holder that is rebound
        // gets the right color without waiting for a focus event.
        PlayerViewHelper.setTitleColor(model.isCheck, holder.titleView, holder.view.hasFocus())
        // A new loader is built on every bind from this model's three icon sources, and it hands
        // its drawable to this holder through TabIconCallback.
        StateIconLoader(context!!).apply {
            setNormalIcon(model.normalIcon)
            setFocusIcon(model.focusIcon)
            setSelectIcon(model.selectIcon)
        }.load(TabIconCallback(holder))
    }

    private fun bindFilterScrollItem(holder: ViewHolder, item: FilterScrollItem) {
        // The cast requires the title view's layout params to be grid params, meaning the title is
        // the item's root inside a leanback grid; otherwise it throws ClassCastException.
        // bindTabItem does not reset the height, margins, text size or typeface set here.
        val layoutParams = holder.titleView.layoutParams as GridLayoutManager.LayoutParams
        layoutParams.height = i0_2.a(28F)
        layoutParams.setMargins(0, 0, 0, 0)
        holder.titleView.layoutParams = layoutParams
        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        holder.titleView.typeface = Typeface.DEFAULT
        holder.titleView.text = item.classifyName
        holder.view.onFocusChangeListener =
            View.OnFocusChangeListener { view: View, hasFocus: Boolean ->
                onFilterFocusChanged(
                    item,
                    holder,
                    view,
                    hasFocus
                )
            }
        PlayerViewHelper.setTitleColor(item.isChecked, holder.titleView, holder.view.hasFocus())
    }

    /**
     * Same styling as bindFilterScrollItem; only the text source and the flag it reads differ.
     */
    private fun bindCollectOrder(holder: ViewHolder, model: CollectOrderModel) {
        val layoutParams = holder.titleView.layoutParams as GridLayoutManager.LayoutParams
        layoutParams.height = i0_2.a(28F)
        layoutParams.setMargins(0, 0, 0, 0)
        holder.titleView.layoutParams = layoutParams
        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        holder.titleView.typeface = Typeface.DEFAULT
        holder.titleView.text = model.orderName
        holder.view.onFocusChangeListener =
            View.OnFocusChangeListener { view: View, hasFocus: Boolean ->
                onCollectOrderFocusChanged(
                    model,
                    holder,
                    view,
                    hasFocus
                )
            }
        PlayerViewHelper.setTitleColor(model.isSelected, holder.titleView, holder.view.hasFocus())
    }

    companion object {
        private fun onTabItemFocusChanged(
            model: TabItemModel,
            holder: ViewHolder,
            v: View,
            hasFocus: Boolean
        ) {
            PlayerViewHelper.setTitleColor(model.isCheck, holder.titleView, hasFocus)
            // Selected only when the tab is checked and not focused. For example, a checked tab
            // that gains focus is deselected, and it is selected again when focus leaves.
            v.isSelected = !hasFocus && model.isCheck
        }

        private fun onFilterFocusChanged(
            item: FilterScrollItem,
            holder: ViewHolder,
            view: View,
            hasFocus: Boolean
        ) {
            PlayerViewHelper.setTitleColor(item.isChecked, holder.titleView, hasFocus)
        }

        private fun onCollectOrderFocusChanged(
            model: CollectOrderModel,
            holder: ViewHolder,
            view: View,
            hasFocus: Boolean
        ) {
            PlayerViewHelper.setTitleColor(model.isSelected, holder.titleView, hasFocus)
        }
    }
}
