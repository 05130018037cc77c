/*
 * Suspends while collecting the config flow, applying every emission through
 * GlobalConfigCollector.
 */
package com.daltatra.android.tv.activity.ui

import com.daltatra.android.tv.GlobalConfigStore

internal suspend fun observeGlobalConfig() {
    GlobalConfigStore.instance.configFlow.collect(GlobalConfigCollector)
}
