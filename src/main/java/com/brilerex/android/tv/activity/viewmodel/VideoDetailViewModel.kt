/*
 * Drives the video detail screen: getVideoDetail fetches a video by media id, setVideoInfo
 * publishes it through the inherited mVideoInfo LiveData and then starts requests for play info,
 * episodes and two recommendation lists. startPlay takes a chosen clarity, restarts the player on
 * its data source and joins a socket room for that media and episode, leaving the previous room
 * first. The collection label is kept in step with server responses, and the watch position is
 * recorded before switching to another video. All view work goes through the optional
 * mViewBinding, so calls made before the binding is set change only the LiveData. The companion's
 * episode helpers and horizontalNumber are also shared with the player menu.
 */
package com.brilerex.android.tv.activity.viewmodel

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.MutableLiveData
import com.base.library.net.common.ResponseObserver
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.SocketClient
import com.brilerex.android.tv.activity.model.ClarityModel
import com.brilerex.android.tv.activity.model.VideoDetailModel
import com.brilerex.android.tv.activity.ui.LoginActivity
import com.brilerex.android.tv.activity.ui.VideoDetailActivity
import com.brilerex.android.tv.activity.ui.VipActivity
import com.brilerex.android.tv.databinding.ActivityVideoDetailBinding
import com.brilerex.android.tv.event.FullPlayerEvent
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.imp.IPlayerInterface
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.net.response.ListResp
import com.brilerex.android.tv.utils.Constants
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.utils.Keys
import com.brilerex.android.tv.utils.NormalUtil
import com.brilerex.android.tv.utils.VideoPlayUtil
import com.brilerex.android.tv.video.dialog.VideoInfoFragment
import com.brilerex.android.tv.widget.BaseHorizontalGridView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus

/**
 * Overrides selectedEpisode from IPlayerInterface so the player's episode menu can switch episodes
 * through this model.
 */
class VideoDetailViewModel : VideoBaseViewModel(), IPlayerInterface {

    /**
     * Set by the host screen; every use is a safe call, so a null binding skips the UI work
     * without failing.
     */
    var mViewBinding: ActivityVideoDetailBinding? = null

    /**
     * Reset to STATE_FIRST on each new video or episode; nothing in this class sets STATE_SECOND.
     */
    val mCurrentState = MutableLiveData<Int>()
    //推荐列表
    var mShortVideoList = MutableLiveData<MutableList<VideoModel>?>()
    var mRecommendVideoList = MutableLiveData<MutableList<VideoModel>?>()

    /**
     * Empty means no socket room is joined; otherwise it holds the "<formatted media
     * id>_<uniqueID>" key that startPlay joined.
     */
    private var lastRoomKey = ""

    companion object {
        val STATE_FIRST = 1
        val STATE_SECOND = 2

        const val SHOW_SKIP_TIME = 5L

        //横向展示剧集个数，播放器菜单也会使用，所以在这边作为全局变量
        var horizontalNumber = (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(120f)) / SizeUtils.dp2px(85f) + 1

        /**
         * 剧集展示状态检查
         */
        fun checkEpisodeShowIndex(
            showsList: List<VideoModel>,
            grid: BaseHorizontalGridView?, arrowLeft: ImageView?,
            arrowRight: ImageView?, currentUniqueId: Int, horizontalNumber: Int
        ) {
            // Runs 50 ms later on the main thread, so it can be called from any thread and acts
            // after work already queued there.
            Handler(Looper.getMainLooper()).postDelayed({
                // An id of 0 selects the first episode and leaves the arrows untouched.
                if (currentUniqueId == 0) {
                    grid?.selectedPosition = 0
                } else {
                    // The loop does not stop at a match, so if several items share the id, the
                    // last one stays selected.
                    var index = 0
                    for (item in showsList) {
                        if (item.uniqueID == currentUniqueId) {
                            grid?.selectedPosition = index
                            checkArrowsVisibility(
                                showsList.size,
                                index,
                                arrowLeft,
                                arrowRight,
                                horizontalNumber
                            )
                        }
                        index++
                    }
                }
                // Rebinds every item so each can redraw its selected or playing look.
                grid?.adapter?.notifyItemRangeChanged(0, showsList.size)
            }, 50)
        }


        /**
         * 剧集箭头展示隐藏
         */
        fun checkArrowsVisibility(
            totalSize: Int, position: Int,
            arrowLeft: ImageView?, arrowRight: ImageView?, horizontalNumber: Int
        ) {
            //不满一批剧集数量的时候，不显示左右箭头
            if (totalSize <= horizontalNumber) {
                // A list that fits in one row shows no arrows, e.g. 8 episodes with
                // horizontalNumber 9.
                arrowLeft?.visibility = View.GONE
                arrowRight?.visibility = View.GONE
            } else {
                //满一批，判断滚动方向，左右箭头状态
                val standard = (horizontalNumber / 2f).roundToInt()
                // With horizontalNumber 9, standard is round(4.5) = 5. With 20 episodes, position
                // 16 leaves 4 ≤ 5 (left arrow only), position 3 shows only the right arrow, and
                // position 10 shows both.
                if ((totalSize - position) <= standard) {
                    arrowLeft?.visibility = View.VISIBLE
                    arrowRight?.visibility = View.GONE
                } else if (position <= standard) {
                    arrowLeft?.visibility = View.GONE
                    arrowRight?.visibility = View.VISIBLE
                } else {
                    arrowLeft?.visibility = View.VISIBLE
                    arrowRight?.visibility = View.VISIBLE
                }
            }
        }
    }

