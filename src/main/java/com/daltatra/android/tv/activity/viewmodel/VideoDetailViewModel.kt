/*
 * Drives the video detail screen: it loads a video's detail by media id, then requests play info,
 * episodes, related and short recommendations and the rating, and publishes each result through
 * LiveData fields that the screen and its dialogs observe. It pages top-level comments and their
 * reply threads, flattening them into one mixed list of comment, vote, reply, expand and divider
 * rows. startPlay begins playback once a clarity has a URL, saves the last clarity, updates the
 * collect button and joins a room keyed by media and episode. Network calls subscribe on the io
 * scheduler and deliver on the main thread. The companion holds the episode grid column count and
 * helpers for grid scrolling and arrow visibility.
 */
package com.daltatra.android.tv.activity.viewmodel

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.MutableLiveData
import com.base.library.net.common.ResponseObserver
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.gson.Gson
import com.daltatra.android.tv.RoomManager
import com.daltatra.android.tv.activity.model.ClarityModel
import com.daltatra.android.tv.activity.model.StatusActionModel
import com.daltatra.android.tv.activity.model.VideoDetailModel
import com.daltatra.android.tv.activity.model.VideoRatingModel
import com.daltatra.android.tv.activity.ui.LoginActivity
import com.daltatra.android.tv.activity.ui.VideoDetailActivity
import com.daltatra.android.tv.activity.ui.VipActivity
import com.daltatra.android.tv.databinding.ActivityVideoDetailBinding
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.imp.PlayRecordManager
import com.daltatra.android.tv.net.ApiManager
import com.daltatra.android.tv.net.response.ListResp
import com.daltatra.android.tv.utils.AppSettings
import com.daltatra.android.tv.utils.CountFormatter
import com.daltatra.android.tv.utils.PlayerViewHelper
import com.daltatra.android.tv.utils.UserSession
import com.daltatra.android.tv.video.dialog.CommentFragment
import com.daltatra.android.tv.video.dialog.VideoInfoFragment
import com.daltatra.android.tv.video.model.CommentDividerModel
import com.daltatra.android.tv.video.model.CommentModel
import com.daltatra.android.tv.video.model.CommentReplyModel
import com.daltatra.android.tv.video.model.CommentVoteModel
import com.daltatra.android.tv.video.model.ExpandReplyModel
import com.daltatra.android.tv.widget.BaseHorizontalGridView
import com.blankj.utilcode.util.StringUtils
import comment.CommentItemPosition
import org.greenrobot.eventbus.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import tv.ifvod.classic.R
import event.FullScreenEvent
import java.util.HashMap
import kotlin.math.roundToInt

/**
 * 详情
 */
class VideoDetailViewModel : VideoBaseViewModel(), PlayRecordManager {

    /**
     * Subscription of the top-level comment request in flight. While it is non-null,
     * getCommentList refuses to start another page. It is set in onSubscribe and cleared in
     * onFinish and by clearComment.
     */
    private var commendDispose: Disposable? = null
    /**
     * Starts at STATE_FIRST, and reset and selectedEpisode set it back to that value.
     */
    val mCurrentState: MutableLiveData<Int?> = MutableLiveData<Int?>().apply { value = STATE_FIRST }

    /**
     * Binding supplied by the screen. Player and collect-button updates go through it null-safely,
     * and addWatchRecord does nothing while it is null.
     */
    var mViewBinding: ActivityVideoDetailBinding? = null

    /**
     * Subscription of the reply-page request in flight. A non-null value blocks getSecondComment,
     * so only one reply thread loads at a time.
     */
    private var mSecondCommentDisposable: Disposable? = null

    /**
     * Next 1-based page of normal comments to request. It only advances when a full page of 30
     * arrives.
     */
    private var mCommentPage = 1

    /**
     * When this is false and a comment list is already published, getCommentList makes no further
     * requests.
     */
    private var mHasMoreComment = true

    var mShortVideoList: MutableLiveData<MutableList<VideoModel>?> = MutableLiveData()

    var mRecommendVideoList: MutableLiveData<MutableList<VideoModel>?> = MutableLiveData()

    var mVideoRating: MutableLiveData<VideoRatingModel?> = MutableLiveData()

