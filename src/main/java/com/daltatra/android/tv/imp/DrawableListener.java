/*
 * Single callback that is handed the new StateListDrawable whenever an implementation reports a
 * change.
 */
package com.daltatra.android.tv.imp;

import android.graphics.drawable.StateListDrawable;

public interface DrawableListener {

    public void onDrawableChanged(StateListDrawable drawable);

}
