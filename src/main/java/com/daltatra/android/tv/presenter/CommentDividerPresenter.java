/*
 * Leanback presenter for a fixed divider row inflated from layout_hot_divider; it holds no data.
 */
package com.daltatra.android.tv.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import tv.ifvod.classic.R;

public final class CommentDividerPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Context context = viewGroup != null ? viewGroup.getContext() : null;
        // Inflated with attachToRoot false, because the list adds the row view to its parent
        // itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_hot_divider, viewGroup, false));
    }

    /**
     * Nothing is bound, so the item object is ignored and every divider looks the same.
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object obj) {

    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }
}
