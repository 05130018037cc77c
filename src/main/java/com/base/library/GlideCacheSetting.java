/*
 * Registers an app-wide Glide module that turns off reading Glide modules from the manifest.
 */
package com.base.library;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class GlideCacheSetting extends AppGlideModule {

  /**
   * 1024 * 1024 * 200 is 209,715,200 bytes, or 200 MiB.
   */
  private final long diskCacheSizeBytes = 1024 * 1024 * 200;

  @Override
  public boolean isManifestParsingEnabled() {
    return false;
  }

}
