/*
 * Two callbacks: one for a first-to-last position range, one for a single position.
 */
package com.daltatra.android.tv.imp;

public interface PositionListener {

    void onRangeChanged(int firstPosition, int lastPosition);

    void onPositionChanged(int position);

}
