/*
 * Backs a video player screen. getPlayInfo loads the clarity list, posts the default entry to
 * mPlayClarity and then loads barrages, while getPlayUrl fills in a stream URL and posts the same
 * clarity again. resetMediaSource and changePlaySource keep a rotated list of alternative sources
 * for switching after a failure. getEpisodeInfo groups episodes using mVideoInfo, so that must be
 * set first; getNextPlayEpisodeGroupIndex, hasNextPlayItem and playNext then drive autoplay from
 * mNextEpisodeGroupIndex and the current mPlayClarity. Every request stores its subscription in
 * the single disposable field, so only the most recent one can be cancelled.
 */
package com.brilerex.android.tv.activity.viewmodel

import androidx.lifecycle.MutableLiveData
import com.base.library.net.common.ResponseObserver
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.BarrageModel
import com.brilerex.android.tv.activity.model.ClarityModel
import com.brilerex.android.tv.activity.model.EpisodeGroupModel
import com.brilerex.android.tv.base.viewmodel.HeaderViewModel
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.imp.IPlayerInterface
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.net.response.ListResp
import com.brilerex.android.tv.utils.EpisodeDataUtil
import com.brilerex.android.tv.utils.Keys
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

open class VideoBaseViewModel : HeaderViewModel(), IPlayerInterface {
    /**
     * Holds only the latest subscription; each request's onSubscribe overwrites it and onComplete
     * clears it.
     */
    private var disposable: Disposable ?= null

    /**
     * Source order for changePlaySource: the current source first, then the ones after it, then
     * the ones before it.
     */
    private var mMediaSourceList: MutableList<ClarityModel?>? = null
    var mClarityList = mutableListOf<ClarityModel>()
    var mBarrageList = MutableLiveData<MutableList<BarrageModel>?>()
    /**
     * Single output for the chosen clarity: default choice, resolved URL, fallback source, or null
     * on failure.
     */
    var mPlayClarity = MutableLiveData<ClarityModel?>()

    //自动跳到下一个剧集
    var mNextEpisodeGroupIndex = -1

    //剧集列表
    var mEpisodeGroupList = MutableLiveData<MutableList<EpisodeGroupModel>?>()

    //点播的基础数据
    val mVideoInfo = MutableLiveData<VideoModel?>()

    /**
     * Rotates sourceList around the entry whose episodeId matches orgSource, e.g. [A,B,C,D] with
     * current C gives [C,D,A,B]. Null or empty input leaves the list cleared.
     */
    fun resetMediaSource(orgSource: ClarityModel?, sourceList: MutableList<ClarityModel>?) {
        if (mMediaSourceList == null)
            mMediaSourceList = mutableListOf()

        mMediaSourceList?.clear()


        if (sourceList.isNullOrEmpty() || orgSource == null)
            return

        val current =
            sourceList.firstOrNull {
                it.episodeId == orgSource.episodeId
            }

        val afterCurrent = mutableListOf<ClarityModel>()
        val beforeCurrent = mutableListOf<ClarityModel>()

        var passedCurrent = false


        sourceList.forEach {
            // Any element equal to current is dropped rather than kept in either half.
            if (it == current) {
                passedCurrent = true
            } else if (passedCurrent) {
                afterCurrent.add(it)
            } else {
                beforeCurrent.add(it)
            }
        }

        mMediaSourceList?.add(current)
        mMediaSourceList?.addAll(afterCurrent)
        mMediaSourceList?.addAll(beforeCurrent)



        println("changeLiveSource====resetMediaSource=====${mMediaSourceList.toString()}")
    }

    /**
     * Posts index 1 and removes it, keeping index 0 (the original) in place: [C,D,A,B] posts D and
     * leaves [C,A,B], so the next call posts A.
     */
    fun changePlaySource() {
        ToastUtils.showShort(R.string.source_changing)
        var changePath: ClarityModel? = null

        mMediaSourceList.also { item ->

            if (item.isNullOrEmpty())
                return@also

            if (item.size > 1) {
                changePath = item[1]
                item.remove(changePath)
            }
        }
        // With zero or one entries, changePath stays null and null is posted.
        mPlayClarity.value = changePath

        println("changeLiveSource====changePlaySource=====${changePath.toString()}")
    }

