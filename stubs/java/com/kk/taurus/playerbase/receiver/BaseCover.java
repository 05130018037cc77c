// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: a receiver with a view laid over the video.
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.kk.taurus.playerbase.assist.InterEvent;

public abstract class BaseCover extends BaseReceiver implements View.OnAttachStateChangeListener {
    public static final int COVER_LEVEL_LOW = 0;
    public static final int COVER_LEVEL_MEDIUM = 1 << 5;
    public static final int COVER_LEVEL_HIGH = 1 << 6;

    private final View mCoverView;

    public BaseCover(Context context) {
        super(context);
        mCoverView = onCreateCoverView(context);
        mCoverView.addOnAttachStateChangeListener(this);
    }

    protected abstract View onCreateCoverView(Context context);

    @Override
    public final void onViewAttachedToWindow(View v) {
        onCoverAttachedToWindow();
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        onCoverDetachedToWindow();
    }

    protected void onCoverAttachedToWindow() {
    }

    protected void onCoverDetachedToWindow() {
    }

    public final void setCoverVisibility(int visibility) {
        mCoverView.setVisibility(visibility);
    }

    public final View getView() {
        return mCoverView;
    }

    /** Covers are stacked by level: low under medium under high, and by value within a level. */
    public int getCoverLevel() {
        return COVER_LEVEL_LOW;
    }

    protected final int levelLow(int priority) {
        return COVER_LEVEL_LOW + Math.max(0, Math.min(priority, 31));
    }

    protected final int levelMedium(int priority) {
        return COVER_LEVEL_MEDIUM + Math.max(0, Math.min(priority, 31));
    }

    protected final int levelHigh(int priority) {
        return COVER_LEVEL_HIGH + Math.max(0, Math.min(priority, 31));
    }

    protected final void requestPause(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_PAUSE, bundle);
    }

    protected final void requestResume(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_RESUME, bundle);
    }

    /** Bundle: {@code EventKey.INT_DATA} = position in ms. */
    protected final void requestSeek(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_SEEK, bundle);
    }

    /** Bundle (optional): {@code EventKey.INT_DATA} = position in ms to play the source again from. */
    protected final void requestRetry(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_RETRY, bundle);
    }
}
