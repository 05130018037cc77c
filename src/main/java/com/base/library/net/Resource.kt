/*
 * Wraps a value with a loading, success or failed status; loading always carries null data, while
 * success and failed carry whatever is given.
 */
package com.base.library.net

class Resource<T> constructor(var status: Status, var data: T?) {
    companion object {
        fun <T> success(data: T): Resource<T> {
            return Resource(Status.SUCCESS, data)
        }

        fun <T> failed(data: T): Resource<T> {
            return Resource(Status.FAILED, data)
        }

        fun <T> loading(): Resource<T> {
            return Resource(Status.LOADING,null)
        }
    }
}
