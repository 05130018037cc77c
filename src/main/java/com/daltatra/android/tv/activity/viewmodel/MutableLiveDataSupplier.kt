/*
 * A factory that returns a new, empty MutableLiveData of integer-keyed maps on every call.
 */
package com.daltatra.android.tv.activity.viewmodel

import androidx.lifecycle.MutableLiveData

object MutableLiveDataSupplier:()-> MutableLiveData<Map<Int, Int?>?> {
    override fun invoke(): MutableLiveData<Map<Int, Int?>?> {
        return MutableLiveData()
    }
}
