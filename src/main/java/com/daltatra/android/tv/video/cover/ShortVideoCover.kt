/*
 * Draws and drives the controller overlay for short-video playback on a TV, built on the
 * PlayerBase cover model. Keyed values arrive through onValueUpdate and fill the title, publish
 * time, uploader block and the like, dislike, collect and follow buttons. Player events and timer
 * ticks drive the seek bar, the time labels and the play/pause icon, and D-pad seeks are previewed
 * on the bar before they are sent. One handler runs both the five-second auto-hide and the delayed
 * seek. videoStatus, userInfo and the attention text's tag hold the action state, and button
 * clicks are posted as ActionEvents on EventBus. onCreateCoverView must run first, because every
 * other method reaches the views through the nullable binding and does nothing until it is set.
 */
package com.daltatra.android.tv.video.cover

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.android.tv.event.ActionEvent
import com.brilerex.android.tv.event.ActionType
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.brilerex.android.tv.activity.model.ClarityModel
import com.brilerex.android.tv.activity.model.StatusActionModel
import com.brilerex.android.tv.activity.model.UserInfoModel
import com.brilerex.android.tv.activity.model.VideoStatusModel
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.utils.ImageUtil
import com.brilerex.android.tv.utils.NormalUtil
import com.brilerex.android.tv.utils.millisToFormattedDuration
import com.brilerex.android.tv.video.cover.ControllerCover
import com.daltatra.android.tv.databinding.LayoutShortVideoControllerBinding
import com.kk.taurus.playerbase.entity.DataSource
import com.kk.taurus.playerbase.event.BundlePool
import com.kk.taurus.playerbase.event.EventKey
import com.kk.taurus.playerbase.event.OnPlayerEventListener
import com.kk.taurus.playerbase.player.IPlayer
import org.greenrobot.eventbus.EventBus
import tv.ifvod.classic.R

class ShortVideoCover(context: Context) : ControllerCover(context), PlayerCoverControl, View.OnFocusChangeListener {
    /**
     * Set only in onCreateCoverView. All other access uses safe calls, so any update that arrives
     * before the view is created is silently dropped.
     */
    private var binding: LayoutShortVideoControllerBinding? = null
    private var userInfo: UserInfoModel? = null
    /**
     * Holds the last full status so that later per-action events can patch single fields. Those
     * events change nothing until an "event_set_short_status" value has been stored.
     */
    private var videoStatus: VideoStatusModel? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * True while a D-pad seek is waiting to be sent, so that onTimerUpdate does not overwrite the
     * previewed position with the player's real position.
     */
    private var tracking = false
    /**
     * Posted only by scheduleHide. If the player is not in the started state when it fires,
     * nothing happens, so a paused controller stays on screen.
     */
    private val hideRunnable = Runnable {
        // 仅在播放状态时才隐藏控制条
        if (playerState() == IPlayer.STATE_STARTED) {
            release()
        }
    }

    val isControllerVisible: Boolean
        get() = binding?.controllerLayout?.visibility == View.VISIBLE

    /**
     * Both checks count as false when binding is null, so this is false before the view exists.
     */
    val isControllerEnabled: Boolean
        get() = !isActionFocused && binding?.upperContainer?.hasFocus() == false

    override fun onCreateCoverView(context: Context): View {
        // Inflated without a parent. The cover framework attaches the returned root itself.
        binding = LayoutShortVideoControllerBinding.inflate(LayoutInflater.from(context))
        // These views route their clicks to onClick below. The play button has its own lambda
        // instead.
        binding?.chooseGatherText?.setOnClickListener(this)
        binding?.clarityText?.setOnClickListener(this)
        binding?.speedText?.setOnClickListener(this)
        binding?.language?.setOnClickListener(this)
        binding?.likeState?.setOnClickListener(this)
        binding?.unlikeState?.setOnClickListener(this)
        binding?.collectState?.setOnClickListener(this)
        binding?.attentionState?.setOnClickListener(this)
        binding?.upperContainer?.setOnClickListener(this)
        // Pausing cancels any pending hide so the controller stays up. Resuming restarts the
        // five-second hide timer.
        binding?.playState?.setOnClickListener {
            if (playerStateGetter?.isPlaying == true) {
                handler.removeCallbacks(hideRunnable)
                requestPause(null)
            } else {
                requestResume(null)
                scheduleHide()
            }
        }

        // The four action buttons report focus changes to onFocusChange, which recolours them and
        // restarts the hide timer.
        binding?.likeState?.onFocusChangeListener = this
        binding?.unlikeState?.onFocusChangeListener = this
        binding?.collectState?.onFocusChangeListener = this
        binding?.attentionState?.onFocusChangeListener = this

        return binding!!.root
    }

