/*
 * Opens AuthorizeActivity and suspends until completeAuth or cancelAuth completes the shared
 * CompletableDeferred. Both of those do nothing when no wait is pending. tokenMutex runs one
 * awaitToken at a time, so there is only ever one page and one deferred.
 */
package com.daltatra.android.tv.utils

import android.content.Intent
import com.blankj.utilcode.util.n0_2
import com.daltatra.android.tv.activity.ui.AuthorizeActivity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.p2_2
import kotlinx.coroutines.sync.Mutex

object RemoteRepository {
    private var authJob: CompletableDeferred<String?>? = null

    private val tokenMutex = Mutex(locked = false)

    fun cancelAuth() {
        authJob?.complete(null)
    }

    fun completeAuth(newToken: String) {
        authJob?.complete(newToken)
    }

    // 打开授权页面并等待授权结果, 最多等待 120 秒
    suspend fun awaitToken(): String? {
        tokenMutex.lock(null)
        return try {
            authJob = CompletableDeferred()

            val intent = Intent(n0_2.a(), AuthorizeActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            n0_2.a().startActivity(intent)

            val token = p2_2.c(120_000L) {
                authJob?.await()
            }
            // Cleared after the wait so a late completeAuth or cancelAuth has no effect.
            authJob = null
            token
        } finally {
            // In finally, so the lock is released even if the wait throws or is cancelled.
            tokenMutex.unlock(null)
        }
    }
}
