/*
 * Maps a ClarityModel to its resolutionDes as the comparable key, so clarities can be ordered by
 * that description.
 */
package com.daltatra.android.tv.activity.viewmodel

import com.brilerex.android.tv.activity.model.ClarityModel

object DescriptionKeySelector:(ClarityModel) -> Comparable<*>? {
    override fun invoke(it: ClarityModel): Comparable<*>? {
        return it.resolutionDes
    }
}
