/*
 * The three states a network Resource reports: success, failure and loading.
 */
package com.base.library.net

enum class Status {
    SUCCESS, FAILED, LOADING
}
