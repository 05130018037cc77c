/*
 * A (Throwable) -> Unit callback with an empty body, for places that require an error handler.
 */
package com.daltatra.android.tv.activity.viewmodel

// Swallows the error
object IgnoreErrorHandler: (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
    }
}
