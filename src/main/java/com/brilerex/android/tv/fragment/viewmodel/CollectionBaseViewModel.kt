/*
 * Abstract base that holds the shared state for collection screens: the view binding, live data
 * for the video list and delete results, and paging that starts at page 1 with 20 items per page.
 * It also keeps the dialog, context, selected item and adapter. Subclasses supply the loading step
 * through loadCollectData.
 */
package com.brilerex.android.tv.fragment.viewmodel

import android.content.Context

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.lifecycle.MutableLiveData

import com.base.library.base.viewmodel.BaseViewModel
import com.brilerex.android.tv.databinding.FragmentDramaSeriesBinding
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.widget.dialog.TipsDialog

abstract class CollectionBaseViewModel : BaseViewModel() {
    lateinit var mBingFragmentView: FragmentDramaSeriesBinding
    var mData: MutableLiveData<List<VideoModel>> = MutableLiveData()
    var mDeleteResult: MutableLiveData<Int> = MutableLiveData()
    var mPage = 1
    var mSize = 20
    var mDialog: TipsDialog? = null
    var mDeleteType = 2
    var mContext: Context? = null
    var mediaId: String = ""
    var mSelectItem: VideoModel? = null
    var mDataAdapter: ArrayObjectAdapter? = null

    var mOldSelect = -1

    var mOrderType = 2

    abstract fun loadCollectData()
}
