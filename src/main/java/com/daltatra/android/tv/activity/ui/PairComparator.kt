/*
 * Sorts pairs in ascending order by their first element read as an Int, ignoring the second
 * element entirely.
 */
package com.daltatra.android.tv.activity.ui

class PairComparator : Comparator<Pair<*, *>> {
    override fun compare(o1: Pair<*, *>, o2: Pair<*, *>): Int {
        val key1 = (o1.first as Number).toInt()
        o1.second
        val int1 = key1
        val key2 = (o2.first as Number).toInt()
        o2.second
        return int1.compareTo(key2)
    }
}
