/*
 * Declares a class with no members, so its instances carry no data.
 */
package com.brilerex.android.tv.fragment.model

class EmptyModel
