/*
 * Holds the playback state behind a video screen and publishes each piece through LiveData for the
 * UI to observe: episode groups, clarity and line lists, barrage, like, dislike and collect
 * status, and video status. Every network call goes through ApiManager, runs on the io scheduler,
 * and delivers its result on the main thread. getPlayInfo chooses the default clarity and, for
 * live items, orders the fallback lines with resetMediaSource. While a live item plays,
 * onPlayerResume attaches mLiveListener and arms a main-thread timer; when the timer fires,
 * changePlaySource moves to the next line, and once no lines remain it re-requests play info up to
 * MAX_RETRY times. Episode navigation reads the group at mNextEpisodeGroupIndex, which
 * getEpisodeInfo sets, and subclasses react through selectedEpisode and setEpisodeFilter.
 */
package com.daltatra.android.tv.activity.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.base.library.net.common.ResponseObserver
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.daltatra.android.tv.activity.model.BarrageModel
import com.daltatra.android.tv.activity.model.ClarityModel
import com.daltatra.android.tv.activity.model.EpisodeGroupModel
import com.daltatra.android.tv.activity.model.StatusActionModel
import com.daltatra.android.tv.activity.model.VideoStatusModel
import com.daltatra.android.tv.base.viewmodel.HeaderViewModel
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.imp.PlayRecordManager
import com.daltatra.android.tv.net.ApiManager
import com.daltatra.android.tv.net.response.ListResp
import com.daltatra.android.tv.utils.EpisodeGrouper
import com.daltatra.android.tv.utils.UserSession
import com.daltatra.android.tv.utils.AppSettings
import com.daltatra.android.tv.video.player.VideoPlayer
import com.kk.taurus.playerbase.event.OnPlayerEventListener
import share.ShareBasePlayer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import tv.ifvod.classic.R

open class VideoBaseViewModel : HeaderViewModel(), PlayRecordManager {
    /**
     * Fetches the online list once for each post and hands the response to OnLineNumberObserver.
     * The task does not reschedule itself, so each further fetch needs another
     * startUpdatePlayCount call.
     */
    private val mUpdateCountTask = Runnable {
        ApiManager.getService()?.getOnLineList()?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(OnLineNumberObserver(this))
    }

    /**
     * Holds the last delay, in minutes, that was passed to startUpdatePlayCount.
     */
    private var mDelayTime = 0
    /**
     * Holds the subscription of the pending getPlayInfo request, so that a new request or
     * cancelRequest can dispose it; onFinish sets it back to null.
     */
    private var disposable: Disposable? = null
    /**
     * Holds the subscription of the pending getVideoStatus request, handled the same way as
     * disposable.
     */
    private var mVideoStatus: Disposable? = null
    /**
     * The handler is bound to the main looper, so the timer tasks run on the UI thread, where
     * assigning LiveData.value is allowed.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Caps how many times refreshPlayClarity re-requests play info; the counter mRetryTime is
     * cleared only by resetTime.
     */
    private val MAX_RETRY = 5
    /**
     * Sets 15000 ms as the time a live line may run before mTimerTask switches to another line,
     * unless stopLiveTask cancels it first.
     */
    private val LIVE_TIME_OUT = 15 * 1000L

    private var mRetryTime = 0
    /**
     * Holds the live lines in the order set by resetMediaSource, with the current line at index 0.
     * changePlaySource removes the entry at index 1 on each switch, so the list shrinks by one per
     * switch, and entries may be null.
     */
    private var mMediaSourceList: MutableList<ClarityModel?>? = null
    /**
     * Set only by onPlayerResume during live playback; it is typed Any because it may hold either
     * a VideoPlayer or a ShareBasePlayer.
     */
    private var mPlayer: Any? = null //播放器对象

    /**
     * Switches the line and then re-arms the timer. Switches therefore repeat every LIVE_TIME_OUT
     * until stopLiveTask is called or the item stops being live.
     */
    private val mTimerTask = Runnable {
        changePlaySource()
        startChangeTimer()
    }

    /**
     * Posted 2 s after the timer is armed, so the loading state appears only if nothing cancels
     * the task before then.
     */
    private val mProgressTask = Runnable {
        showLoading()
    }

