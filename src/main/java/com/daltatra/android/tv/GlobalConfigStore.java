/*
 * Keeps one observable, process-wide configuration: setConfig writes into a state flow that starts
 * at null, and getConfigFlow exposes that flow read-only.
 */
package com.daltatra.android.tv;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class GlobalConfigStore {
    public static final GlobalConfigStore INSTANCE = new GlobalConfigStore();
    /**
     * Collectors see null until setConfig first runs.
     */
    private static final MutableStateFlow mutableConfig = StateFlowKt.MutableStateFlow(null);
    private static final StateFlow configFlow = FlowKt.asStateFlow(mutableConfig);

    private GlobalConfigStore() {
    }

    public final StateFlow getConfigFlow() {
        return configFlow;
    }

    public final void setConfig(GlobalConfigViewModel model) {
        // Setting a value equal to the current one emits no update.
        mutableConfig.setValue(model);
    }
}