    init {

        mCurrentState.value = STATE_FIRST
    }

    fun reset() {
        // The lists are cleared in place without assigning a new value, so their observers are not
        // notified by this.
        mCurrentState.value = STATE_FIRST
        mViewBinding?.videoPlayer?.clearBarrageShow()
        mEpisodeGroupList.value?.clear()
        mRecommendVideoList.value?.clear()
        mShortVideoList.value?.clear()

    }

    fun setVideoInfo(videoInfo: VideoDetailModel?) {
        if (videoInfo == null) {
            // Null publishes null and skips reset, so the old lists stay as they were.
            mVideoInfo.value = null
            return
        }
        reset()
        // Recomputed per video type: teleplay cells are 85dp wide, others 215dp. At 2 px per dp on
        // a 1920 px screen: (1920−240)/170 = 9, +1 = 10 for teleplays; (1920−240)/430 = 3, +1 = 4
        // otherwise.
        horizontalNumber = if (videoInfo.videoType == Constants.VIDEO_TELEPLAY) {
            //横向个数多一个，因为后两个其实展示一个半
            (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(120f)) / SizeUtils.dp2px(85f) + 1
        } else {
            (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(120f)) / SizeUtils.dp2px(215f) + 1
        }

        // Built as "year | lang   type"; missing parts become empty strings, but the separators
        // stay.
        videoInfo.otherDes =
            videoInfoBuilder(videoInfo.date, videoInfo.lang, videoInfo.cidMapper)

        if (!videoInfo.updateMsg.isNullOrEmpty()) {
            // Mutates the model, so passing the same object in again appends the suffix a second
            // time.
            videoInfo.updateMsg =
                "${videoInfo.updateMsg}${StringUtils.getString(R.string.update)}"
        }

        // Published before getRelativeInfo, which reads mediaId, uniqueID and videoType back from
        // mVideoInfo.
        mVideoInfo.value = videoInfo

        mViewBinding?.videoPlayer?.apply {
            setMenuType(videoInfo.videoType)
            // Two overloads: one takes the row size for the episode menu, the other the whole
            // model.
            setMenuData(horizontalNumber)
            setMenuData(videoInfo)
        }
        getRelativeInfo()
    }


    override fun selectedEpisode(episodeModel: VideoModel) {
        // Picking the episode already playing does nothing.
        if (mVideoInfo.value?.uniqueID == episodeModel.uniqueID) {
            return
        }
        mViewBinding?.videoPlayer?.clearBarrageShow()
        // The episode is switched by changing uniqueID on the shared model, then play info is
        // fetched again for it.
        mVideoInfo.value?.uniqueID = episodeModel.uniqueID
        mCurrentState.value = STATE_FIRST
        mVideoInfo.value!!.apply {
            getPlayInfo(mediaId, uniqueID, videoType)
        }
    }