    var mClarityList = MutableLiveData<List<ClarityModel>>()
    var mBarrageList = MutableLiveData<List<BarrageModel>>()
    /**
     * A null value means nothing is playable: it is set on an empty response, when no item is
     * marked default, on error, when retries run out, or when there is no video.
     */
    var mPlayClarity = MutableLiveData<ClarityModel?>() //当前清晰度
    /**
     * Stays at -1 until getEpisodeInfo receives groups and sets it to 0. getNextItem and
     * getPreviousItem use it directly as an index into mEpisodeGroupList.
     */
    var mNextEpisodeGroupIndex = -1
    var mEpisodeGroupList = MutableLiveData<List<EpisodeGroupModel>>()
    val mVideoInfo = MutableLiveData<VideoModel>()
    var likeStatus = MutableLiveData<StatusActionModel>()
    var dislikeStatus = MutableLiveData<StatusActionModel>()
    var collectStatus = MutableLiveData<StatusActionModel>()
    var mVideoStatusModel = MutableLiveData<VideoStatusModel>()

    val mOnLineNumber: MutableLiveData<Map<Int, Int>> by lazy(MutableLiveDataSupplier)

    /**
     * Traced with lines [A(current), B, C]: the first switch takes B and leaves [A, C]; the next
     * takes C and leaves [A]. With one line left, or none, it falls back to refreshPlayClarity. A
     * line without a mediaUrl is resolved through getPlayUrl; otherwise it is published straight
     * away.
     */
    private fun changePlaySource() {
        if (mMediaSourceList?.isNotEmpty() == true) {
            if (mMediaSourceList!!.size > 1) {
                onPlayerStop(mPlayer)
                val model = mMediaSourceList!![1]
                mMediaSourceList?.remove(model)
                if (model != null && model.mediaUrl.isNullOrEmpty()) {
                    getPlayUrl(model)
                } else {
                    mPlayClarity.value = model
                }
                ToastUtils.t(R.string.source_changing)
            } else {
                refreshPlayClarity()
            }
        } else {
            refreshPlayClarity()
        }
    }

    /**
     * A value of -1 means the current video's uniqueID is used. Because index is incremented
     * before the comparison, it points one past the match. With ids [10, 11, 12], passing 11
     * returns 12, while passing 12, or an id that is not in the group, returns the first item, 10.
     */
    fun getNextItem(integer: Int? = -1): VideoModel? {
        var episodeId = integer
        if (episodeId == -1) {
            episodeId = mVideoInfo.value?.uniqueID
        }

        val group = mEpisodeGroupList.value?.get(mNextEpisodeGroupIndex)

        if (episodeId != null && group != null) {
            if (!group.itemList.isNullOrEmpty()) {
                var item = group.itemList!![0]
                var index = 0
                for (list in group.itemList!!) {
                    index++
                    if (list.uniqueID == episodeId) {
                        if (index < group.itemList!!.size) {
                            item = group.itemList!![index]
                        }
                        break
                    }
                }
                return item
            }
        }
        return group?.itemList?.get(0)
    }

    /**
     * With ids [10, 11, 12], passing 11 returns 10. Passing 10 gives previous = -1, so the loop
     * finds nothing to return and the method falls through to the first item, as it does for an
     * unknown id.
     */
    fun getPreviousItem(integer: Int? = -1): VideoModel? {
        var episodeId = integer
        if (episodeId == -1) {
            episodeId = mVideoInfo.value?.uniqueID
        }

        val group = mEpisodeGroupList.value?.get(mNextEpisodeGroupIndex)

        if (episodeId != null && group != null) {
            if (group.itemList.isNullOrEmpty().not()) {
                var index = 0
                group.itemList!!.forEach { list ->
                    if (list.uniqueID == episodeId) {
                        val previous = index - 1
                        if (previous >= 0) {
                            if (previous < group.itemList!!.size) {
                                return group.itemList!![previous]
                            }
                        }
                    }
                    index++
                }
            }
        }
        return group?.itemList?.get(0)
    }

    /**
     * The integer is passed to the service unchanged. The success map carries "like" and "dislike"
     * entries, which setLikeAndDisLike publishes, and a failure shows the server message.
     */
    fun likeShort(mediaId: String, integer: Int? = 3) {
        ApiManager.getService()?.likeShort(mediaId, integer)?.subscribeOn(Schedulers.io())?.observeOn(
            AndroidSchedulers.mainThread()
        )?.subscribe(object : ResponseObserver<Map<String, Any>>() {
            override fun onFail(code: Int?, msg: String?) {
                super.onFail(code, msg)
                ToastUtils.s(msg)
            }

            override fun onSuccess(t: Map<String, Any>?) {
                setLikeAndDisLike(t)
            }
        })
    }

