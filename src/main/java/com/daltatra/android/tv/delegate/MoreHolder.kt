/*
 * Holds the nested recycler view of a more row; PageMoreDelegate sets its layout manager and
 * adapter.
 */
package com.daltatra.android.tv.delegate

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tv.ifvod.classic.R

class MoreHolder(view: View) : RecyclerView.ViewHolder(view) {
    val recyclerView: RecyclerView = view.findViewById(R.id.more_recycler)
}
