/*
 * Subclasses VideoModel without adding anything, which gives short video search results a type of
 * their own.
 */
package com.brilerex.android.tv.fragment.model

class SearchShortVideoModel : VideoModel()
