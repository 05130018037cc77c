/*
 * Plays adverts in a VideoPlayer subclass that uses the advert receiver group on a black
 * background. setUp stores the error time in the group values and builds a DataSource from the
 * advert's local cache path or its show URL, tagged with the advert. It then starts playback 500
 * ms later. Remote keys behave differently when isFull() is true. In that state, centre and enter
 * open the advert detail on key-up, right opens the VIP screen, left is swallowed, and back posts
 * FullPlayerEvent(false). While the "cover_advert_info" cover reports an error, start and pause
 * write "event_error_status" into the group values instead of driving playback.
 */
package com.brilerex.android.tv.video.advert

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.KeyEvent
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.AdvertModel
import com.brilerex.android.tv.activity.ui.LoginActivity
import com.brilerex.android.tv.activity.ui.VipActivity
import com.brilerex.android.tv.event.FullPlayerEvent
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.utils.NormalUtil
import com.brilerex.android.tv.video.cover.AdvertInfoCover
import com.brilerex.android.tv.video.player.ReceiverGroupManager
import com.brilerex.android.tv.video.player.VideoPlayer
import com.kk.taurus.playerbase.entity.DataSource
import org.greenrobot.eventbus.EventBus

class AdVideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : VideoPlayer(context, attrs) {

    init {
        // Every other method reads covers and group values through this receiver group, so it must
        // be set before setUp or key handling runs.
        receiverGroup = ReceiverGroupManager.getAdPlayerReceiver()
        setBackgroundResource(R.color.black)
        setRenderType(0)
    }


    override fun getPlanId(): Int {
        return 100
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        when (event.action) {
            KeyEvent.ACTION_DOWN -> {
                when (event.keyCode) {
                    // In full state the key-down is consumed so that the key-up branch below can
                    // treat the press as an advert-detail request.
                    KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                        //全屏拦截播放按钮点击
                        if (isFull()) {
                            return true
                        }

                        return super.dispatchKeyEvent(event)
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        // buyVip returns true only in full state, so outside it right-presses
                        // reach the parent as usual.
                        if (buyVip()) {
                            return true
                        }
                        return super.dispatchKeyEvent(event)
                    }

                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        if (isFull()) {
                            return true
                        }
                        return super.dispatchKeyEvent(event)
                    }

                    KeyEvent.KEYCODE_BACK -> {
                        if (isFull()) {
                            // Back in full state is consumed after posting FullPlayerEvent(false)
                            // on the default EventBus, and it does not reach the parent.
                            EventBus.getDefault().post(FullPlayerEvent(false))
                            return true
                        }

                        return super.dispatchKeyEvent(event)
                    }
                }
            }

            KeyEvent.ACTION_UP -> {
                if (isFull()) {
                    if (event.action == KeyEvent.ACTION_UP) {
                        //非长按
                        if (!event.isLongPress && (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                            showAdDetail()
                            return true
                        }
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Sets the detail flag in the group values for listening receivers to act on, and does nothing
     * while the error cover is shown.
     */
    private fun showAdDetail() {
        if (isErrorShow()) {
            return
        }

        receiverGroup.groupValue.putBoolean("event_advert_detail", true)
    }

    fun setUp(advertModel: AdvertModel?, errorTime: Int) {
        // This is stored before the data source is set, so receivers can read it when the new
        // source arrives.
        receiverGroup.groupValue.putInt("error_time", errorTime)
        val dataSource = DataSource(
            NormalUtil.urlEncode(
                if (advertModel?.localCachePath?.isNotEmpty() == true) {
                    advertModel?.localCachePath
                } else {
                    advertModel?.showURL
                }
            )
        )
        // The tag lets receivers get the AdvertModel back from the data source.
        dataSource.tag = advertModel
        setDataSource(dataSource)
        postDelayed({
            start()
        }, 500L)
    }

    /**
     * An error display counts as playback, so callers treat the player as active while the error
     * cover is up.
     */
    override fun isInPlaybackState(): Boolean {
        return super.isInPlaybackState() || isErrorShow()
    }

    fun isErrorShow(): Boolean {
        val cover = receiverGroup.getReceiver("cover_advert_info") as AdvertInfoCover?
        return cover != null && cover.isErrorShow
    }

    override fun start() {
        // Instead of starting the media, this signals the error cover with true, and pause below
        // signals it with false.
        if (isErrorShow()) {
            receiverGroup.groupValue.putBoolean("event_error_status", true)
        } else {
            super.start()
        }
    }

    override fun pause() {
        if (isErrorShow()) {
            receiverGroup.groupValue.putBoolean("event_error_status", false)
        } else {
            super.pause()
        }
    }

    /**
     * Logged-out users go through login first, with VipActivity as the target screen afterwards.
     */
    private fun buyVip(): Boolean {
        if (isFull()) {
            if (GlobalValue.isLogin()) {
                context.startActivity(Intent(context, VipActivity::class.java))
            } else {
                LoginActivity.loginStartActivity(context, VipActivity::class.java)
            }
            return true
        }
        return false
    }

}
