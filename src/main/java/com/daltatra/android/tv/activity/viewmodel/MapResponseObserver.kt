/*
 * A response observer that casts a successful result to a nullable string-keyed map and passes it
 * to handleMap, whose body is empty.
 */
package com.daltatra.android.tv.activity.viewmodel

import com.base.library.net.common.ResponseObserver

internal class MapResponseObserver constructor() : ResponseObserver<Any>() {


    override fun onSuccess(result: Any?) {
        // An unchecked cast: a non-null result that is not a map fails here with
        // ClassCastException.
        val data = result as Map<String, Any?>?
        handleMap(data)
    }

    // The response is ignored
    fun handleMap(data: Map<String, Any?>?) {
    }
}
