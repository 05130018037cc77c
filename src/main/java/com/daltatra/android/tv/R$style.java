/*
 * Integer constants, one per named style, held in a class that cannot be instantiated, so code
 * refers to each style by a fixed number.
 */
package com.daltatra.android.tv;

public final class R$style {
    /**
     * As compile-time constants, these values are inlined into the code that uses them, so
     * changing one means recompiling those callers.
     */
    public static final int ActivityHalfBottomIn = 2131951616;
    public static final int Theme_AndroidTV = 2131952183;
    public static final int anthologyOvalStyle = 2131952835;
    public static final int anthologyRectangleStyle = 2131952836;
    public static final int base_tab_text = 2131952837;
    public static final int bottom_dialog_anim = 2131952838;
    public static final int dialog_style = 2131952839;
    public static final int focusStyle = 2131952840;
    public static final int history_dialog_style = 2131952841;
    public static final int keyboardStyle = 2131952842;
    public static final int noneFocusStyle = 2131952843;
    public static final int right_dialog_anim = 2131952844;
    public static final int tab_text = 2131952845;
    public static final int top_button = 2131952846;
    public static final int top_button_none_focus = 2131952847;
    public static final int translucent_dialog = 2131952848;
    public static final int user_agreement_focus = 2131952849;

    /**
     * Private, so the class only holds static constants.
     */
    private R$style() {
    }
}
