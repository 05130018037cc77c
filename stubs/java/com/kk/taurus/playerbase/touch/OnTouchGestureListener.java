// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: receivers told the gestures on the video.
package com.kk.taurus.playerbase.touch;

import android.view.MotionEvent;

public interface OnTouchGestureListener {
    void onSingleTapConfirmed(MotionEvent event);

    void onLongPress(MotionEvent event);

    void onDoubleTap(MotionEvent event);

    void onDown(MotionEvent event);

    void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    void onEndGesture();
}
