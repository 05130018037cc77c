/*
 * Subclasses VideoModel without adding anything, which gives drama series search results a type of
 * their own.
 */
package com.brilerex.android.tv.fragment.model

class SearchDramaSeriesModel : VideoModel()
