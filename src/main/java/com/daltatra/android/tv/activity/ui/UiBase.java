/*
 * Empty abstract base type; it declares no members for subclasses to inherit.
 */
package com.daltatra.android.tv.activity.ui;

public abstract class UiBase {
}
