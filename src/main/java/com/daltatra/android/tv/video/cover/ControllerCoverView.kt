/*
 * Builds the player's controller overlay from a view-binding layout and keeps it in step with
 * player events. onCreateCoverView inflates the layout and wires click handlers, and
 * onReceiverBind adds the seek bar and play/pause handlers. The overridden setters then push
 * source data, progress and times into the bound views. onValueUpdate reacts to the four keys
 * added in getEventKeys, and onPrivateEvent handles codes 8000 and 8005. Apart from returning the
 * root, every view access uses safe calls on the nullable binding, so calls made before
 * onCreateCoverView do nothing.
 */
package com.daltatra.android.tv.video.cover

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.StringUtils
import com.daltatra.android.tv.activity.model.LanguageModel
import com.daltatra.android.tv.databinding.LayoutVideoControllerBinding
import com.daltatra.android.tv.utils.TimeFormatter
import com.daltatra.android.tv.utils.UserManager
import com.kk.taurus.playerbase.entity.DataSource
import tv.ifvod.classic.R

class ControllerCoverView(context: Context) : ControllerCover(context) {
    /**
     * Null until onCreateCoverView assigns it; until then every setter below silently does
     * nothing.
     */
    private var binding: LayoutVideoControllerBinding? = null

    override fun onCreateCoverView(context: Context): View {
        binding = LayoutVideoControllerBinding.inflate(LayoutInflater.from(context))
        binding?.let {
            // The cover itself is the click listener for these five views, so their clicks reach
            // this cover's onClick.
            it.chooseGatherText.setOnClickListener(this)
            it.clarityText.setOnClickListener(this)
            it.speedText.setOnClickListener(this)
            it.language.setOnClickListener(this)
            it.barrageStatus.setOnClickListener(this)
        }
        return binding!!.root
    }

    override fun onReceiverBind() {
        super.onReceiverBind()
        binding?.seekBar?.setOnSeekBarChangeListener(this)
        binding?.playState?.setOnClickListener {
            togglePlayState(it)
        }
    }

    private fun togglePlayState(view: View) {
        // A null playerStateGetter counts as not playing, so a tap then resumes. Pausing cancels
        // any pending hideRunnable so the controls stay up; resuming calls scheduleHide.
        if (playerStateGetter?.isPlaying == true) {
            handler.removeCallbacks(hideRunnable)
            requestPause(null)
        } else {
            requestResume(null)
            scheduleHide()
        }
    }

    override fun setLocked(locked: Boolean) {
        binding?.playerLogo?.setImageResource(if (locked) R.mipmap.icon_vip_logo else R.mipmap.icon_normal_logo)
    }

    override fun setDataSource(dataSource: DataSource?) {
        setLocked(UserManager.isVip())
        dataSource?.let {
            // Video type 100 shows the playerLive view; any other type hides it.
            if (it.videoType == 100) {
                binding?.playerLive?.visibility = View.VISIBLE
            } else {
                binding?.playerLive?.visibility = View.GONE
            }
            // Only the exact strings "2K" and "4K" get an image; anything else, including null,
            // clears it.
            when (it.resolution) {
                "2K" -> binding?.playerClarity?.setImageResource(R.mipmap.icon_large_2k)
                "4K" -> binding?.playerClarity?.setImageResource(R.mipmap.icon_large_4k)
                else -> binding?.playerClarity?.setImageBitmap(null)
            }
            // The title wins; data is used only when the title is null or empty, and if both are
            // empty the previous text stays.
            if (it.title.isNullOrEmpty()) {
                if (!it.data.isNullOrEmpty()) {
                    binding?.videoTitle?.text = it.data
                }
            } else {
                binding?.videoTitle?.text = it.title
            }
        }
    }

    override fun onValueUpdate(key: String?, value: Any?) {
        super.onValueUpdate(key, value)
        when (key) {
            "event_play_type" -> if (value == 0) {
                binding?.chooseGatherText?.visibility = View.GONE
                val params = binding?.clarityText?.layoutParams as ConstraintLayout.LayoutParams?
                params?.leftMargin = 0
                binding?.clarityText?.layoutParams = params
            } else if (value == 3) {
                binding?.chooseGatherText?.text = StringUtils.getString(R.string.short_play_list)
            } else if (value == 2 || value == 1) {
                binding?.chooseGatherText?.visibility = View.VISIBLE
            }

            "event_set_title" -> if (value is String) {
                binding?.videoTitle?.text = value
                binding?.videoTitle?.visibility = View.VISIBLE
            }


            "event_menu_data" -> {
                // The language button shows only when the first element is a LanguageModel and the
                // list has two or more entries. A one-entry language list hides it, and lists of
                // other types leave it untouched.
                if (value is MutableList<*>) {
                    if (value.size > 0) {
                        if (value[0] is LanguageModel) {
                            if (value.size > 1) {
                                binding?.language?.visibility = View.VISIBLE
                            } else {
                                binding?.language?.visibility = View.GONE
                            }
                        }
                    }
                }
            }

            "event_seek" -> if (value is Float) {
                onSeekGesture(value, binding?.seekBar)
            }
        }
    }

