/*
 * Holds one mutable tip text string for a footer item.
 */
package com.brilerex.android.tv.fragment.model

class HistoryRecordMoreRecoMendFooter {
    var tips : String = ""
}
