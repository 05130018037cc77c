/*
 * Fixed integer identifiers for two named XML entries; not instantiable.
 */
package com.daltatra.android.tv;

public final class R$xml {
    public static final int file_paths = 2132148226;
    public static final int network_security_config = 2132148227;

    private R$xml() {
    }
}
