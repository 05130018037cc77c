/*
 * Base fragment that reads requestUrl, background, isPage and isLeaveRefresh from its arguments
 * Bundle in onCreate. Each time visibleToUser runs, it posts a BackgroundChangeEvent carrying the
 * background and the fragment itself on the default EventBus. The getters return null or false
 * until onCreate has run.
 */
package com.daltatra.android.tv.base.ui;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.base.library.base.fragment.NormalFragment;
import com.base.library.base.viewmodel.BaseViewModel;
import com.daltatra.android.tv.imp.ShowChangeListener;

import i3.EventBus;

import v0.BackgroundChangeEvent;

public abstract class BaseMainScrollListenerFragment<V extends BaseViewModel, VB extends ViewBinding> extends NormalFragment<V, VB> {

    private boolean isPage;
    private String requestUrl;
    private String background;
    private boolean isLeaveRefresh;
    private ShowChangeListener onShowChangedListener;

    /**
     * Returns false here; subclasses may override it to report scrolling as enabled.
     */
    public boolean isScrollEnabled() {
        return false;
    }

    /**
     * Null until setOnShowChangedListener is called, so callers must check before invoking it.
     */
    public final ShowChangeListener getOnShowChangedListener() {
        return onShowChangedListener;
    }

    public final boolean isLeaveRefresh() {
        return isLeaveRefresh;
    }

    public final boolean isPage() {
        return isPage;
    }

    public final String getRequestUrl() {
        return requestUrl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments Bundle, the strings become null and the flags false. Missing keys give
        // the same result, because Bundle.getString and getBoolean default to null and false.
        Bundle arguments = getArguments();
        requestUrl = arguments != null ? arguments.getString("requestUrl") : null;
        Bundle arguments1 = getArguments();
        background = arguments1 != null ? arguments1.getString("background") : null;
        Bundle arguments2 = getArguments();
        isPage = arguments2 != null ? arguments2.getBoolean("isPage") : false;
        Bundle arguments3 = getArguments();
        isLeaveRefresh = arguments3 != null ? arguments3.getBoolean("isLeaveRefresh") : false;
    }

    public final void setOnShowChangedListener(ShowChangeListener onShowChangedListener) {
        this.onShowChangedListener = onShowChangedListener;
    }

    @Override
    public void visibleToUser() {
        super.visibleToUser();
        // Posts background as read in onCreate, which may be null, and passes this fragment along
        // with the event.
        EventBus.getDefault().post(new BackgroundChangeEvent(background, this));
    }
}
