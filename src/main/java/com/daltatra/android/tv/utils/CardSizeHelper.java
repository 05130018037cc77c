/*
 * Computes card layout sizes in pixels from a count of cards per screen, dp padding, margin and
 * spacing, and a width-to-height ratio. createCardParams and createGridCardParams use the same
 * formula. Each WithDefault wrapper forwards to one of them and uses the app screen width instead
 * of screenWidth when bit 32 of mask is set.
 */
package com.daltatra.android.tv.utils;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

/**
 * 卡片尺寸
 * 1. 传入参数包括行内最大数量，间距、总布局宽度
 * 2. 输出px尺寸
 */
public final class CardSizeHelper {

    public static final CardSizeHelper INSTANCE = new CardSizeHelper();

    private CardSizeHelper() {
    }

    //3：4 0.75
    public final float getRatio3To4() {
        return 0.75f;
    }

    //4 : 7 0.5714286f
    public final float getRatio4To7() {
        return 0.5714286f;
    }

    //16 : 9 1.7777778f
    public final float getRatio16To9() {
        return 1.7777778f;
    }

    //11 : 8 1.375f
    public final float getRatio11To8() {
        return 1.375f;
    }

    public static ConstraintLayout.LayoutParams createCardParamsWithDefault(
            CardSizeHelper cardSizeHelper, int padding, int margin, float visibleCount, int spacing, float ratio,
            int screenWidth, int mask, Object obj) {
        return cardSizeHelper.createCardParams(padding, margin, visibleCount, spacing, ratio,
                (mask & 32) != 0 ? ScreenUtils.getAppScreenWidth() : screenWidth);
    }

    /**
     * @param padding      rv左右的Padding
     * @param margin       item左右的Margin
     * @param visibleCount 一屏显示多少个
     * @param spacing      每个item之间的间距
     * @param ratio        卡片宽度与高度的比例
     * @param screenWidth  屏幕宽度
     */
    public final ConstraintLayout.LayoutParams createCardParams(int padding, int margin, float visibleCount, int spacing, float ratio, int screenWidth) {
        // All dp terms are summed before a single dp2px conversion, as padding + margin +
        // (visibleCount − 1) × spacing, and the result is taken off screenWidth.
        float availableWidth = (float) (screenWidth - SizeUtils
                .dp2px(padding + margin + ((visibleCount - 1.0f) * ((float) spacing))));
        float cardWidth = availableWidth / visibleCount;
        // Example at density 1: screenWidth 1920, padding 15, margin 60, visibleCount 2 and
        // spacing 15 give 1920 − 90 = 1830. That yields a width of 915 and a height of 915 / 0.75
        // = 1220. Both casts truncate.
        return new ConstraintLayout.LayoutParams((int) cardWidth, (int) (cardWidth / ratio));
    }

    public static ConstraintLayout.LayoutParams createGridCardParamsWithDefault(
            CardSizeHelper cardSizeHelper, int padding, int margin, float visibleCount, int spacing, float ratio,
            int screenWidth, int mask, Object obj) {
        return cardSizeHelper.createGridCardParams(padding, margin, visibleCount, spacing, ratio,
                (mask & 32) != 0 ? ScreenUtils.getAppScreenWidth() : screenWidth);
    }

    public final ConstraintLayout.LayoutParams createGridCardParams(int padding, int margin, float visibleCount, int spacing, float ratio, int screenWidth) {
        float availableWidth = (float) (screenWidth - SizeUtils
                .dp2px(padding + margin + ((visibleCount - 1.0f) * ((float) spacing))));
        float cardWidth = availableWidth / visibleCount;
        return new ConstraintLayout.LayoutParams((int) cardWidth, (int) (cardWidth / ratio));
    }
}
