/*
 * Declares an empty public class with no fields or methods.
 */
package com.brilerex.android.tv;

public class DataBindingTriggerClass {
}