    override fun setTitle(rate: String) {
        binding?.barrageStatus?.text = StringUtils.getString(R.string.danmaku_status, rate)
    }

    override fun updateProgress(percentage: Long, duration: Long) {
        // Scales the percentage to the duration's units: 50 with a duration of 120000 gives 0.5 ×
        // 120000 = 60000 as secondary progress.
        val loadingPosition = (percentage * 1.0f / 100) * duration
        binding?.seekBar?.setSecondaryProgress(loadingPosition.toInt())
    }

    override fun updateBufferProgress(bufferPercentage: Long, duration: Long) {
        // Max is reset to the duration on every call, so progress uses the same units; both values
        // are truncated to Int.
        binding?.seekBar?.max = duration.toInt()
        binding?.seekBar?.setProgress(bufferPercentage.toInt())
    }

    override fun showLoading() {
        // Branch order matters. A special video in full screen keeps only the title over a
        // transparent top bar, and a video that isn't ready is released. Otherwise full screen
        // shows the controls, and outside full screen nothing changes.
        if (isSpecialVideo() && isFullScreen) {
            setControllerVisibility(View.VISIBLE)
            binding?.playerTopContainer?.setBackgroundResource(R.color.transparent)
            binding?.controllerLayout?.visibility = View.GONE
            binding?.videoTitle?.visibility = View.VISIBLE
            notifyControllerState(false)
        } else if (!isCurrentVideoReady()) {
            release()
        } else if (isFullScreen) {
            binding?.playerClarity?.visibility = View.VISIBLE
            binding?.videoTitle?.visibility = View.VISIBLE
            setControllerVisibility(View.VISIBLE)
            binding?.playerTopContainer?.setBackgroundResource(R.drawable.black_gradient_top_bg)

            // The bottom controls show only while playing smoothly or paused; in any other state
            // they stay hidden, and the parent is told either way.
            if (isPlayingSmoothly() || isPaused()) {
                binding?.controllerLayout?.visibility = View.VISIBLE
                notifyControllerState(true)
            } else {
                binding?.controllerLayout?.visibility = View.GONE
                notifyControllerState(false)
            }
        }
    }

    override fun seekTo(time: Long) {
        binding?.videoTime?.text = TimeFormatter.format(time)
    }

    override fun setFullScreen(isFullScreen: Boolean) {
        if (isFullScreen) {
            // Only the play-state icon changes here: the pause icon when true, the play icon when
            // false.
            binding?.playState?.setImageResource(R.mipmap.icon_pause)
        } else {
            binding?.playState?.setImageResource(R.mipmap.icon_play)
        }
    }

    override fun isControllerVisible(): Boolean {
        return binding?.controllerLayout?.visibility == View.VISIBLE
    }

    override fun isPlaying(): Boolean {
        // Returns false for special videos and true otherwise, without consulting the player
        // state.
        return !isSpecialVideo()
    }

    override fun setPosition(position: Long) {
        binding?.progressTime?.text = TimeFormatter.format(position)
        alignTimeTip(binding?.seekBar, binding?.progressTime)
    }

    override fun getEventKeys(): Array<String> {
        // Appends the four keys handled in onValueUpdate to the parent's keys.
        return super.getEventKeys() + arrayOf("event_menu_data", "event_seek", "event_play_type", "event_set_title")
    }

    override fun release() {
        // In full screen the outer controller stays visible with the clarity image, while the
        // bottom controls and the title hide. Otherwise the whole controller is hidden. In both
        // cases the parent is told the controls are gone.
        if (isFullScreen) {
            binding?.playerTopContainer?.setBackgroundResource(R.color.transparent)
            binding?.playerClarity?.visibility = View.VISIBLE
            binding?.controllerLayout?.visibility = View.GONE
            binding?.videoTitle?.visibility = View.GONE
        } else {
            setControllerVisibility(View.GONE)
        }
        notifyControllerState(false)
    }

    override fun onPrivateEvent(eventCode: Int, bundle: Bundle?): Bundle? {
        when (eventCode) {
            8000 -> {
                // Cancels the pending hide before showLoading, then syncs progress from the
                // bundle. Bundle.getLong yields 0 for a missing key, and a null bundle skips the
                // sync.
                handler.removeCallbacks(hideRunnable)
                showLoading()
                bundle?.let {
                    syncProgress(
                        it.getLong("int_arg1"),
                        it.getLong("int_arg2")
                    )
                }
            }

            // A null bundle or a missing key sets the text to null.
            8005 ->
                binding?.clarityText?.text = bundle?.getString("clarity_name")
        }
        return null
    }
}