    /**
     * On each call, mRetryTime goes up by one (0 to 1 on the first call), a toast shows the
     * attempt number, and the play info is fetched again. After MAX_RETRY attempts, or when there
     * is no video, mPlayClarity is set to null.
     */
    private fun refreshPlayClarity() {
        val item = mVideoInfo.value
        if (item != null) {
            if (mRetryTime >= MAX_RETRY) {
                mPlayClarity.value = null
            } else {
                showLoading()
                mRetryTime++
                ToastUtils.s(StringUtils.getString(R.string.retry_tips, mRetryTime))
                onPlayerStop(mPlayer)
                getPlayInfo(item.mediaId, item.uniqueID, item.videoType)
            }
        } else {
            mPlayClarity.value = null
        }
    }

    /**
     * Each map value is turned into a string with toString() and parsed by Gson into
     * StatusActionModel, and dislikeStatus is set before likeStatus.
     */
    private fun setLikeAndDisLike(map: Map<String, Any?>?) {
        dislikeStatus.value =
            GsonUtils.fromJson(map?.get("dislike").toString(), StatusActionModel::class.java)
        likeStatus.value = GsonUtils.fromJson(map?.get("like").toString(), StatusActionModel::class.java)
    }

    /**
     * A VideoPlayer gets setAdvertVisible(true) and a ShareBasePlayer gets setLocked(true). A null
     * player, or any other type, is left unchanged.
     */
    private fun showLoading() {
        val player = mPlayer
        if (player is VideoPlayer) {
            player.setAdvertVisible(true)
        } else if (player is ShareBasePlayer) {
            player.setLocked(true)
        }
    }

    /**
     * Pending tasks are removed first, so repeated calls never stack timers. Scheduling happens
     * only while the current clarity is live.
     */
    private fun startChangeTimer() {
        stopLiveTask()
        if (isLive()) {
            mHandler.postDelayed(mTimerTask, LIVE_TIME_OUT)
            mHandler.postDelayed(mProgressTask, 2000L)
        }
    }

    /**
     * delayTime is in minutes, so 2 becomes 120000 ms. A value of 0 only cancels the pending task,
     * and single posts the fetch at once instead of after the delay.
     */
    fun startUpdatePlayCount(delayTime: Int, single: Boolean = false) {
        stopUpdatePlayCount()
        if (delayTime == 0) {
            return
        }
        mDelayTime = delayTime
        if (single) {
            mHandler.post(mUpdateCountTask)
        } else {
            mHandler.postDelayed(mUpdateCountTask, delayTime * 60 * 1000L)
        }
    }

    /**
     * Reports a play for the item; the response goes to MapResponseObserver and nothing is
     * published here.
     */
    fun addPlayCount(mediaId: String) {
        ApiManager.getService()?.addPlayCount(mediaId)?.subscribeOn(Schedulers.io())?.observeOn(
            AndroidSchedulers.mainThread()
        )?.subscribe(MapResponseObserver())
    }

    /**
     * Disposes both tracked requests, but only disposable is set back to null. The method is open
     * so that subclasses can cancel more work.
     */
    open fun cancelRequest() {
        disposable?.dispose()
        mVideoStatus?.dispose()
        disposable = null
    }