    override fun getFilterKeys(): Array<String> {
        // These keys are added to the base cover's keys as the group values this cover listens
        // for. Only some of them are handled in onValueUpdate below.
        return super.getFilterKeys() + arrayOf(
            "event_set_title",
            "event_seek",
            "event_set_time",
            "event_set_upper",
            "event_set_short_status",
            "event_set_short_like",
            "event_set_short_dislike",
            "event_set_short_collect",
            "event_set_short_attention",
            "event_menu_data",
            "event_key_event"
        )
    }

    override fun onValueUpdate(key: String?, value: Any?) {
        super.onValueUpdate(key, value)
        when (key) {
            "event_set_title" -> {
                if (value is String) {
                    setTitle2(value)
                }
            }
            "event_set_time" -> {
                if (value is String) {
                    binding?.updateTime?.text = value
                    binding?.updateTime?.visibility = View.VISIBLE
                }
            }
            "event_set_upper" -> {
                if (value is UserInfoModel) {
                    bindUpper(value)
                }
            }
            "event_set_short_status" -> {
                // The full status replaces the stored one. Texts are updated before colours
                // because refreshActionStates reads the tag that updateActionTexts writes on
                // attentionText.
                if (value is VideoStatusModel) {
                    videoStatus = value
                    updateActionTexts(value)
                    refreshActionStates()
                }
            }
            "event_set_short_like" -> {
                // Copies the selected flag and count into the stored status, then redraws. If no
                // status is stored yet, the event is lost and nothing is redrawn.
                if (value is StatusActionModel) {
                    videoStatus?.like = value.selected
                    videoStatus?.likeCount = value.count
                    videoStatus?.let {
                        updateActionTexts(it)
                        refreshActionStates()
                    }
                }
            }
            "event_set_short_dislike" -> {
                if (value is StatusActionModel) {
                    videoStatus?.disLike = value.selected
                    videoStatus?.disLikeCount = value.count
                    videoStatus?.let {
                        updateActionTexts(it)
                        refreshActionStates()
                    }
                }
            }
            "event_set_short_collect" -> {
                if (value is StatusActionModel) {
                    videoStatus?.isCollection = value.selected
                    videoStatus?.favoriteCount = value.count
                    videoStatus?.let {
                        updateActionTexts(it)
                        refreshActionStates()
                    }
                }
            }
            "event_set_short_attention" -> {
                if (value is StatusActionModel) {
                    // No count comes with the follow state. refreshActionStates still runs without
                    // a stored status, since it reads only the tag and userInfo.
                    videoStatus?.focusStatus = value.selected
                    videoStatus?.let {
                        updateActionTexts(it)
                    }
                    refreshActionStates()
                }
            }
            "event_menu_data" -> {
                if (value is MutableList<*>) {
                    // The clarity button is shown only for a list of two or more entries whose
                    // first entry is a ClarityModel. A one-entry list or any other list type hides
                    // it.
                    if (value.size > 1 && value[0] is ClarityModel) { //显示清晰度
                        binding?.clarityText?.visibility = View.VISIBLE
                    } else {
                        binding?.clarityText?.visibility = View.GONE
                    }
                }
            }
            "event_key_event" -> {
                // The value is compared against Int key codes. On a confirm key, the first focused
                // view in this order gets a click, which ends in onClick below.
                if (value == KeyEvent.KEYCODE_DPAD_CENTER
                    || value == KeyEvent.KEYCODE_ENTER
                ) {
                    if (binding?.upperContainer?.hasFocus() == true) {
                        binding?.upperContainer?.performClick()
                    } else if (binding?.likeState?.hasFocus() == true) {
                        binding?.likeState?.performClick()
                    } else if (binding?.unlikeState?.hasFocus() == true) {
                        binding?.unlikeState?.performClick()
                    } else if (binding?.collectState?.hasFocus() == true) {
                        binding?.collectState?.performClick()
                    } else if (binding?.attentionState?.hasFocus() == true) {
                        binding?.attentionState?.performClick()
                    }
                }
            }
        }
    }

