/*
 * Declares a callback for show and top changes, plus a static helper that calls it, passing false
 * for top when mask bit 2 is set.
 */
package com.daltatra.android.tv.imp;

public interface ShowChangeListener {

    void onShowChanged(boolean show, boolean top);

    // Default-argument helpers; set bits in mask mark arguments left at their defaults
    abstract class DefaultImpls {
        public static void onShowChanged$default(ShowChangeListener listener, boolean show, boolean top, int mask, Object handler) {
            // A non-null handler throws before the listener is called.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onShowChanged");
            }
            // For example, mask 2 or 3 passes false, while mask 0 passes top through unchanged.
            listener.onShowChanged(show, (mask & 2) != 0 ? false : top);
        }
    }

}
