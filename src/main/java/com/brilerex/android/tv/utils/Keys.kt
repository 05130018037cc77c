/*
 * Collects the name of the SPUtils preference file and the key strings the app uses to store
 * settings, cached lists and per-user values in it. Reads and writes go through sp, whose getter
 * calls SPUtils.getInstance with that file name on every access instead of holding an instance.
 */
package com.brilerex.android.tv.utils

import com.blankj.utilcode.util.SPUtils

object Keys {
    const val SP_CONFIG_NAME = "tvConfig"
    val sp: SPUtils
        get() = SPUtils.getInstance(SP_CONFIG_NAME)

    const val USER_INFO = "userInfo"
    const val SERVER_TYPE = "isReleaseServer"
    const val LAST_ACTIVE_TIME = "lastActiveTime"
    const val CURRENT_LOCATION = "currentLocation"

    /**
     * 首次启动时间
     */
    const val FIRST_LAUNCHER_TIME = "firstLauncherTime"

    /**
     * tabs 记录
     */
    const val TAB_JSON = "tabJSON"
    const val TAB_VERSION = "tabVersion"

    /**
     * 广告地区选择, 地区编号,地区名称
     */
    const val KEY_ADVERT_AREA = "keyArea"

    /**
     * 广告地区开关设置
     */
    const val KEY_ADVERT_AREA_SWITCH = "keyAdAreaSwitch"

    /**
     * 是否打开弹幕
     */
    const val KEY_SWITCH_DANAMA = "switchDanmaku"

    /**
     * 最后一次播放媒体id
     */
    const val KEY_LAST_MEDIA_ID = "keyLastMediaId"

    /**
     * 最后一次播放清晰度
     */
    const val KEY_LAST_CLARITY = "keyLastClarity"

    /**
     * 记录地区信息
     */
    const val KEY_COUNTRY_AREA_INFO = "countryAreaInfo"

    /**
     * 记录地区信息获取时间，每隔10天重新获取一次
     */
    const val KEY_COUNTRY_AREA_INFO_TIME = "saveAreaTime"

    /**
     * 默认地区
     */
    const val KEY_DEFAULT_COUNTRY_AREA_INFO = "defaultcountryAreaInfo"

    /**
     * 是否提示跳转
     */
    var KEY_BASE = USER_INFO
    /**
     * KEY_BASE is a var, but these two keys are built from it once, when the object is
     * initialised, so reassigning KEY_BASE later leaves them unchanged.
     */
    var KEY_SWITCH_JUMP_VIDEO_HEADER = KEY_BASE + "switchJumpVideoHeader"
    var KEY_VIP_DIALOG_SHOW_TIME = KEY_BASE + "keyVipDialogShowTime" // VIP弹窗显示时间记录

    /**
     * 协议详情
     */
    const val KEY_AGREEMENT_USER_AGREEMENT = "userAgreement" // 协议
    const val KEY_AGREEMENT_VIP_CLAUSE = "vipClause"
    const val KEY_AGREEMENT_VIDEO_AGREEMENT = "videoAgreement"
    const val KEY_AGREEMENT_HELP_CENTER = "helpCenter"

    /**
     * Used as a prefix only: NormalUtil appends the video type and, for a logged-in user, the user
     * id.
     */
    var KEY_CID_MAPPER_INFO = "cidMapper"
}