    /**
     * Disposes whichever request subscribed last, which may be the barrage or URL request rather
     * than play info.
     */
    open fun cancelRequest() {
        disposable?.dispose()
        disposable = null
    }

    /**
     * 获取播放信息（清晰度列表）
     */
    fun getPlayInfo(mediaId: String?, uniqueId: Int?, videoType: Int?) {
        // Any missing identifier skips the request entirely, with nothing posted.
        if (mediaId == null || uniqueId == null || videoType == null)
            return

        // Drops an earlier play-info request still in flight before starting a new one.
        disposable?.dispose()
        RetrofitHelper.getApiService()?.getPlayInfo(
            mediaId,
            uniqueId,
            videoType,
            Keys.sp.getString("keyLastClarity", ""),
            Keys.sp.getString("keyLastMediaId", "")
        )?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<ClarityModel>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    disposable = d
                }

                override fun onSuccess(response: ListResp<ClarityModel>?) {
                    response?.apply {

                        // The return leaves onSuccess, so an empty list keeps the previous
                        // mClarityList.
                        if (list.isNullOrEmpty())
                            return

                        mClarityList = response.list ?: mutableListOf()
                        val clarityModel =
                            mClarityList.firstOrNull {
                                it.isDefault == true
                            }

                        // Barrages are fetched only after a default clarity is found; with no
                        // isDefault entry nothing is posted.
                        if (clarityModel != null) {
                            mPlayClarity.value = clarityModel

                            getBarrageList(mediaId, uniqueId, videoType)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissLoading()
                    // Posting null tells observers that play info failed.
                    mPlayClarity.value = null
                }

                override fun onComplete() {
                    super.onComplete()
                    disposable = null
                }
            })
    }

    /**
     * A null mediaId is sent as an empty string. Its subscription replaces the play-info one in
     * disposable.
     */
    fun getBarrageList(mediaId: String?, uniqueId: Int?, videoType: Int?) {
        RetrofitHelper.getApiService()?.getBarrageList(
            mediaId.orEmpty(), uniqueId, videoType
        )?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<BarrageModel>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    disposable = d
                }

                override fun onSuccess(response: ListResp<BarrageModel>?) {
                    // May post null when the response or its list is absent.
                    mBarrageList.value = response?.list
                }

                override fun onComplete() {
                    super.onComplete()
                    disposable = null
                }
            })
    }

    /**
     * 获取播放地址
     */
    fun getPlayUrl(clarityModel: ClarityModel) {
        // The non-null assertions below rely on this guard.
        if (clarityModel.uniqueID == null || clarityModel.resolution.isNullOrEmpty())
            return

        RetrofitHelper.getApiService()?.getPlayUrl(
            clarityModel.mediaId,
            clarityModel.uniqueID!!,
            clarityModel.resolution!!,
            Keys.sp.getString("keyLastMediaId", "")
        )?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<Map<String, String>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    disposable = d
                }

                override fun onSuccess(response: Map<String, String>?) {
                    if (response.isNullOrEmpty())
                        return

                    if (response["mediaUrl"].isNullOrEmpty())
                        return

                    // Mutates the caller's model in place and re-posts that same instance, so
                    // observers receive it with mediaUrl filled.
                    clarityModel.mediaUrl = response["mediaUrl"]
                    mPlayClarity.value = clarityModel
                }

                override fun onComplete() {
                    super.onComplete()
                    disposable = null
                }
            })
    }

    /**
     * Hook called with the freshly built groups; the base version does nothing.
     */
    open fun setEpisodeFilter(group: MutableList<EpisodeGroupModel>?) {}


    /**
     * 获取点播剧集列表
     */
    fun getEpisodeInfo(mediaId: String?) {
        // Clears any autoplay target from the previous video before new groups arrive.
        mNextEpisodeGroupIndex = -1

        RetrofitHelper.getApiService()?.getEpisodeInfo(
            mediaId.orEmpty()
        )?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<VideoModel>>() {
                override fun onSuccess(response: ListResp<VideoModel>?) {
                    response?.apply {
                        if (list.isNullOrEmpty())
                            return

                        // Setting value on the main thread takes effect at once, so the next line
                        // reads the new groups.
                        mEpisodeGroupList.value =
                            EpisodeDataUtil.getGroupData(
                                mVideoInfo.value?.videoType, mVideoInfo.value?.uniqueID, list
                            )?.toMutableList()

                        setEpisodeFilter(mEpisodeGroupList.value)
                    }
                }

            })
    }

    /**
     * 自动播放
     * 获取下一个播放分组
     */
    fun getNextPlayEpisodeGroupIndex(sourceUniqueId: Int): Int {
        // Returns -1 with no groups, 0 with exactly one group, otherwise the index of the group to
        // autoplay from.
        if (!hasEpisode())
            return -1

        if (!hasGroup())
            return 0

        mEpisodeGroupList.value!!.forEachIndexed { index, group ->
            //获取当前播放剧集在分组的索引
            val videoModel = group?.itemList?.firstOrNull {
                sourceUniqueId == it.uniqueID
            }

            if (videoModel != null && group.itemList?.indexOf(videoModel) != null) {
                //当前剧集是分组最后一个时，跳到下一个分组
                if (group.itemList?.indexOf(videoModel) ?: 0 >= group.itemList!!.size - 1 && index + 1 < mEpisodeGroupList.value!!.size) {
                    return index + 1

                }
                return index
            }
        }

        // The episode is in no group.
        return -1
    }

    fun hasGroup(): Boolean {
        return (mEpisodeGroupList.value?.size ?: 0) > 1
    }

    fun hasEpisode(): Boolean {
        return (mEpisodeGroupList.value?.size ?: 0) > 0
    }

    fun hasNextPlayItem(): Boolean {
        // The target index must be set and inside the group list, and a clarity must be playing.
        if (mNextEpisodeGroupIndex == -1 || mPlayClarity.value == null || mEpisodeGroupList.value == null || mEpisodeGroupList.value?.isEmpty() == true || mNextEpisodeGroupIndex >= mEpisodeGroupList.value!!.size)
            return false

        //当前选中剧集，是否已经到了下一页的最后一个
        return !(mEpisodeGroupList.value?.get(mNextEpisodeGroupIndex)?.itemList.isNullOrEmpty() || mEpisodeGroupList.value?.get(mNextEpisodeGroupIndex)?.itemList?.last()?.uniqueID == mPlayClarity.value!!.uniqueID)
    }

    /**
     * Expects mPlayClarity to be set. Picks the item after the playing one in the target group, or
     * the group's first item when the playing one is absent or last: in [X,Y,Z], Y gives Z and Z
     * gives X.
     */
    fun playNext() {
        var nextEpisodeModel: VideoModel ?= null
        val sourceId = mPlayClarity.value!!.uniqueID
        mEpisodeGroupList.value?.get(mNextEpisodeGroupIndex)?.itemList?.let { list ->
            if (list.isEmpty())
                return

            nextEpisodeModel = list[0]
            val index = list.indexOfFirst {
                it.uniqueID == sourceId
            }

            if (index + 1 < list.size) {
                nextEpisodeModel = list[index + 1]
            }

            selectedEpisode(nextEpisodeModel)
        }
    }

    /**
     * Hook that plays the chosen episode; the base version does nothing.
     */
    open fun selectedEpisode(episodeModel: VideoModel) {}

    override fun addWatchRecord(
        videoInfo: VideoModel,
        clarityModel: ClarityModel,
        lastUpdate: Long,
        newUpdate: Long
    ) {
        // Passes straight through to the IPlayerInterface implementation.
        super.addWatchRecord(videoInfo, clarityModel, lastUpdate, newUpdate)
    }
}
