/*
 * Builds playerbase ReceiverGroups for five playback layouts. Each group is a new instance filled
 * with new cover objects created from the application context returned by Utils.getApp(). The four
 * main groups reuse key names such as "cover_loading", "cover_controller" and "cover_menu", and
 * each layout plugs its own cover class into those keys. Because every call creates fresh covers,
 * two players built from separate calls do not share receiver instances.
 */
package playback

import com.blankj.utilcode.util.Utils
import com.daltatra.android.tv.video.cover.AdvertCover
import com.daltatra.android.tv.video.cover.AdvertPauseCover
import com.daltatra.android.tv.video.cover.ControllerCoverView
import com.daltatra.android.tv.video.cover.DanmakuCover
import com.daltatra.android.tv.video.cover.ErrorCover
import com.daltatra.android.tv.video.cover.FilteredPlayerCover
import com.daltatra.android.tv.video.cover.FixLogoCover
import com.daltatra.android.tv.video.cover.GestureCover
import com.daltatra.android.tv.video.cover.InfoCover
import com.daltatra.android.tv.video.cover.LoadingCover
import com.daltatra.android.tv.video.cover.LiveLoadingCover
import com.daltatra.android.tv.video.cover.LoginTipCover
import com.daltatra.android.tv.video.cover.MenuCover
import com.daltatra.android.tv.video.cover.PlayerErrorCover
import com.daltatra.android.tv.video.cover.ShortMenuCover
import com.daltatra.android.tv.video.cover.ShortVideoCover
import com.daltatra.android.tv.video.cover.SubtitleCover
import com.daltatra.android.tv.video.cover.TelevisionListCover
import com.daltatra.android.tv.video.cover.TvMenuCover
import com.daltatra.android.tv.video.cover.VideoLoadingCover
import com.kk.taurus.playerbase.receiver.ReceiverGroup

/** 封装 ReceiverGroup 构建逻辑，外部可根据不同播放场景调用不同方法创建 */
object ReceiverGroupFactory {

    /**
     * The full on-demand set has ten covers and is the only group that registers "cover_subtitle".
     */
    fun createFullGroup(): ReceiverGroup = ReceiverGroup().apply {
        addReceiver("cover_loading", LoadingCover(Utils.getApp()))
        addReceiver("cover_info", InfoCover(Utils.getApp()))
        addReceiver("cover_advert", AdvertPauseCover(Utils.getApp()))
        addReceiver("cover_controller", ControllerCoverView(Utils.getApp()))
        addReceiver("cover_barrage", DanmakuCover(Utils.getApp()))
        addReceiver("cover_subtitle",SubtitleCover(Utils.getApp()))
        addReceiver("cover_gesture", GestureCover(Utils.getApp()))
        addReceiver("cover_menu", MenuCover(Utils.getApp()))
        addReceiver("cover_error", PlayerErrorCover(Utils.getApp()))
        addReceiver("cover_login_tip", LoginTipCover(Utils.getApp()))
    }


    fun createLiveGroup(): ReceiverGroup = ReceiverGroup().apply {
        // Differs from the full group only by LiveLoadingCover and by having no subtitle cover,
        // which leaves nine covers.
        addReceiver("cover_loading", LiveLoadingCover(Utils.getApp()))
        addReceiver("cover_info", InfoCover(Utils.getApp()))
        addReceiver("cover_advert", AdvertPauseCover(Utils.getApp()))
        addReceiver("cover_controller", ControllerCoverView(Utils.getApp()))
        addReceiver("cover_barrage", DanmakuCover(Utils.getApp()))
        addReceiver("cover_gesture", GestureCover(Utils.getApp()))
        addReceiver("cover_menu", MenuCover(Utils.getApp()))
        addReceiver("cover_error", PlayerErrorCover(Utils.getApp()))
        addReceiver("cover_login_tip", LoginTipCover(Utils.getApp()))

    }

    fun createTvGroup(): ReceiverGroup = ReceiverGroup().apply {
        // This group keeps the full group's key names, minus the subtitle cover. It swaps in
        // VideoLoadingCover, FilteredPlayerCover, ShortVideoCover and ShortMenuCover for loading,
        // info, controller and menu.
        addReceiver("cover_loading",  VideoLoadingCover(Utils.getApp()))
        addReceiver("cover_info",  FilteredPlayerCover(Utils.getApp()))
        addReceiver("cover_advert",  AdvertPauseCover(Utils.getApp()))
        addReceiver("cover_controller", ShortVideoCover(Utils.getApp()))
        addReceiver("cover_barrage",  DanmakuCover(Utils.getApp()))
        addReceiver("cover_gesture", GestureCover(Utils.getApp()))
        addReceiver("cover_menu",  ShortMenuCover(Utils.getApp()))
        addReceiver("cover_error",  PlayerErrorCover(Utils.getApp()))
        addReceiver("cover_login_tip",  LoginTipCover(Utils.getApp()))

    }

    fun createFixedGroup(): ReceiverGroup = ReceiverGroup().apply {
        // Eight covers, with no advert, controller or gesture cover. It uses TvMenuCover and adds
        // two keys that no other group uses, "cover_fixed" and "cover_tv_group".
        addReceiver("cover_loading",  LiveLoadingCover(Utils.getApp()))
        addReceiver("cover_info",  InfoCover(Utils.getApp()))
        addReceiver("cover_barrage",  DanmakuCover(Utils.getApp()))
        addReceiver("cover_menu",  TvMenuCover(Utils.getApp()))
        addReceiver("cover_error",  PlayerErrorCover(Utils.getApp()))
        addReceiver("cover_fixed", FixLogoCover(Utils.getApp()))
        addReceiver("cover_tv_group", TelevisionListCover(Utils.getApp()))
        addReceiver("cover_login_tip", LoginTipCover(Utils.getApp()))

    }

    /**
     * Three covers, using "cover_advert_error" and "cover_advert_info" rather than the
     * "cover_error" and "cover_info" keys of the other groups.
     */
    fun createAdvertGroup(): ReceiverGroup = ReceiverGroup().apply {
        addReceiver("cover_loading",LoadingCover(Utils.getApp()))
        addReceiver("cover_advert_error",ErrorCover(Utils.getApp()))
        addReceiver("cover_advert_info", AdvertCover(Utils.getApp()))
    }
}
