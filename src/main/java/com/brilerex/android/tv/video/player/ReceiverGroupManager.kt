package com.brilerex.android.tv.video.player

import com.blankj.utilcode.util.Utils
import com.brilerex.android.tv.video.cover.AdErrorCover
import com.brilerex.android.tv.video.cover.AdvertInfoCover
import com.brilerex.android.tv.video.cover.ControllerCover
import com.brilerex.android.tv.video.cover.DanmakuCover
import com.brilerex.android.tv.video.cover.ErrorCover
import com.brilerex.android.tv.video.cover.GestureCover
import com.brilerex.android.tv.video.cover.InfoCover
import com.brilerex.android.tv.video.cover.LiveControllerCover
import com.brilerex.android.tv.video.cover.LoadingCover
import com.brilerex.android.tv.video.cover.MenuCover
import com.brilerex.android.tv.video.cover.PauseAdCover
import com.brilerex.android.tv.video.cover.ShortControllerCover
import com.brilerex.android.tv.video.cover.ShortInfoCover
import com.brilerex.android.tv.video.cover.ShortLoadingCover
import com.brilerex.android.tv.video.cover.ShortMenuCover
import com.daltatra.android.tv.video.cover.ShortVideoCover
import com.kk.taurus.playerbase.receiver.IReceiver
import com.kk.taurus.playerbase.receiver.ReceiverGroup

object ReceiverGroupManager {

    /**
     * 获取非直播默认播放器封面、逻辑载体
     */
    fun getDefaultReceiver(): ReceiverGroup {
        val group = ReceiverGroup()
        group.addReceiver("cover_loading", LoadingCover(Utils.getApp()))
        group.addReceiver("cover_info", InfoCover(Utils.getApp()))
        group.addReceiver("cover_advert", PauseAdCover(Utils.getApp()))
        group.addReceiver("cover_controller", ControllerCover(Utils.getApp()))
        group.addReceiver("cover_barrage", DanmakuCover(Utils.getApp()))
        group.addReceiver("cover_gesture", GestureCover(Utils.getApp()))

        group.addReceiver("cover_menu", MenuCover(Utils.getApp()))
        group.addReceiver("cover_error", ErrorCover(Utils.getApp()))
        return group
    }

    fun getShortReceiver(): ReceiverGroup {
        val group = ReceiverGroup()
        group.addReceiver("cover_loading", ShortLoadingCover(Utils.getApp()))
        group.addReceiver("cover_info", ShortInfoCover(Utils.getApp()))
        group.addReceiver("cover_advert", PauseAdCover(Utils.getApp()))
        group.addReceiver("cover_controller", ShortControllerCover(Utils.getApp()))
        group.addReceiver("cover_barrage", DanmakuCover(Utils.getApp()))

        group.addReceiver("cover_gesture", GestureCover(Utils.getApp()))

        group.addReceiver("cover_menu", ShortMenuCover(Utils.getApp()))
        group.addReceiver("cover_error", ErrorCover(Utils.getApp()))
        return group
    }

    /**
     * 短视频全屏用带点赞、点踩、收藏、关注、UP主的控制条，小窗仍用默认控制条
     */
    fun setShortController(group: ReceiverGroup, isFull: Boolean) {
        val cover = group.getReceiver<IReceiver>("cover_controller")
        if (isFull && cover !is ShortVideoCover) {
            group.addReceiver("cover_controller", ShortVideoCover(Utils.getApp()))
        } else if (!isFull && cover is ShortVideoCover) {
            group.addReceiver("cover_controller", ShortControllerCover(Utils.getApp()))
        }
    }

    /**
     * 获取直播默认播放器封面、逻辑载体
     */
    fun getLiveReceiver(): ReceiverGroup {
        val group = ReceiverGroup()
        group.addReceiver("cover_loading", LoadingCover(Utils.getApp()))
        group.addReceiver("cover_info", InfoCover(Utils.getApp()))
        group.addReceiver("cover_advert", PauseAdCover(Utils.getApp()))
        group.addReceiver("cover_controller", LiveControllerCover(Utils.getApp()))
        group.addReceiver("cover_barrage", DanmakuCover(Utils.getApp()))

        group.addReceiver("cover_gesture", GestureCover(Utils.getApp()))

        group.addReceiver("cover_menu", MenuCover(Utils.getApp()))
        group.addReceiver("cover_error", ErrorCover(Utils.getApp()))
        return group
    }

    /**
     * 广告播放器
     */
    fun getAdPlayerReceiver(): ReceiverGroup {
        val group = ReceiverGroup()
        group.addReceiver("cover_loading", LoadingCover(Utils.getApp()))
        group.addReceiver("cover_advert_error", AdErrorCover(Utils.getApp()))
        group.addReceiver("cover_advert_info", AdvertInfoCover(Utils.getApp()))
        return group
    }
}