    /**
     * Flattened comment rows of mixed types, or null when nothing is loaded. Each successful page
     * replaces the whole value.
     */
    var mVideoComment: MutableLiveData<List<Any>?> = MutableLiveData()
    /**
     * Holds a List<CommentModel> of fetched replies, or the ExpandReplyModel whose count
     * clearReplyNumber zeroed, or null after clearComment.
     */
    var mSecondComment: MutableLiveData<Any?> = MutableLiveData()

    /**
     * Holds reply-like results; commentLike passes this view model to ReplyLikeObserver.
     */
    var mReplyLike: MutableLiveData<StatusActionModel?> = MutableLiveData()

    /**
     * Key of the room currently joined, or empty when none. startPlay and leaveRoom keep it in
     * step with RoomManager.
     */
    private var lastRoomKey: String = ""

    /**
     * Appends an expand row that carries the parent's reply count, reply id and hot flag.
     * getSecondComment later uses these to pick the endpoint and the thread. A null count or id
     * becomes 0.
     */
    private fun addExpandReply(mData: MutableList<Any>, parentItem: CommentModel) {
        val expandItem = ExpandReplyModel()
        expandItem.replyNumber = parentItem.repliesNumber ?: 0
        expandItem.replyID = parentItem.replyID ?: 0
        expandItem.isHot = parentItem.isHot
        mData.add(expandItem)
    }

    /**
     * Flattens each top-level comment into mData in this order: the comment row, its inline
     * children as CommentReplyModel rows, then an expand row when needed. Example: a comment with
     * 2 children and repliesNumber 5 yields comment, reply(FIRST), reply(LAST), expand(5).
     */
    private fun checkVoteAndReply(mData: MutableList<Any>, comments: List<CommentModel>) {
        for (commentItem in comments) {
            // Stamps each inline child with its parent's id, so the reply rows built below know
            // which thread they belong to.
            commentItem.children?.forEach { second ->
                second.parentID = commentItem.replyID
            }

            val sum = commentItem.repliesNumber ?: 0
            val sLen = !commentItem.children.isNullOrEmpty()
            // The separator flag is computed before the row is added. It is turned off again
            // further down whenever reply or expand rows follow the comment.
            commentItem.lineVisible = sum > 0 || sLen

            // A comment with vote items is added as a CommentVoteModel copy instead of the comment
            // itself, which gives the list a distinct row type.
            if (!commentItem.voteItem.isNullOrEmpty()) {
                val voteItemModel = CommentVoteModel()
                voteItemModel.clone(commentItem)
                mData.add(voteItemModel)
            } else {
                mData.add(commentItem)
            }
            if (sLen) {
                commentItem.lineVisible = false
                commentItem.children!!.forEachIndexed { index, second ->
                    val secondModel = CommentReplyModel()
                    secondModel.clone(second)
                    // The first child is marked FIRST and the last is marked LAST. A single child
                    // only gets FIRST because the index-0 branch wins. Middle children keep their
                    // default itemType.
                    if (index == 0) {
                        secondModel.itemType = CommentItemPosition.FIRST
                    } else if (index == commentItem.children!!.size - 1) {
                        secondModel.itemType = CommentItemPosition.LAST
                    }
                    mData.add(secondModel)
                }
                // When inline children exist but the server reports 0 replies, an expand row with
                // replyNumber 0 is still appended.
                if ((commentItem.repliesNumber ?: 0) == 0) {
                    addExpandReply(mData, commentItem)
                }
            }

            // A positive reply count always adds exactly one expand row, because the branch above
            // only adds one when the count is 0.
            if ((commentItem.repliesNumber ?: 0) > 0) {
                commentItem.lineVisible = false
                addExpandReply(mData, commentItem)
            }
        }
    }

    /**
     * Marks a thread as exhausted by zeroing its count and publishing the expand item itself
     * through mSecondComment instead of a reply list.
     */
    private fun clearReplyNumber(expandItem: ExpandReplyModel) {
        expandItem.replyNumber = 0
        mSecondComment.value = expandItem
    }