    override fun onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow()
        // Starts every attachment in the hidden state. The seek bar is made focusable so the D-pad
        // can land on it, and the position tip is shown only while the bar holds focus.
        release()
        binding?.seekBar?.isFocusable = true
        binding?.seekBar?.isFocusableInTouchMode = true
        binding?.seekBar?.onFocusChangeListener =
            View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    binding?.progressTime?.visibility = View.VISIBLE
                } else {
                    binding?.progressTime?.visibility = View.INVISIBLE
                }
            }
    }

    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {
        release()
    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            // The base handles the event first. The new source's title and time are then shown,
            // and showLoading displays the controller if the cover is full.
            OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET -> {
                super.onPlayerEvent(eventCode, bundle)
                setDataSource(mDataSource)
                showLoading()
            }
            OnPlayerEventListener.PLAYER_EVENT_ON_RESUME -> {
                scheduleHide()
            }
            // Hides the controller. setFullScreen(true) only switches the play button to the pause
            // icon.
            OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_START -> {
                release()
                setFullScreen(true)
            }
            OnPlayerEventListener.PLAYER_EVENT_ON_STATUS_CHANGE -> {
                // The new state is read from the "int_data" extra. State 4 shows the play icon.
                // State 3 shows the pause icon and, when full, starts the hide timer. Any other
                // state changes nothing.
                val state = bundle?.getInt("int_data")
                if (state == 4) {
                    setFullScreen(false)
                } else if (state == 3) {
                    setFullScreen(true)
                    if (isFull) {
                        scheduleHide()
                    }
                }
            }
            OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE, OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO, OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE -> {
                // All three events bring the controller up. Completion then hides it again, and
                // only a seek shows the pause icon.
                showLoading()
                if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE) {
                    release()
                }
                setFullScreen(eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO)
            }
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Shared by the four action buttons. Any focus change redraws their texts and tints, and
        // it also delays the auto-hide.
        videoStatus?.let {
            updateActionTexts(it)
        }
        refreshActionStates()
        scheduleHide()
    }

    fun isUpperNameEmpty(): Boolean {
        // Also true when binding is null, because a null text counts as empty.
        return binding?.upperName?.text.isNullOrEmpty()
    }

    val isActionFocused: Boolean
        get() = binding?.likeState?.hasFocus() == true || binding?.collectState?.hasFocus() == true || binding?.unlikeState?.hasFocus() == true || binding?.attentionState?.hasFocus() == true

    private fun bindUpper(upper: UserInfoModel) {
        userInfo = upper
        binding?.upperLogo?.let {
            ImageUtil.loadCircleImage(context, upper.avatar, it)
        }
        binding?.upperName?.text = upper.nickName
        binding?.upperFans?.text = StringUtils.getString(R.string.upper_fans, NormalUtil.formatPlayCount(upper.fansCount))
        val stringId: Int
        // The black-list label takes priority. Otherwise the label follows the tag left by
        // updateActionTexts, so before any status has arrived the tag is null and the plain follow
        // label is used.
        if (userInfo?.isBlackList == true) {
            stringId = R.string.in_black_list
        } else if (binding?.attentionText?.tag == true) {
            stringId = R.string.has_attention
        } else {
            stringId = R.string.attention
        }
        binding?.attentionText?.setText(stringId)
        if (upper.isBlackList == true) {
            binding?.attentionState?.setBackgroundResource(R.drawable.black_user_selector)
        } else {
            binding?.attentionState?.setBackgroundResource(R.drawable.button_transparent_50_stroke_selector)
        }
    }


    override fun setLocked(locked: Boolean) {
        binding?.playerLogo?.setImageResource(if (locked) R.mipmap.icon_vip_logo else R.mipmap.icon_normal_logo)
    }

    override fun setDataSource(source: DataSource?) {
        // The logo follows the VIP flag. The title and time fall back to empty text when the
        // source or its fields are null.
        setLocked(GlobalValue.isVipUser())
        binding?.shortTitle?.text = source?.title ?: ""
        binding?.updateTime?.text = source?.publishTime ?: ""
    }

    override fun setTitle(selectValue: String) {
        // Writes the formatted danmaku status string into barrageStatus. The short title itself is
        // written by setTitle2 and setDataSource.
        binding?.barrageStatus?.text = StringUtils.getString(R.string.danmaku_status, selectValue)
    }

    override fun updateProgress(percent: Long, duration: Long) {
        // Converts the buffered percentage into the seek bar's units. For example, 40 percent of
        // 60000 gives a secondary progress of 24000.
        val secondProgress = percent * 1f / 100 * duration
        binding?.seekBar?.secondaryProgress = secondProgress.toInt()
    }

    override fun showLoading() {
        // Outside full mode, or for live content, the cover is hidden instead. Otherwise the top
        // and bottom bars are shown and the seek bar takes focus.
        if (!isFull || isLive) {
            release()
            return
        }
        binding?.playerTopContainer?.visibility = View.VISIBLE
        binding?.playerTopContainer?.setBackgroundResource(R.drawable.black_gradient_top_bg)
        binding?.bottomControl?.visibility = View.VISIBLE
        setCoverVisibility(View.VISIBLE)
        setTimeViewsVisibility(View.VISIBLE)
        binding?.seekBar?.requestFocus()
        // The centre controls appear only while the player is started or paused. The controller
        // state that is sent matches whether they are shown.
        if (playerState() == IPlayer.STATE_STARTED || playerState() == IPlayer.STATE_PAUSED) {
            binding?.controllerLayout?.visibility = View.VISIBLE
            sendControllerState(true)
        } else {
            binding?.controllerLayout?.visibility = View.GONE
            sendControllerState(false)
        }
    }

    override fun seekTo(position: Long) {
        // Writes a formatted duration into videoTime. onTimerUpdate passes the total duration
        // here, not a seek target.
        binding?.videoTime?.text = position.millisToFormattedDuration()
    }

    override fun setFullScreen(fullScreen: Boolean) {
        // Changes only the play button icon: true shows the pause icon and false shows the play
        // icon.
        if (fullScreen) {
            binding?.playState?.setImageResource(R.mipmap.icon_pause)
        } else {
            binding?.playState?.setImageResource(R.mipmap.icon_play)
        }
    }

    override fun updateBufferProgress(progress: Long, max: Long) {
        // Sets the main progress of the seek bar. onTimerUpdate passes the current position and
        // duration here, both truncated to Int.
        binding?.seekBar?.max = max.toInt()
        binding?.seekBar?.progress = progress.toInt()
    }

    override fun release() {
        // In full mode only the controls are removed and the top bar stays with a transparent
        // background. Otherwise the whole cover is hidden. Both paths report the controller as
        // hidden.
        if (isFull) {
            binding?.playerTopContainer?.setBackgroundResource(R.color.transparent)
            binding?.playerTopContainer?.visibility = View.VISIBLE
            binding?.controllerLayout?.visibility = View.GONE
            binding?.bottomControl?.visibility = View.GONE
            setTimeViewsVisibility(View.GONE)
        } else {
            setCoverVisibility(View.GONE)
        }
        sendControllerState(false)
    }

    // 播放器是否接收按键（控制条隐藏，或焦点在进度条上）；为假时按键交给控制条上的按钮
    fun isPlayerKeyEnabled(): Boolean {
        // The player receives keys while the controller is hidden, or while it is shown with the
        // seek bar focused. For example, a visible controller with focus on the like button
        // returns false.
        if (isControllerVisible && binding?.seekBar?.isFocused == true) {
            return true
        }
        return !isControllerVisible
    }

    private fun setTimeViewsVisibility(visibility: Int) {
        binding?.shortTitle?.visibility = visibility
        binding?.updateTime?.visibility = visibility
    }

    override fun setPosition(position: Long) {
        binding?.progressTime?.text = position.millisToFormattedDuration()
        // After the text changes, the tip is moved to follow the seek bar thumb.
        alignTimeTip(binding?.seekBar, binding?.progressTime)
    }

    private fun setTitle2(title: String) {
        binding?.shortTitle?.text = title
        binding?.shortTitle?.visibility = View.VISIBLE
    }

    @Synchronized
    private fun refreshActionStates() {
        // The tag holds focusStatus as written by updateActionTexts. A missing or non-Boolean tag
        // counts as not followed.
        val hasAttention = (binding?.attentionText?.tag as? Boolean) == true
        // A black-listed uploader gets a fixed colour on the follow text, whatever its focus or
        // follow state.
        if (userInfo?.isBlackList == true) {
            binding?.attentionText?.setTextColor(ColorUtils.getColor(R.color.black_80))
        } else {
            applyActionTint(binding?.attentionState?.hasFocus() == true, hasAttention, binding?.attentionText)
        }

        val isLikeCollect = videoStatus?.like == true
        // Each action sets its icon from its selected state, then its text colour from focus and
        // selection.
        binding?.likeText?.setCompoundDrawablesWithIntrinsicBounds(
            if (isLikeCollect) R.drawable.like_selected_selector else R.drawable.like_unselected_selector,
            0,
            0,
            0
        )
        applyActionTint(binding?.likeState?.hasFocus() == true, isLikeCollect, binding?.likeText)

        val isLikeDislike = videoStatus?.disLike == true
        binding?.unlikeText?.setCompoundDrawablesWithIntrinsicBounds(
            if (isLikeDislike) R.drawable.unlike_selected_large_selector else R.drawable.unlike_unselected_large_selector,
            0,
            0,
            0
        )
        applyActionTint(binding?.unlikeState?.hasFocus() == true, isLikeDislike, binding?.unlikeText)

        val isCollection = videoStatus?.isCollection == true
        binding?.collectText?.setCompoundDrawablesWithIntrinsicBounds(
            if (isCollection) R.drawable.collect_selected_selector else R.drawable.collect_unselected_selector,
            0,
            0,
            0
        )
        applyActionTint(binding?.collectState?.hasFocus() == true, isCollection, binding?.collectText)
    }

    private fun applyActionTint(hasFocus: Boolean, isSelected: Boolean, textView: TextView?) {
        // Focus takes priority over selection. A focused, selected button is coloured black_80,
        // while an unfocused, selected one is coloured blue_00C0FF.
        when {
            hasFocus -> textView?.setTextColor(ColorUtils.getColor(R.color.black_80))
            isSelected -> textView?.setTextColor(ColorUtils.getColor(R.color.blue_00C0FF))
            else -> textView?.setTextColor(ColorUtils.getColor(R.color.white_40))
        }
    }

    private fun updateActionTexts(source: VideoStatusModel) {
        // Same priority as in bindUpper. The tag stored here is what refreshActionStates and
        // bindUpper later read.
        val attentionRes = if (userInfo?.isBlackList == true) {
            R.string.in_black_list
        } else if (source.focusStatus == true) {
            R.string.has_attention
        } else {
            R.string.attention
        }
        binding?.attentionText?.setText(attentionRes)
        binding?.attentionText?.tag = source.focusStatus
        // Null counts become 0, so those buttons show their default label instead of a number.
        setCountOrDefault(binding?.collectText, source.favoriteCount ?: 0, R.string.collect)
        setCountOrDefault(binding?.likeText, source.likeCount ?: 0, R.string.like)
        setCountOrDefault(binding?.unlikeText, source.disLikeCount ?: 0, R.string.unlike)
    }

    private fun scheduleHide() {
        // Removing the pending runnable first keeps at most one hide queued, and the five seconds
        // restart from this call.
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, 5000L)
    }

    // ControllerCover 的显示/隐藏（控制条事件、窗口切换、播放失败）
    override fun setControllerVisible(visible: Int) {
        if (visible == View.VISIBLE) showLoading() else release()
    }

    override fun onTimerUpdate(curr: Long, duration: Long, bufferPercentage: Long) {
        // While a D-pad seek is pending, every tick is ignored so the preview position stays on
        // the bar.
        if (tracking) return
        updateBufferProgress(curr, duration)
        updateProgress(bufferPercentage, duration)
        setPosition(curr)
        seekTo(duration)
    }

    // 左右键快进快退
    override fun seekProgress(percent: Float) {
        // percent is a fraction of the bar's max and is added to the current bar position. For
        // example, progress 30000, max 120000 and percent 0.05 give 36000, clamped to the range 0
        // to max.
        val seekBar = binding?.seekBar ?: return
        if (isLive) return
        // The controller is shown first. The new position is drawn at once, before the seek is
        // sent.
        showLoading()
        val progress = (seekBar.progress + seekBar.max * percent).toInt().coerceIn(0, seekBar.max)
        tracking = true
        seekBar.progress = progress
        setPosition(progress.toLong())
        // Clears every pending post on this handler, including the hide and any earlier seek.
        // Presses within 500 ms therefore add up on the bar and result in one seek to the final
        // position.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            // The seek is sent as INT_DATA in a pooled bundle. Afterwards tracking ends and the
            // hide timer restarts.
            requestSeek(BundlePool.obtain().apply { putInt(EventKey.INT_DATA, progress) })
            tracking = false
            scheduleHide()
        }, 500L)
    }

    private fun alignTimeTip(seekBar: SeekBar?, timeTip: TextView?) {
        // If the thumb bounds or constraint layout params are not available, the tip stays where
        // it is.
        val bounds = seekBar?.thumb?.bounds ?: return
        val params = timeTip?.layoutParams as? ConstraintLayout.LayoutParams ?: return
        // Offsets the tip from the thumb's left edge by 9 dp, minus half the tip's width from its
        // last measurement.
        params.leftMargin = (bounds.left + SizeUtils.dp2px(9f) - timeTip.measuredWidth / 2f).toInt()
        timeTip.layoutParams = params
    }

    private fun setCountOrDefault(view: TextView?, count: Int, defaultText: Int) {
        // Only positive counts are shown as numbers. Zero or less shows the default label.
        if (count > 0) view?.text = NormalUtil.formatPlayCount(count)
        else view?.setText(defaultText)
    }

    //点击事件
    override fun onClick(view: View?) {
        // The uploader and the four action buttons post their ActionType on EventBus. Other
        // clicked views, such as clarity, speed, language and episode choice, go to the base
        // cover.
        when (view?.id) {
            R.id.upper_container -> {
                EventBus.getDefault().post(ActionEvent(ActionType.UPPER))
            }

            R.id.like_state -> {
                EventBus.getDefault().post(ActionEvent(ActionType.LIKE))
            }

            R.id.unlike_state -> {
                EventBus.getDefault().post(ActionEvent(ActionType.DISLIKE))
            }

            R.id.collect_state -> {
                EventBus.getDefault().post(ActionEvent(ActionType.COLLECT))
            }

            R.id.attention_state -> {
                EventBus.getDefault().post(ActionEvent(ActionType.ATTENTION))
            }

            else -> {
                super.onClick(view)
            }
        }
    }
}
