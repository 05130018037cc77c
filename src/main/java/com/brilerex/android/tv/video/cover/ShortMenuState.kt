/*
 * Defines three menu states; ordinals follow declaration order, from 0 to 2.
 */
package com.brilerex.android.tv.video.cover

enum class ShortMenuState {
    FIRST_STATE, SECOND_STATE, THIRD_STATE
}