    /**
     * Requests the video's related content only when the current video has a media id. Otherwise
     * it just hides loading. It reads getMVideoInfo, so setVideoInfo publishes the model before
     * calling it.
     */
    private fun getRelativeInfo() {
        val value = getMVideoInfo().value
        if (value != null && !value.mediaId.isNullOrEmpty()) {
            val videoId = value.mediaId
            val uniqueId = value.uniqueID
            getPlayInfo(videoId, uniqueId, value.videoType)

            // Episode info is requested only for a non-zero videoType.
            if (value.videoType != 0) {
                getEpisodeInfo(videoId)
            }

            // 获取相关推荐
            getRecommendVideo(videoId)
            // 获取短剧
            getRecommendShort(videoId, value.title)
        } else {
            dismissLoading()
        }
    }

    /**
     * Saves progress for the current video with the player's position and duration, using 0 when
     * the player is absent. It returns silently until video info, clarity and binding all exist.
     * getVideoDetail calls it before switching to another video.
     */
    fun addWatchRecord() {
        if (getMVideoInfo().value == null || getMPlayClarity().value == null || mViewBinding == null) {
            return
        }
        val value = getMVideoInfo().value
        val mCurrentClarityModel = getMPlayClarity().value
        val currentPosition = mViewBinding?.videoPlayer?.currentPosition ?: 0L
        val duration = mViewBinding?.videoPlayer?.duration ?: 0L
        addWatchRecord(value!!, mCurrentClarityModel!!, currentPosition, duration)
    }


    /**
     * Besides the base requests, this also disposes the reply-page subscription.
     */
    override fun cancelRequest() {
        super.cancelRequest()
        mSecondCommentDisposable?.dispose()
    }

    /**
     * Restarts comment paging from page 1, clears both comment LiveData values, and cancels and
     * nulls both request subscriptions. Nulling them lets the next getCommentList or
     * getSecondComment pass their in-flight guards.
     */
    fun clearComment() {
        mCommentPage = 1
        mHasMoreComment = true
        mSecondComment.value = null
        mVideoComment.value = null
        mSecondCommentDisposable?.dispose()
        mSecondCommentDisposable = null
        commendDispose?.dispose()
        commendDispose = null
    }

