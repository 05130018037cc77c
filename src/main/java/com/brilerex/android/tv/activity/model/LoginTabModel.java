/*
 * Holds one login tab's name, a boxed drawable value and whether it is the current tab, with no
 * checks or defaults in its setters.
 */
package com.brilerex.android.tv.activity.model;

public final class LoginTabModel {

    private String name;
    /**
     * Boxed, so this stays null until setDrawable is called and callers must check before
     * unboxing.
     */
    private Integer drawable;
    private boolean isCurrent;

    public final Integer getDrawable() {
        return drawable;
    }

    public final String getName() {
        return name;
    }

    public final boolean isCurrent() {
        return isCurrent;
    }

    public final void setCurrent(boolean current) {
        isCurrent = current;
    }

    public final void setDrawable(Integer drawable) {
        this.drawable = drawable;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
