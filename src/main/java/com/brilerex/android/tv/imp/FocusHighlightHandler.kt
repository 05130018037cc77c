package com.brilerex.android.tv.imp

import android.view.View

interface FocusHighlightHandler {
    /**
     * Called with the view this is highlighting to allow implementers to
     * do any initialization, like saving the original values of any mutable view properties.
     *
     * @param view View being initialized, will generally be used to set up the view
     */
    fun onInitializeView(view: View)

    /**
     * Called to apply or remove a highlight on a view. Implementors should determine how best to
     * represent this, as well as to store and retrieve any information needed to return the view to
     * its pre-highlighted state (usually via `view.getTag(int)` and
     * `view.setTag(int)`).
     *
     * @param view       View to highlight.
     * @param hasFocus   True if view is to be highlighted, false otherwise.
     */
    fun onItemFocused(view: View, hasFocus: Boolean)
}
