package com.daltatra.android.tv.activity.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(o: T) = function(o)
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter
            && other.getFunctionDelegate() == this.getFunctionDelegate()

    override fun hashCode() =
        getFunctionDelegate().hashCode()

}
