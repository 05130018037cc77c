// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: event bundles.
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public final class BundlePool {
    private BundlePool() {
    }

    public static Bundle obtain() {
        return new Bundle();
    }
}
