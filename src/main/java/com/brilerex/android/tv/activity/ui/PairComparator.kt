/*
 * Sorts pairs in ascending order of their first component, read as an integer.
 */
package com.brilerex.android.tv.activity.ui

import kotlin.comparisons.compareValues

// Orders pairs by their first component
class PairComparator<T> : Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        // Fractions are truncated, so first values 2.9 and 2.1 compare equal.
        val first = ((o as Pair<*, *>).first as Number).toInt()
        val first1 = ((o1 as Pair<*, *>).first as Number).toInt()
        return compareValues(first, first1)
    }
}
