/*
 * Key selector for ordering ClarityModel lists.
 */
package com.daltatra.android.tv.activity.viewmodel

import com.brilerex.android.tv.activity.model.ClarityModel

// Sorts by resolution, highest first
object ResolutionKeySelector: (ClarityModel) -> Comparable<*>? {
    override fun invoke(it: ClarityModel): Comparable<*>? {
        // Negation makes an ascending sort put higher values first. For example, 1080 gives -1080,
        // which sorts before 720 (-720). A null resolution counts as 0 and so comes last.
        return -(it.resolution?.toInt() ?: 0)
    }
}