    /**
     * i is passed to the service unchanged. A null response is ignored, and the success toast
     * appears only when selected is true.
     */
    fun collectVideo(mediaId: String, i: Int) {
        ApiManager.getService()?.collectVideo(mediaId, i)?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<StatusActionModel>() {
                override fun onSuccess(t: StatusActionModel?) {
                    if (t == null) {
                        return
                    }
                    collectStatus.value = t
                    if (t.selected == true) {
                        ToastUtils.t(R.string.collect_success)
                    }
                }
            })
    }

    /**
     * Unlike likeShort, this always sends 3; the response is handled the same way.
     */
    fun dislikeShort(mediaId: String) {
        ApiManager.getService()?.dislikeShort(mediaId, 3)?.subscribeOn(Schedulers.io())?.observeOn(
            AndroidSchedulers.mainThread()
        )
            ?.subscribe(object : ResponseObserver<Map<String, Any>>() {
                override fun onFail(code: Int?, msg: String?) {
                    super.onFail(code, msg)
                    ToastUtils.s(msg)
                }

                override fun onSuccess(t: Map<String, Any>?) {
                    setLikeAndDisLike(t)
                }
            })
    }

    /**
     * A success whose list is null publishes null to mBarrageList.
     */
    fun getBarrageList(mediaId: String?, videoUniqueID: Int?, videoType: Int?) {
        ApiManager.getService()?.getBarrageList(mediaId, videoUniqueID, videoType)?.subscribeOn(Schedulers.io())
            ?.observeOn(
                AndroidSchedulers.mainThread()
            )?.subscribe(object : ResponseObserver<ListResp<BarrageModel>>() {
                override fun onSuccess(t: ListResp<BarrageModel>?) {
                    mBarrageList.value = t?.list
                }
            })
    }

    /**
     * The index is reset before the request, so episode navigation stays disabled until groups
     * arrive; an empty result leaves it at -1. Grouping reads mVideoInfo at response time, so the
     * video should be set before the response comes back.
     */
    fun getEpisodeInfo(mediaId: String?) {
        mNextEpisodeGroupIndex = -1
        ApiManager.getService()?.getEpisodeInfo(mediaId)?.subscribeOn(Schedulers.io())?.observeOn(
            AndroidSchedulers.mainThread()
        )?.subscribe(object : ResponseObserver<ListResp<VideoModel>>() {
            override fun onSuccess(t: ListResp<VideoModel>?) {
                if (!t?.list.isNullOrEmpty()) {
                    mEpisodeGroupList.value = EpisodeGrouper.groupEpisodes(
                        mVideoInfo.value?.videoType,
                        mVideoInfo.value?.uniqueID,
                        t?.list
                    )
                    mNextEpisodeGroupIndex = 0
                    setEpisodeFilter(mEpisodeGroupList.value)
                }
            }
        })
    }

    /**
     * With two groups of three items, the last item of group 0 gives 2 >= 2 and 0 + 1 < 2, so the
     * method returns 1. The last item of group 1 returns 1, and a middle item returns its own
     * group. It returns -1 with no groups or no match, and 0 with a single group.
     */
    fun getNextPlayEpisodeGroupIndex(episodeId: Int): Int {
        if (hasEpisode().not()) {
            return -1
        }
        if (hasGroup().not()) {
            return 0
        }
        //遍历所有剧集组
        mEpisodeGroupList.value!!.forEachIndexed { index, item ->
            //在当前剧集组中查找当前剧集
            val current = item.itemList?.firstOrNull {
                it.uniqueID == episodeId
            }

            //如果当前剧集组中存在当前剧集
            if (current != null) {
                //获取当前剧集的下标
                val itemIndex = item.itemList?.indexOf(current)
                if (itemIndex != null) {
                    //判断下标
                    //如果下标不是最后一个或者已经到最后一个剧集组
                    return if (!(itemIndex >= item.itemList!!.size - 1 && index + 1 < mEpisodeGroupList.value!!.size)) {
                        index
                    } else { //否则下一个剧集组
                        index + 1
                    }
                }
            }
        }
        return -1
    }

    /**
     * Any null argument skips the request. The previous pending request is disposed, so an older
     * response cannot overwrite this one. The saved preference values are sent along with the
     * request.
     */
    fun getPlayInfo(mediaId: String?, videoUniqueID: Int?, videoType: Int?) {
        if (mediaId == null || videoUniqueID == null || videoType == null) {
            return
        }
        disposable?.dispose()
        ApiManager.getService()?.getPlayInfo(
            mediaId,
            videoUniqueID,
            videoType,
            AppSettings.getPreferences().getString("keyLastClarity", ""),
            AppSettings.getPreferences().getString("keyLastMediaId", ""),
            AppSettings.getPreferences().getString("keyLastLiveLine", ""),
            AppSettings.getPreferences().getString("subtitlePrefer", "")
        )?.subscribeOn(Schedulers.io())?.observeOn(
            AndroidSchedulers.mainThread()
        )?.subscribe(object : ResponseObserver<ListResp<ClarityModel>>() {
            override fun onSuccess(t: ListResp<ClarityModel>?) {
                if (t == null || t.list.isNullOrEmpty()) {
                    mPlayClarity.value = null
                    return
                }
                // Sorts the list in place, first by ResolutionKeySelector, then by
                // DescriptionKeySelector for ties.
                t.list?.sortWith(compareBy(ResolutionKeySelector, DescriptionKeySelector))
                mClarityList.value = t.list
                // The first item with isDefault true is chosen, and the barrage, watch record and
                // play callback follow from it. If no item is marked default, mPlayClarity is set
                // to null.
                for (item in mClarityList.value!!) {
                    //查找首选
                    if (item.isDefault == true) {
                        mPlayClarity.value = item
                        getBarrageList(mediaId, videoUniqueID, videoType)

                        //更新观看记录
                        mVideoInfo.value?.let { video -> addWatchRecord(video, null, 0, 0) }

                        //回调播放记录地址
                        mPlayClarity.value?.playRecordUrl?.let { playUrl -> playCallBack(playUrl) }

                        //重置线路
                        if (isLive()) {
                            // Builds the fallback line order only for live items, so the timer has
                            // lines to switch to.
                            resetMediaSource(mPlayClarity.value, mClarityList.value)
                        }
                        return
                    }
                }
                mPlayClarity.value = null
            }

            // On error, loading is dismissed and the clarity is cleared.
            override fun onError(e: Throwable) {
                super.onError(e)
                dismissLoading()
                mPlayClarity.value = null
            }

            override fun onFinish() {
                this@VideoBaseViewModel.disposable = null
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                this@VideoBaseViewModel.disposable = d
            }
        })
    }

    /**
     * A clarity without a resolution is skipped; otherwise the resolved URL is handled by
     * MediaUrlObserver with this view model.
     */
    fun getPlayUrl(clarityModel: ClarityModel) {
        val currentId = clarityModel.uniqueID
        if (clarityModel.resolution.isNullOrEmpty()) {
            return
        }
        ApiManager.getService()?.getPlayUrl(
            clarityModel.mediaId,
            clarityModel.uniqueID,
            clarityModel.resolution,
            AppSettings.getPreferences().getString("keyLastMediaId", "")
        )
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.
            subscribe(MediaUrlObserver(clarityModel, this))
    }

    /**
     * Any earlier status request is disposed first. A success publishes the result even if it is
     * null, and an error publishes null.
     */
    fun getVideoStatus(mediaId: String) {
        mVideoStatus?.dispose()
        ApiManager.getService()?.getVideoStatus(mediaId)?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<VideoStatusModel>() {
                override fun onSuccess(t: VideoStatusModel?) {
                    mVideoStatus = null
                    mVideoStatusModel.value = t
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mVideoStatusModel.value = null
                }

                override fun onFinish() {
                    mVideoStatus = null
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mVideoStatus = d
                }
            })
    }

    /**
     * Returns true when there is at least one group.
     */
    fun hasEpisode(): Boolean {
        return (mEpisodeGroupList.value?.size ?: 0) > 0
    }

    /**
     * Returns true only when there is more than one group.
     */
    fun hasGroup(): Boolean {
        return (mEpisodeGroupList.value?.size ?: 0) > 1
    }

    /**
     * Compares the uniqueID of the group's last item with the uniqueID of the current clarity;
     * with ids [10, 11, 12], a clarity id of 12 gives false. It also returns false while the index
     * is -1 or out of range.
     */
    fun hasNextPlayItem(): Boolean {
        if (mNextEpisodeGroupIndex == -1 || mPlayClarity.value == null || mEpisodeGroupList.value.isNullOrEmpty()) {
            return false
        }

        val ret = mNextEpisodeGroupIndex >= mEpisodeGroupList.value!!.size
        if (ret) {
            return false
        }
        val group = mEpisodeGroupList.value?.get(mNextEpisodeGroupIndex)
        group?.itemList?.apply {
            if (this.isNotEmpty()) {
                if (group.itemList?.last()?.uniqueID != mPlayClarity.value?.uniqueID) {
                    mPlayClarity.value?.let {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Works like hasNextPlayItem but compares against the first item, so a clarity id of 10 in
     * [10, 11, 12] gives false.
     */
    fun hasPreviousPlayItem(): Boolean {
        if (mNextEpisodeGroupIndex == -1 || mPlayClarity.value == null || mEpisodeGroupList.value.isNullOrEmpty()) {
            return false
        }

        val ret = mNextEpisodeGroupIndex >= mEpisodeGroupList.value!!.size
        if (ret) {
            return false
        }

        val group = mEpisodeGroupList.value?.get(mNextEpisodeGroupIndex)
        group?.itemList?.apply {
            if (this.isNotEmpty()) {
                if (group.itemList?.first()?.uniqueID != mPlayClarity.value?.uniqueID) {
                    mPlayClarity.value?.let {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun isLive(): Boolean {
        return mPlayClarity.value?.isLive ?: false
    }

    /**
     *直播时开始计时
     */
    fun onPlayerResume(player: Any?) {
        // Pending tasks are cleared even for items that are not live. A VideoPlayer gets the
        // listener through a setter, while a ShareBasePlayer has it added to its listeners.
        stopLiveTask()
        if (isLive() && player != null) {
            mPlayer = player
            if (mPlayer is VideoPlayer) {
                (mPlayer as VideoPlayer).setOnPlayerEventListener(mLiveListener)
            } else if (mPlayer is ShareBasePlayer) {
                (mPlayer as ShareBasePlayer).addOnPlayerEventListener(mLiveListener)
            }
            startChangeTimer()
        }
    }

    /**
     *停止计时
     */
    fun onPlayerStop(player: Any?) {
        // Detaches the listener only while the current clarity is live: a VideoPlayer has its
        // listener set to null, and a ShareBasePlayer has mLiveListener removed.
        stopLiveTask()
        if (isLive() && player != null) {
            if (player is VideoPlayer) {
                player.setOnPlayerEventListener(null)
            } else if (player is ShareBasePlayer) {
                player.removeOnPlayerEventListener(mLiveListener)
            }
        }
    }

    /**
     * Has no observeOn step. The result is discarded, and errors go to IgnoreErrorHandler.
     */
    fun playCallBack(playRecordUrl: String) {
        ApiManager.getService()?.playCallBack(playRecordUrl)?.subscribeOn(Schedulers.io())
            ?.subscribe({ }, IgnoreErrorHandler)
    }

    /**
     * -1 resolves to the current video's id, and the item that getNextItem picks is handed to
     * selectedEpisode.
     */
    fun playNext(episodeId: Int = -1) {
        var uniqueID: Int? = episodeId
        if (uniqueID == -1) {
            uniqueID = mVideoInfo.value?.uniqueID
        }
        val item = getNextItem(uniqueID)
        item?.apply {
            selectedEpisode(this)
        }
    }

    fun playPrevious(episodeId: Int = -1) {
        var uniqueID: Int? = episodeId
        if (uniqueID == -1) {
            uniqueID = mVideoInfo.value?.uniqueID
        }
        val item = getPreviousItem(uniqueID)
        item?.apply {
            selectedEpisode(this)
        }
    }

    /**
     * Does nothing by default; subclasses override it to play the chosen episode.
     */
    open fun selectedEpisode(episodeModel: VideoModel) {}

    /**
     *根据当前播放线路排序
     */
    fun resetMediaSource(currentClarity: ClarityModel?, lines: List<ClarityModel>?) {
        // With lines [A, B, C, D], current C, and B marked VIP for a non-VIP user, the result is
        // [C, A, D]. The current line is matched by episodeId; if nothing matches, null is placed
        // first and every kept line goes into frontList.
        if (mMediaSourceList == null) {
            mMediaSourceList = ArrayList()
        }
        mMediaSourceList?.clear()
        if (lines.isNullOrEmpty() || currentClarity == null) {
            return
        }
        val currentModel = lines.firstOrNull {
            it.episodeId == currentClarity.episodeId
        }

        val frontList = ArrayList<ClarityModel>()
        val backList = ArrayList<ClarityModel>()
        var isFront = true
        for (item in lines) {
            if (item.isVip == true) {
                if (!UserSession.isVip()) {
                    continue
                }
            }
            if (item == currentModel) {
                isFront = false
                continue
            }
            if (isFront) {
                frontList.add(item)
            } else {
                backList.add(item)
            }
        }
        mMediaSourceList?.add(currentModel)
        mMediaSourceList?.addAll(frontList)
        mMediaSourceList?.addAll(backList)
    }

    /**
     * Does nothing by default; it is called with the new groups after getEpisodeInfo succeeds.
     */
    open fun setEpisodeFilter(episodeFilter: List<EpisodeGroupModel>?) {}

    /**
     * Two of the listed event codes re-arm the live timer, and one clears the retry count; every
     * other event is ignored.
     */
    private val mLiveListener: OnPlayerEventListener =
        OnPlayerEventListener { what, _ ->
            when (what) {
                -99019 -> startChangeTimer()
                -99018 -> resetTime()
                -99001 -> startChangeTimer()
            }
        }

    /**
     * Clears the retry counter, so refreshPlayClarity gets MAX_RETRY new attempts.
     */
    fun resetTime() {
        mRetryTime = 0
    }

    /**
     * Cancels both the line-switch timer and the delayed loading task.
     */
    fun stopLiveTask() {
        mHandler.removeCallbacks(mTimerTask)
        mHandler.removeCallbacks(mProgressTask)
    }

    /**
     * Cancels only a fetch that has not run yet; a request already in flight is left alone.
     */
    fun stopUpdatePlayCount() {
        mHandler.removeCallbacks(mUpdateCountTask)
    }
}
