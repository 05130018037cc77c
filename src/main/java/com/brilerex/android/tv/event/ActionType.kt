/*
 * Five action kinds: UPPER, LIKE, DISLIKE, ATTENTION and COLLECT.
 */
package com.brilerex.android.tv.event

enum class ActionType {
    UPPER, LIKE, DISLIKE, ATTENTION, COLLECT
}
