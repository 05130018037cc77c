/*
 * Empty abstract base type with no fields or methods to inherit.
 */
package com.daltatra.android.tv.activity.model;

public abstract class BaseModel {
}
