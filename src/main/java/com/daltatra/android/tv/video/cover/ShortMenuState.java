/*
 * Declares four menu states, reusing MenuState's first four constant names.
 */
package com.daltatra.android.tv.video.cover;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ShortMenuState {
    FIRST_STATE,
    SECOND_STATE,
    THIRD_STATE,
    FOUR_STATE;

    /**
     * Cached once, so getEntries hands back the same list each call.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
