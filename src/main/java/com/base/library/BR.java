/*
 * Gives each data-binding variable name used by layouts a fixed integer id.
 */
package com.base.library;

public class BR {
  public static final int _all = 0;

  public static final int info = 1;

  public static final int itemModel = 2;

  public static final int model = 3;

  public static final int viewModel = 4;
}
