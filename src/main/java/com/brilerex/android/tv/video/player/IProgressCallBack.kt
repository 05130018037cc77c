/*
 * Callbacks for advert start and stop, playing the next item and reading clarity; three need
 * implementations.
 */
package com.brilerex.android.tv.video.player

import com.brilerex.android.tv.activity.model.ClarityModel

interface IProgressCallBack {
    fun onAdvertStart() {}
    fun onAdvertStop() {}
    fun hasNext(): Boolean
    fun playNext() {}
    fun getCurrentClarity(): ClarityModel?
    fun hasHighClarity(): Boolean
}
