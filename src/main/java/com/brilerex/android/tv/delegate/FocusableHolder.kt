/*
 * Base holder whose itemView is what FocusViewHolder.focusWrapper returns for the given view, not
 * necessarily that view.
 */
package com.brilerex.android.tv.delegate

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brilerex.android.tv.presenter.FocusViewHolder

open class FocusableHolder(view: View) : RecyclerView.ViewHolder(FocusViewHolder.focusWrapper(view))
