/*
 * Each index constant, here 0, picks an entry from its one-element array, as in
 * AspectRatioFrameLayout[AspectRatioFrameLayout_resize_mode].
 */
package com.daltatra.android.tv;

public final class R$styleable {
    public static final int AspectRatioFrameLayout_resize_mode = 0;
    public static final int ScaleConstraintLayout_scale_mode = 0;
    public static final int[] AspectRatioFrameLayout = {2130969619};
    public static final int[] ScaleConstraintLayout = {2130969657};

    private R$styleable() {
    }
}
