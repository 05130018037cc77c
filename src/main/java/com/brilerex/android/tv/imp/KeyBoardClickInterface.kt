/*
 * Single callback that passes the name of a pressed key as a String.
 */
package com.brilerex.android.tv.imp

interface KeyBoardClickInterface {
    fun onClickKey(keyName: String)
}
