/*
 * Base holder that passes the given view through FocusViewHolder.wrap and uses the result as its
 * itemView.
 */
package com.daltatra.android.tv.delegate

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daltatra.android.tv.presenter.FocusViewHolder

open class FocusableHolder(view: View) : RecyclerView.ViewHolder(FocusViewHolder.wrap(view))
