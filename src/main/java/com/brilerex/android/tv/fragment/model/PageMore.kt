/*
 * Wraps a read-only list of video models that is supplied at construction.
 */
package com.brilerex.android.tv.fragment.model

class PageMore(val itemList: List<VideoModel>)