    /**
     * Sends a like for replyID using the current videoType. It requires video info to be loaded
     * because of the !! on the model.
     */
    fun commentLike(replyID: Int) {
        val apiService = ApiManager.service
        apiService?.run {
            val videoDetailModel = getMVideoInfo().value
            this.likeReply(videoDetailModel!!.videoType, replyID)
                ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ReplyLikeObserver(replyID, this@VideoDetailViewModel))
        }
    }

    /**
     * Skips a null or empty id. The response is read as a map, and only a Boolean true under
     * "isCollection" counts as collected; any other value, such as the string "true", shows as not
     * collected.
     */
    fun getCollectStatus(mediaId: String?) {
        if (mediaId.isNullOrEmpty()) {
            return
        }
        ApiManager.service?.run {
            checkIsCollection(mediaId)?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : ResponseObserver<Any?>() {
                    override fun onSuccess(data: Any?) {
                        data ?: return
                        data as Map<String, Any>
                        setCollectState(data["isCollection"] == true)
                    }
                })
        }
    }

    /**
     * 获取评论
     *
     */
    fun getCommentList() {
        // Returns when no video is loaded or when a page is already loading, so a repeated scroll
        // trigger cannot fetch the same page twice.
        if (getMVideoInfo().value == null || commendDispose != null) {
            return
        }
        if (mVideoComment.value != null && !mHasMoreComment) {
            // 没有下一页评论了，避免重复请求
            return
        }

        ApiManager.service?.run {
            val videoDetailModel = getMVideoInfo().value
            // Requests page mCommentPage with a page size of 30. The response map is read for a
            // "hot" list and a "normal" list.
            this.getCommentList(
                videoDetailModel!!.videoType,
                mCommentPage,
                30,
                videoDetailModel.mediaId
            )
                ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : ResponseObserver<Any?>() {
                    override fun onFinish() {
                        commendDispose = null
                    }

                    // Storing the subscription here engages the in-flight guard as soon as the
                    // request starts.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        commendDispose = d
                    }

                    // A null body clears the published comments. A non-null body is treated as a
                    // map.
                    override fun onSuccess(data: Any?) {
                        data ?: run {
                            mVideoComment.value = null
                            return
                        }
                        data as Map<String, Any>
                        // Defaults to no further pages; only a full normal page below turns paging
                        // back on.
                        mHasMoreComment = false
                        val tempCommentModels = mutableListOf<Any>()
                        // Hot comments are flagged isHot, so their expand rows later fetch replies
                        // through getCommentList with the reply id.
                        data["hot"]?.run {
                            val json = GsonUtils.toJson(this)
                            val list: List<CommentModel> =
                                com.blankj.utilcode.util.GsonUtils.fromJson(
                                    json,
                                    CommentListTypeToken().type
                                )
                            // The hot block is built only when it is non-empty. Its final row
                            // loses its separator line, and a CommentDividerModel closes the block
                            // before the normal comments.
                            if (list.isNotEmpty()) {
                                list.forEach {
                                    it.isHot = true
                                }
                                // 检查是否有点赞，有回复
                                checkVoteAndReply(tempCommentModels, list)

                                // 末尾把lineVisible关闭
                                when (val lastModel = tempCommentModels.last()) {
                                    is CommentModel -> {
                                        lastModel.lineVisible = false
                                    }

                                    is CommentVoteModel -> {
                                        lastModel.lineVisible = false
                                    }

                                    is ExpandReplyModel -> {
                                        lastModel.lineVisible = false
                                    }
                                }

                                // The divider row separates the hot comments from the normal ones
                                // that follow.
                                tempCommentModels.add(CommentDividerModel())
                            }
                        }

                        // normal
                        data["normal"]?.run {
                            val json = GsonUtils.toJson(this)
                            val list: List<CommentModel> =
                                com.blankj.utilcode.util.GsonUtils.fromJson(
                                    json,
                                    CommentListTypeToken().type
                                )
                            // Exactly 30 normal comments means another page may exist, so the page
                            // advances and paging is re-enabled. Example: on page 1, 30 rows lead
                            // to a page-2 request next time, while 29 rows stop paging.
                            if (list.size == 30) {
                                // 当前页数据不足30，认为是最后一页了
                                mCommentPage++
                                mHasMoreComment = true
                            }
                            // 检查是否有点赞，有回复
                            checkVoteAndReply(tempCommentModels, list)
                        }
                        // The value holds only this response's rows, not an accumulation of
                        // earlier pages, so observers must merge pages themselves.
                        mVideoComment.value = tempCommentModels
                    }
                })
        }
    }

    /**
     * Publishes the short-video list, or null when the body is not a ListResp. It also hides the
     * loading indicator.
     */
    fun getRecommendShort(mediaId: String?, title: String?) {
        ApiManager.service?.run {
            this.getRecommendShort(mediaId, title)?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : ResponseObserver<Any?>() {
                    override fun onSuccess(data: Any?) {
                        dismissLoading()
                        val videoResp = data as? ListResp<VideoModel>
                        mShortVideoList.value = videoResp?.list
                    }
                })
        }
    }

    /**
     * Same as getRecommendShort but for related videos, published to mRecommendVideoList.
     */
    fun getRecommendVideo(mediaId: String?) {
        ApiManager.service?.run {
            this.getRelatedVideos(mediaId)?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : ResponseObserver<Any?>() {
                    override fun onSuccess(data: Any?) {
                        dismissLoading()
                        val videoResp = data as? ListResp<VideoModel>
                        mRecommendVideoList.value = videoResp?.list
                    }
                })
        }
    }

    /**
     * Loads the next page of replies for one expand row at that row's own pageIndex. Hot rows
     * query getCommentList with the reply id, and other rows query getCommentByParentId. It
     * requires video info to be loaded because of the !! on the model.
     */
    fun getSecondComment(expandModel: ExpandReplyModel, pageSize: Int) {
        // Only one reply-page request may run at a time; this guard enforces that.
        if (mSecondCommentDisposable != null) {
            // 不重复加载，避免多次触发的问题
            return
        }
        val isHot = expandModel.isHot
        val api = ApiManager.service
        val videoPlayInfo = getMVideoInfo().value
        val commentList = if (isHot) {
            api?.getCommentList(
                videoPlayInfo!!.videoType,
                expandModel.pageIndex,
                pageSize,
                videoPlayInfo.mediaId,
                expandModel.replyID
            )
        } else {
            api?.getCommentByParentId(
                videoPlayInfo!!.videoType,
                expandModel.pageIndex,
                pageSize,
                videoPlayInfo.mediaId,
                expandModel.replyID
            )
        }
        commentList?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<Any?>() {
                override fun onFinish() {
                    mSecondCommentDisposable = null
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mSecondCommentDisposable = d
                }

                override fun onSuccess(data: Any?) {
                    data ?: run {
                        clearReplyNumber(expandModel)
                        return
                    }
                    // A null or empty map means the thread has nothing more to show.
                    data as Map<String, Any>
                    if (data.isEmpty()) {
                        clearReplyNumber(expandModel)
                        return
                    }

                    // The hot endpoint returns replies under "normal", and the parent-id endpoint
                    // returns them under "list".
                    val key = if (expandModel.isHot) "normal" else "list"
                    // 获取原始数据
                    val rawData = data[key].toString()
                    // A missing key turns into the string "null" after toString, not an empty
                    // string, so the null check is what catches an absent list.
                    if (rawData.isEmpty() || data[key] == null) {
                        // 服务器返回了空值的情况
                        clearReplyNumber(expandModel)
                        return
                    }
                    // 解析为数据列表
                    val secondCommentList = Gson().fromJson<List<CommentModel>>(
                        GsonUtils.toJson(data[key]),
                        CommentListTypeToken().type
                    )
                    if (secondCommentList.isEmpty()) {
                        clearReplyNumber(expandModel)
                        return
                    }
                    // 处理parentId
                    secondCommentList.forEach {
                        // Each fetched reply gets the thread's reply id as its parent.
                        it.parentID = expandModel.replyID
                    }
                    // 更新页码
                    expandModel.pageIndex++
                    // 二次处理replyNumber，因为由于回复不能直接删除，删除后数据并没有改变
                    // 如果请求到的数据等于replyNumber, 那么replyNumber就变成0，以移除展开项
                    // 如果请求到的数据小于replyNumber，需要减掉这部分数量
                    // 如果replyNumber小于0，就把他置为0以减掉这部分
                    // 如果请求到的数据小于pageSize，那么replyNumber也要置为0
                    expandModel.replyNumber -= secondCommentList.size
                    // Worked example: with replyNumber 12 and pageSize 10, 10 returned replies
                    // leave 2 and the expand row stays. The next page returns 2, fewer than 10, so
                    // the count drops to 0. If 15 come back against 12, the -3 is clamped to 0.
                    if (expandModel.replyNumber < 0) {
                        expandModel.replyNumber = 0
                    }
                    if (secondCommentList.size < pageSize) {
                        expandModel.replyNumber = 0
                    }
                    // 设置数据
                    mSecondComment.value = secondCommentList
                }
            })
    }

    /**
     * An empty id only refreshes the player layout. The id of the currently loaded video is a
     * no-op. Any other id saves the previous video's progress and then loads the new detail.
     */
    fun getVideoDetail(mediaId: String) {
        if (mediaId.isEmpty()) {
            mViewBinding?.videoPlayer?.refreshLayout()
            return
        }

        getMVideoInfo().value?.run {
            if (mediaId == this.mediaId) {
                // 同一视频，不刷新
                return
            }
            // 记录历史数据
            addWatchRecord()
        }

        showLoading()
        ApiManager.service?.run {
            this.getVideoDetails(mediaId)?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : ResponseObserver<Any?>() {
                    // On failure, loading is hidden and null video info is published.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        dismissLoading()
                        setVideoInfo(null)
                    }

                    // A null body only hides loading and keeps the previous video info. A non-null
                    // body is cast to VideoDetailModel and passed to setVideoInfo, which starts
                    // the dependent requests.
                    override fun onSuccess(data: Any?) {
                        data ?: run {
                            dismissLoading()
                            return
                        }
                        val videoModel = data as VideoDetailModel
                        setVideoInfo(videoModel)
                    }
                })
        }
    }

    /**
     * Sends the mediaKey in a request body built from the map. A failure publishes null, so the
     * info dialog opens with no rating.
     */
    fun getVideoRating(mediaKey: String) {
        val map = HashMap<String, String?>()
        map["mediaKey"] = mediaKey
        ApiManager.service?.run {
            this.getVideoRatingDetails(ApiManager.buildRequestBody(map))
                ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : ResponseObserver<Any?>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mVideoRating.value = null
                    }

                    override fun onSuccess(data: Any?) {
                        // A null body publishes null; any other type fails the cast.
                        val ratingModel = data as VideoRatingModel?
                        mVideoRating.value = ratingModel
                    }
                })
        }
    }

    /**
     * Returns the first four characters, for example "2021-05-03" gives "2021". Null or empty
     * gives "". A non-empty date must have at least four characters, because substring(0, 4)
     * throws otherwise.
     */
    fun getVideoYear(videoDate: String?): String {
        videoDate?.run {
            if (this.isNotEmpty()) {
                return this.substring(0, 4)
            }
        }
        return ""
    }

    /**
     * Leaves the current room, if any, and clears the key so startPlay joins the next room afresh.
     */
    fun leaveRoom() {
        if (lastRoomKey.isNotEmpty()) {
            RoomManager.leave(lastRoomKey)
            lastRoomKey = ""
        }
    }

    /**
     * Dispatches clicks from the detail layout by view id.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.buy_vip -> {
                VipActivity.start(view.context)
            }

            R.id.comment -> {
                // Both dialogs need a loaded video and a bound layout, and they assume the view's
                // context is a VideoDetailActivity. The comment dialog receives this view model.
                if (mViewBinding != null && getMVideoInfo().value != null) {
                    val fManager =
                        (view.context as VideoDetailActivity).supportFragmentManager
                    val commentFragment = CommentFragment(this)
                    commentFragment.show(
                        fManager,
                        "CommentFragment"
                    )
                }
            }

            R.id.full_screen -> {
                EventBus.getDefault().post(FullScreenEvent())
            }

            // Collecting requires login. It uses the mediaId and videoType of the current clarity,
            // and does nothing until a clarity is selected.
            R.id.video_collection -> {
                if (!UserSession.isLogin()) {
                    LoginActivity.start(view.context)
                    return
                }
                val mMediaKey = getMPlayClarity().value
                mMediaKey?.run {
                    collectVideo(mediaId, videoType)
                }
            }

            R.id.video_des_container -> {
                if (mViewBinding != null && getMVideoInfo().value != null) {
                    val fManager =
                        (view.context as VideoDetailActivity).supportFragmentManager
                    val infoFragment =
                        VideoInfoFragment(getMVideoInfo().value!!, mVideoRating.value)
                    infoFragment.show(
                        fManager,
                        "VideoInfoFragment"
                    )
                }
            }
        }
    }

    /**
     * Returns the screen to STATE_FIRST and releases the player. The episode and recommendation
     * lists are cleared in place, which changes their contents without setting a new LiveData
     * value, so observers are not notified by this step.
     */
    fun reset() {
        mCurrentState.value = STATE_FIRST
        mViewBinding?.videoPlayer?.releasePlayer()
        getMEpisodeGroupList().value?.clear()
        mRecommendVideoList.value?.clear()
        mShortVideoList.value?.clear()
    }

    /**
     * Switching to the episode already playing is ignored. Otherwise the player is released, the
     * new uniqueID is written into the current video model in place, and play info is requested
     * for it. This requires video info to be loaded.
     */
    override fun selectedEpisode(episodeModel: VideoModel) {
        if (getMVideoInfo().value != null && (getMVideoInfo().value?.uniqueID == episodeModel.uniqueID)) {
            // 已经是当前选中剧集
            return
        }
        mViewBinding?.videoPlayer?.releasePlayer()
        getMVideoInfo().value?.uniqueID = episodeModel.uniqueID
        mCurrentState.value = STATE_FIRST
        val currentModel = getMVideoInfo().value!!
        getPlayInfo(currentModel.mediaId, currentModel.uniqueID, currentModel.videoType)
    }

    /**
     * Switches the collect button's text, colour list and top drawable between the collected and
     * uncollected looks, then records the flag on the current video model.
     */
    fun setCollectState(isCollection: Boolean) {
        if (isCollection) {
            mViewBinding?.collectionTitle?.text =
                StringUtils.getString(R.string.collected)
            mViewBinding?.collectionTitle?.setTextColor(
                AppCompatResources.getColorStateList(
                    mViewBinding?.collectionTitle?.context!!,
                    R.color.search_text_color
                )
            )
            mViewBinding?.collectionTitle?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.collected_selector,
                0,
                0
            )
        } else {
            mViewBinding?.collectionTitle?.text =
                StringUtils.getString(R.string.collect)
            mViewBinding?.collectionTitle?.setTextColor(
                AppCompatResources.getColorStateList(
                    mViewBinding?.collectionTitle?.context!!,
                    R.color.filter_text_color
                )
            )
            mViewBinding?.collectionTitle?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.collect_normal_selector,
                0,
                0
            )
        }
        getMVideoInfo().value?.isCollection = isCollection
    }

    /**
     * Null clears the video info. Otherwise it resets the screen, sizes the episode grid,
     * decorates display fields and publishes the model. It then configures the player menu and
     * only after that requests related content and the rating, because getRelativeInfo reads the
     * published model.
     */
    fun setVideoInfo(videoModel: VideoDetailModel?) {
        if (videoModel == null) {
            getMVideoInfo().value = null
            return
        }
        // 重置状态
        reset()

        // 根据视频类型计算剧集列表每行数量
        horizontalNumber = if (videoModel.videoType == 1) {
            (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(120f)) / SizeUtils.dp2px(85f)
        } else {
            (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(120f)) / SizeUtils.dp2px(215f)
        }
        // Example: a 1920 px wide screen at density 2 gives (1920 - 240) / 170 = 9 columns for
        // videoType 1, plus 1 makes 10. The 215 dp width gives 1680 / 430 = 3, plus 1 makes 4.
        // This value is shared by every instance through the companion.
        horizontalNumber += 1

        // Example: date "2020-01-01" with a null lang gives "2020·".
        videoModel.otherDes = videoInfoBuilder(videoModel.date, videoModel.lang)
        // The update message gets a localized suffix, and an empty director is shown as the
        // localized unknown text.
        if (!videoModel.updateMsg.isNullOrEmpty()) {
            videoModel.updateMsg = videoModel.updateMsg + StringUtils.getString(R.string.update)
        }
        if (videoModel.director.isNullOrEmpty()) {
            videoModel.director = StringUtils.getString(R.string.unknown)
        }
        getMVideoInfo().value = videoModel
        mViewBinding?.videoPlayer?.setMenuType(videoModel.videoType)
        mViewBinding?.videoPlayer?.setMenuData(horizontalNumber)
        mViewBinding?.videoPlayer?.setMenuData(videoModel)
        // 获取其他关联内容数据
        getRelativeInfo()
        // 获取评分
        getVideoRating(videoModel.mediaKey)
    }

    /**
     * A clarity without a URL only triggers getPlayUrl and returns. With a URL, the player is
     * stopped, given a new data source and started.
     */
    fun startPlay(clarityModel: ClarityModel) {
        dismissLoading()
        val mediaUrl = clarityModel.mediaUrl
        if (mediaUrl.isNullOrEmpty()) {
            // 请求播放链接
            getPlayUrl(clarityModel)
            return
        }
        mViewBinding?.videoPlayer?.stop()
        mViewBinding?.videoPlayer?.setDataSource(
            PlayerViewHelper.createDataSource(
                clarityModel
            )
        )
        mViewBinding?.videoPlayer?.start()
        // 记录播放的清晰度
        if (UserSession.isLogin()) {
            // The last resolution and media id are saved only for logged-in users.
            AppSettings.prefs().putString("keyLastClarity", clarityModel.resolution)
            AppSettings.prefs().putString("keyLastMediaId", clarityModel.mediaId)
        }
        setCollectState(clarityModel.isCollection)
        // The room key is the formatted mediaId joined to the episode uniqueID with "_". The old
        // room is left and the new one joined only when the key changes, so replaying the same
        // episode does not rejoin.
        val roomKey =
            CountFormatter.formatKey(clarityModel.mediaId) + "_" + clarityModel.uniqueID
        if (lastRoomKey.isEmpty() || roomKey != lastRoomKey) {
            leaveRoom()
            RoomManager.join(roomKey)
            lastRoomKey = roomKey
        }
    }

    /**
     * Joins year and language with a middle dot. A missing part leaves that side empty, so both
     * missing gives just "·".
     */
    fun videoInfoBuilder(date: String?, lang: String?): String {
        return String.format(
            "%s·%s",
            getVideoYear(date),
            if (lang.isNullOrEmpty()) "" else lang
        )
    }

    /**
     * horizontalNumber starts with the narrow-tile formula and is recomputed by every setVideoInfo
     * call.
     */
    companion object {
        /**
         * 剧集列表宫格数量
         */
        var horizontalNumber: Int =
            (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(120f)) / SizeUtils.dp2px(85f) + 1

        const val SHOW_SKIP_TIME = 5L
        private const val STATE_FIRST = 1
        private const val STATE_SECOND = 2

        /**
         * Public accessors for the private state constants.
         */
        fun getStateFirst() = STATE_FIRST
        fun getStateSecond() = STATE_SECOND

        /**
         * 更新左右箭头显示状态
         *
         * @param listSize       总长度
         * @param position       选中位置
         * @param nextArrow      右箭头view
         * @param previousArrow  左箭头view
         * @param horizontalSize 宫格数量
         */
        fun updateArrowVisibility(
            listSize: Int,
            position: Int,
            nextArrow: ImageView?,
            previousArrow: ImageView?,
            horizontalSize: Int
        ) {
            // Example with horizontalSize 10 (half is 5) and 20 items: position 16 leaves 4 ≤ 5,
            // so next is shown and previous hidden. Position 3 hides next and shows previous.
            // Position 10 shows both. 10 or fewer items hide both arrows.
            if (listSize <= horizontalSize) {
                nextArrow?.visibility = View.GONE
                previousArrow?.visibility = View.GONE
            } else {
                if (listSize - position <= (horizontalSize / 2.0f).roundToInt()) {
                    nextArrow?.visibility = View.VISIBLE
                    previousArrow?.visibility = View.GONE
                } else if (position <= (horizontalSize / 2.0f).roundToInt()) {
                    nextArrow?.visibility = View.GONE
                    previousArrow?.visibility = View.VISIBLE
                } else {
                    // 中间部分
                    nextArrow?.visibility = View.VISIBLE
                    previousArrow?.visibility = View.VISIBLE
                }
            }
        }

        /**
         * 延迟滚动到选中部分
         *
         * @param showsList     剧集列表
         * @param gridView      剧集列表view
         * @param nextArrow     向右滚动箭头
         * @param previousArrow 向左滚动箭头
         * @param latestId      选中剧集id
         * @param size          剧集列表单行项目数
         */
        fun scrollToSelectedDelayed(
            showsList: List<VideoModel>,
            gridView: BaseHorizontalGridView?,
            nextArrow: ImageView?,
            previousArrow: ImageView?,
            latestId: Int,
            size: Int
        ) {
            // Runs the scroll on the main looper 50 ms later, so it can be called from any thread.
            Handler(Looper.getMainLooper()).postDelayed({
                scrollToSelected(
                    latestId,
                    gridView,
                    showsList,
                    nextArrow,
                    previousArrow,
                    size
                )
            }, 50)
        }

        /**
         * 滚动到选中位置
         *
         * @param latestId  选中剧集id
         * @param gridView  剧集列表view
         * @param showsList 剧集列表
         */
        private fun scrollToSelected(
            latestId: Int,
            gridView: BaseHorizontalGridView?,
            showsList: List<VideoModel>,
            nextArrow: ImageView?,
            previousArrow: ImageView?,
            size: Int
        ) {
            // An id of 0 selects the first item without touching the arrows. Otherwise every item
            // whose uniqueID matches is selected and the arrows are updated, so with duplicate ids
            // the last match wins.
            if (latestId == 0) {
                // 默认滚动到第一个位置
                gridView?.setSelectedPosition(0)
            } else {
                showsList.forEachIndexed { index, episodeGroupModel ->
                    if (episodeGroupModel.uniqueID == latestId) {
                        gridView?.setSelectedPosition(index)
                        updateArrowVisibility(
                            showsList.size,
                            index,
                            nextArrow,
                            previousArrow,
                            size
                        )
                    }
                }
            }
            // Every item is rebound afterwards, even when no id matched.
            gridView?.adapter?.notifyItemRangeChanged(0, showsList.size)
        }
    }
}