    /**
     * 剧集信息变化，用于状态检测展开
     */
    fun checkGroupChange(newId: Int) {
        // Marks only the child with newId as playing and expands its group; groups are never
        // collapsed here.
        val list = mEpisodeGroupList.value
        if (list.isNullOrEmpty()) {
            return
        }
        for (group in list) {
            val childList = group.itemList
            if (!childList.isNullOrEmpty()) {
                for (child in childList) {
                    child.isPlaying = child.uniqueID == newId
                    if (child.isPlaying) {
                        group.isExpand = true
                    }
                }
            }
        }
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.full_screen -> {
                val event = FullPlayerEvent()
                EventBus.getDefault().post(event)
            }
            R.id.buy_vip -> {
                // Logged-out users go to login with VipActivity as the screen to open afterwards.
                if (!GlobalValue.isLogin()) {
                    LoginActivity.loginStartActivity(view.context, VipActivity::class.java)
                } else {
                    val intent = Intent(view.context, VipActivity::class.java)
                    view.context.startActivity(intent)
                }
            }
            R.id.video_collection -> {
                if (!GlobalValue.isLogin()) {
                    LoginActivity.loginStartActivity(view.context)
                } else {
                    // Uses the current clarity's ids; if no clarity has been loaded yet, the click
                    // does nothing.
                    mPlayClarity.value?.apply {
                        collectVideo(mediaId, videoType)
                    }
                }
            }


            R.id.video_des_container -> {
                //判断检测信息
                if (mViewBinding == null || mVideoInfo.value == null) {
                    return
                }
                // Requires the view's context to be a VideoDetailActivity; the cast throws a
                // ClassCastException for any other context.
                val manager = (view.context as VideoDetailActivity).supportFragmentManager
                val infoFragment = VideoInfoFragment(mVideoInfo.value)
                infoFragment.show(manager, "VideoInfoFragment")
            }
        }
    }


    fun getVideoDetail(mediaId: String) {
        // An empty id shows the player's failure state and makes no request.
        if (mediaId.isEmpty()) {
            mViewBinding?.videoPlayer?.showFailed()
            return
        }

        if (mVideoInfo.value != null) {
            // Reloading the video already shown is ignored.
            if (mediaId == mVideoInfo.value?.mediaId) {
                return
            }
            // Before switching to another video, the position reached in the current one is
            // recorded.
            addWatchRecord()
        }
        // Loading is dismissed by the null or error branches below, or later by getRelativeInfo's
        // paths.
        showLoading()

        RetrofitHelper.getApiService()?.videoDetail(mediaId)
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
                object : ResponseObserver<VideoDetailModel>() {
                    override fun onSuccess(data: VideoDetailModel?) {
                        // A null body keeps the previously shown video.
                        if (data == null) {
                            dismissLoading()
                            return
                        }
                        setVideoInfo(data)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        dismissLoading()
                        // Publishing null lets observers show the error state; reset is not called
                        // on this path.
                        setVideoInfo(null)
                    }
                })
    }

    /**
     * Starts up to four independent requests. Movies skip the episode list, and the first
     * recommendation response to arrive dismisses loading.
     */
    private fun getRelativeInfo() {
        val id = mVideoInfo.value?.mediaId
        if (id.isNullOrEmpty()) {
            dismissLoading()
            return
        }
        mVideoInfo.value?.apply {
            //获取播放地址
            getPlayInfo(mediaId, uniqueID, videoType)
            if (videoType != Constants.VIDEO_MOVIE) {
                getEpisodeInfo(mediaId)
            }

            //猜你喜欢
            getRecommendVideo(mediaId)

            //相关推荐
            getRecommendShort(mediaId, title)
        }

    }

    fun startPlay(clarityModel: ClarityModel) {
        dismissLoading()
        //播放地址可能为空，这时候在获取一次
        if (clarityModel.mediaUrl.isNullOrEmpty()) {
            getPlayUrl(clarityModel)
            return
        }

        // Stops the current stream before swapping the data source.
        mViewBinding?.videoPlayer?.stop()
        mViewBinding?.videoPlayer?.setDataSource(VideoPlayUtil.getDataSource(clarityModel))
        mViewBinding?.videoPlayer?.start()

        //登录时记录分辨率和上次播放视频
        if (GlobalValue.isLogin()) {
            // The last clarity and media are stored only for logged-in users.
            Keys.sp.put("keyLastClarity", clarityModel.resolution)
            Keys.sp.put("keyLastMediaId", clarityModel.mediaId)
        }

        //收藏状态
        setCollectState(clarityModel.isCollection)

        // Changing either the media or the episode changes the key, e.g. going from episode 7 to 8
        // leaves room "…_7" and joins "…_8".
        val key =
            "${NormalUtil.formatMediaId(clarityModel.mediaId)}_${clarityModel.uniqueID}"
        if (lastRoomKey.isEmpty() || key != lastRoomKey) {
            leaveRoom()
            SocketClient.joinVideoRoom(key)
            lastRoomKey = key
        }
    }

    fun leaveRoom() {
        // Safe to call repeatedly; it clears the key, so a second call sends nothing.
        if (lastRoomKey.isNotEmpty()) {
            SocketClient.leaveVideoRoom(lastRoomKey)
            lastRoomKey = ""
        }
    }

    /**
     * Updates the label's text, color and top icon, then writes the flag back onto the shown model
     * so later readers of mVideoInfo see it.
     */
    private fun setCollectState(isCollect: Boolean) {
        val textView = mViewBinding?.collectionTitle
        if (isCollect) {
            textView?.text = StringUtils.getString(R.string.collected)
            textView?.setTextColor(
                AppCompatResources.getColorStateList(
                    textView.context,
                    R.color.search_text_color
                )
            )
            textView?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.collected_selector, 0, 0
            )
        } else {
            textView?.text = StringUtils.getString(R.string.collect)
            textView?.setTextColor(
                AppCompatResources.getColorStateList(
                    textView.context,
                    R.color.filter_text_color
                )
            )
            textView?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.collect_normal_selector, 0, 0
            )
        }
        (mVideoInfo.value as? VideoDetailModel)?.isCollection = isCollect
    }

    /**
     * 短剧推荐视频
     */
    fun getRecommendShort(mediaId: String?, keyWord: String?) {
        // The video title is used as the keyword; failed requests leave the list as it was.
        RetrofitHelper.getApiService()?.getShortVideoList(mediaId, keyWord)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<VideoModel>>() {
                override fun onSuccess(data: ListResp<VideoModel>?) {
                    dismissLoading()
                    mShortVideoList.value = data?.list
                }
            })
    }

    /**
     * 猜你喜欢推荐视频
     */
    fun getRecommendVideo(mediaId: String?) {
        // A null id is sent as an empty string.
        RetrofitHelper.getApiService()
            ?.getRecommendVideoList(mediaId.orEmpty())
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<VideoModel>>() {
                override fun onSuccess(data: ListResp<VideoModel>?) {
                    dismissLoading()
                    mRecommendVideoList.value = data?.list
                }

            })
    }

    fun addWatchRecord() {
        // Nothing is recorded until a video, a clarity and the binding all exist.
        if (mVideoInfo.value == null || mPlayClarity.value == null || mViewBinding == null) {
            return
        }

        // Read into locals so the compiler can treat them as non-null for the call below.
        val videoInfo = mVideoInfo.value
        val clarityInfo = mPlayClarity.value
        if (videoInfo == null || clarityInfo == null) {
            return
        }

        val player = mViewBinding?.videoPlayer
        // A missing player records 0 for both position and duration.
        val currentTime = player?.currentPosition ?: 0L
        val totalTime = player?.duration ?: 0L
        addWatchRecord(videoInfo, clarityInfo, currentTime, totalTime)
    }

    /**
     * 添加收藏
     */
    fun collectVideo(mediaId: String, videoType: Int) {
        RetrofitHelper.getApiService()?.addCollect(mediaId, videoType)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<Map<String, Any?>>() {

                override fun onSuccess(data: Map<String, Any?>?) {
                    data ?: return
                    // The state is taken from the server's "selected" flag rather than toggled
                    // locally; a missing or non-Boolean value counts as not collected.
                    setCollectState(data["selected"] == true)
                }
            })
    }

    /**
     * 获取收藏状态
     */
    fun getCollectStatus(mediaId: String?) {
        if (mediaId.isNullOrEmpty()) {
            return
        }
        RetrofitHelper.getApiService()?.getCollectStatus(mediaId)?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<Map<String, Any?>>() {

                override fun onSuccess(data: Map<String, Any?>?) {
                    data ?: return

                    // Same rule as in collectVideo, using the "isCollection" key.
                    setCollectState(data["isCollection"] == true)
                }
            })
    }

    /**
     * 视频信息的组装
     */
    fun videoInfoBuilder(
        year: String?,
        lang: String?,
        type: String?
    ): String {
        // Null or empty language and type become empty strings, so no literal "null" appears in
        // the output.
        return String.format(
            "%s | %s   %s",
            getVideoYear(year),
            if (lang.isNullOrEmpty()) "" else lang,
            if (type.isNullOrEmpty()) "" else type
        )
    }

    fun getVideoYear(date: String?): String {
        // Null or empty input gives an empty year.
        if (date.isNullOrEmpty()) {
            return ""
        }
        // Expects any non-empty date to have at least four characters and takes them as the year.
        return date.substring(0, 4)
    }
}
