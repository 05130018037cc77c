/*
 * Six enum constants whose ordinals run zero to five in declared order.
 */
package com.brilerex.android.tv.video.cover

enum class MenuState {
    FIRST_STATE,
    SECOND_STATE,
    THIRD_STATE,
    FOUR_STATE,
    FIFTH_STATE,
    SIX_STATE,
}
