package com.daltatra.android.tv;

import kotlinx.coroutines.flow.e_2;
import kotlinx.coroutines.flow.k_2;
import kotlinx.coroutines.flow.o_2;
import kotlinx.coroutines.flow.q_2;

public final class GlobalConfigStore {
    public static final GlobalConfigStore INSTANCE = new GlobalConfigStore();
    private static final k_2 mutableConfig = q_2.a(null);
    private static final o_2 configFlow = e_2.a(mutableConfig);

    private GlobalConfigStore() {
    }

    public final o_2 getConfigFlow() {
        return configFlow;
    }

    public final void setConfig(GlobalConfigViewModel model) {
        mutableConfig.setValue(model);
    }
}
