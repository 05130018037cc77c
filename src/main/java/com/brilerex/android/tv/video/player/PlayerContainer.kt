/*
 * A FrameLayout that routes remote-control keys and focus changes to one of three shared players,
 * picked by mPlayerType. The player is looked up again on every access, so changing mPlayerType
 * sends all later calls to another instance. In full screen, key-downs pass through checkMenu and
 * then playerControl. Center or enter releases with the menu hidden go to clickCenter. That method
 * toggles playback or opens advert details in full screen, and otherwise posts a FullPlayerEvent.
 * isFull, isMenuShow and isPlaying hold no state of their own and always read the current player.
 */
package com.brilerex.android.tv.video.player

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.FrameLayout

import com.brilerex.android.tv.activity.ui.LoginActivity
import com.brilerex.android.tv.activity.ui.VipActivity
import com.brilerex.android.tv.event.FullPlayerEvent
import com.brilerex.android.tv.utils.GlobalValue

import org.greenrobot.eventbus.EventBus

class PlayerContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Picks which shared player receives every call; short video by default.
     */
    var mPlayerType = PlayerType.TYPE_SHORT

    /**
     * Nothing is cached here; any type other than short or advert resolves to the live player.
     */
    private val mPlayer: SharePlayer?
        get() {
            return when (mPlayerType) {
                PlayerType.TYPE_SHORT -> {
                    SharePlayer.get()
                }
                PlayerType.TYPE_ADVERT -> {
                    SharePlayer.getAdvert()
                }
                else -> {
                    SharePlayer.getLive()
                }
            }
        }

    /**
     * Focus changes reach the player only outside full screen.
     */
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        if (!isFull){
            mPlayer?.onFocusChanged(gainFocus)
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // When the cover reports player keys disabled in full screen, all player handling is
        // skipped; a null player or cover falls through to the checks below.
        if (isFull && mPlayer?.getShortVideoCover()?.isPlayerKeyEnabled() == false) {
            return super.dispatchKeyEvent(event)
        }
        if (event.action == KeyEvent.ACTION_DOWN && isFull) {
            if (mPlayerType == PlayerType.TYPE_LIVE &&
                (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                        || event.keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                // Only a long press of center or enter, on live with the pause advert shown,
                // clicks the advert; short presses go on to checkMenu.
                if (event.isLongPress && mPlayer?.isShowPauseAdvert() == true) {
                    mPlayer?.clickPauseAdvert()
                    return true
                }
            }
            return checkMenu(event)
        } else if (!isMenuShow && event.action == KeyEvent.ACTION_UP &&
            (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                    || event.keyCode == KeyEvent.KEYCODE_ENTER)
        ) {
            // Works both in and out of full screen; a release flagged as a long press is not
            // treated as a click and reaches the default dispatch.
            if (!event.isLongPress) {
                clickCenter()
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }


    /**
     * With the menu open, up and down go to the player, back hides the menu and other keys get
     * default dispatch. With it closed, down or menu opens it, right on an advert opens the VIP
     * flow and back on live clears a pause advert. Keys not consumed reach playerControl.
     */
    private fun checkMenu(event: KeyEvent): Boolean {
        if (isMenuShow) {
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP ||
                event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN
            ) {
                mPlayer?.sendKeyEvent(event.keyCode)
                return true
            } else if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                mPlayer?.hideMenu()
                return true
            }
            return super.dispatchKeyEvent(event)
        } else {
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // For short video, down opens the menu only while the controller is showing; other
                // types open it always.
                if (mPlayerType != PlayerType.TYPE_SHORT || mPlayer?.isControllerShow() != false) {
                    mPlayer?.showMenu()
                    return true
                }
            } else if (event.keyCode == KeyEvent.KEYCODE_MENU) {
                if (!isMenuShow) {
                    mPlayer?.showMenu()
                    return true
                }
            } else {
                if (mPlayerType == PlayerType.TYPE_ADVERT && event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // Logged-in users go straight to VipActivity; others are sent to login with
                    // VipActivity passed as the class argument.
                    if (GlobalValue.isLogin()) {
                        VipActivity.vipStartActivity(context)
                    } else {
                        LoginActivity.loginStartActivity(
                            context,
                            VipActivity::class.java
                        )
                    }
                    return true
                } else if (mPlayerType == PlayerType.TYPE_LIVE && event.keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mPlayer?.isShowPauseAdvert() == true) {
                        mPlayer?.clearPauseAdvert()
                        return true
                    }
                    // Back on live without a pause advert runs default dispatch, then falls to
                    // playerControl, which returns false for back.
                    super.dispatchKeyEvent(event)
                }
            }
        }
        return playerControl(event)
    }


    /**
     * Left and right call seekProgress with -0.01f and 0.01f, but only in full screen and playback
     * state; every other case returns false.
     */
    private fun playerControl(event: KeyEvent): Boolean {
        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (isSeekEnable) {
                    mPlayer?.seekProgress(-0.01f)
                    return true
                }
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (isSeekEnable) {
                    mPlayer?.seekProgress(0.01f)
                    return true
                }
            }
        }
        return false
    }

    private fun clickCenter() {
        if (isFull) {
            when (mPlayerType) {
                PlayerType.TYPE_SHORT -> {
                    togglePlay()
                }
                PlayerType.TYPE_ADVERT -> {
                    mPlayer?.showAdDetail()
                }
                PlayerType.TYPE_LIVE -> {
                    // A live stream ignores the center press; only non-live content under the live
                    // type toggles playback.
                    if (mPlayer?.isLive() == true) {
                        return
                    }
                    togglePlay()
                }
            }
        } else {
            // Outside full screen, a center press posts FullPlayerEvent(false) to the default
            // EventBus for its subscribers.
            EventBus.getDefault().post(FullPlayerEvent(false))
        }
    }

    private fun togglePlay() {
        if (isPlaying) {
            pause()
        } else {
            start()
        }
    }

    private val isSeekEnable: Boolean
        get() = mPlayer?.isFull() == true && isNormalEnable

    val isMenuShow: Boolean
        get() = mPlayer?.isMenuShow() == true

    private val isNormalEnable: Boolean
        get() = mPlayer?.isInPlaybackState() == true

    val isFull : Boolean
        get() = mPlayer?.isFull() == true

    val isPlaying : Boolean
        get() = mPlayer?.isPlaying() == true

    /**
     * Resumes when the player is in playback state, otherwise calls rePlay.
     */
    private fun start() {
        if (isNormalEnable) {
            mPlayer?.resume()
        } else {
            mPlayer?.rePlay()
        }
    }

    /**
     * A pause outside playback state is ignored.
     */
    private fun pause() {
        if (isNormalEnable) {
            mPlayer?.pause()
        }
    }

}
