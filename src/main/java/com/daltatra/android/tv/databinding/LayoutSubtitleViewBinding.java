/*
 * Declares the typed handle for the subtitle layout, which exposes a single ExoPlayer
 * SubtitleView. The concrete subclass is produced by the data binding runtime. Each static factory
 * resolves to inflateInternal or ViewDataBinding.bind with the layout id. The overloads without a
 * component argument use DataBindingUtil's default component, and the deprecated overloads pass
 * the given component through.
 */
package com.daltatra.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.SubtitleView;

import tv.ifvod.classic.R;

public abstract class LayoutSubtitleViewBinding extends ViewDataBinding {
    @NonNull
    public final SubtitleView exoSubtitles;

    /**
     * Superclass constructor arguments are stored first, then the subtitle view, which is the only
     * child the layout exposes.
     */
    protected LayoutSubtitleViewBinding(Object _bindingComponent, View _root,
        int _localFieldCount, SubtitleView exoSubtitles) {
        super(_bindingComponent, _root, _localFieldCount);
        this.exoSubtitles = exoSubtitles;
    }

    @NonNull
    public static LayoutSubtitleViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Fills in the default component and goes through the deprecated single-inflater overload,
        // which inflates with no parent and no attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSubtitleViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSubtitleViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutSubtitleViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is passed, so the view is not attached.
        return ViewDataBinding.<LayoutSubtitleViewBinding>inflateInternal(inflater, R.layout.layout_subtitle_view, null, false, component);
    }

    @Deprecated
    @NonNull
    public static LayoutSubtitleViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // attachToParent is passed straight to inflateInternal.
        return ViewDataBinding.<LayoutSubtitleViewBinding>inflateInternal(inflater, R.layout.layout_subtitle_view, viewGroup, attachToParent, component);
    }

    @Deprecated
    public static LayoutSubtitleViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the runtime returning the binding class registered for this layout
        // id.
        return (LayoutSubtitleViewBinding)bind(component, view, R.layout.layout_subtitle_view);
    }
}
