/*
 * Holds shared codes: ad-jump routing values read by AdvertJump, content, page and row type codes,
 * player function ids, sort and clear modes, VIP levels and payment modes, submission contact
 * types, a cache duration and an API path.
 */
package com.brilerex.android.tv.utils

object Constants {
    /**
     * 广告跳转类型
     */
    const val JUMP_TYPE = "tv"
    /**
     * Matched by equality against the parsed type value in AdvertJump, so the JSON must carry
     * these as integers. A value of 2 opens the in-app web view.
     */
    const val JUMP_INNER_PAGE = 1
    const val JUMP_OUT_WEBKIT_PAGE = 2

    /**
     * 数据跳转类型
     */
    const val VIDEO_MOVIE = 0
    const val VIDEO_TELEPLAY = 1
    const val VIDEO_VARIETY = 2
    const val VIDEO_SHORT = 3
    /**
     * Values overlap across groups, such as 101 here and TYPE_PAGE_FILTER, so a code is only
     * meaningful within its own group.
     */
    const val VIDEO_TV = 101
    const val VIDEO_ADVERT = 99
    const val VIDEO_LIVE = 100

    /**
     * 直播超播渠道跳转类型
     */
    const val PAGE_TYPE_RECOMMEND = 0
    const val PAGE_TYPE_NORMAL = 1
    const val PAGE_TYPE_SHORT = 2
    const val PAGE_TYPE_FILTER = 3
    const val PAGE_TYPE_RELAY = 4
    const val PAGE_TYPE_LIVE = 5

    const val TYPE_PAGE_FILTER = 101
    const val TYPE_BANNER = 100
    const val TYPE_NORMAL_VIDEO = 102
    const val TYPE_PAGE_SHORT_VIDEO = 103
    const val TYPE_RELAY = 104
    const val TYPE_SHORT_VIDEO = 105
    const val TYPE_CATEGORY_FILTER = 106
    const val TYPE_LIVE_STYLE = 107
    const val TYPE_LIVE_STYLE_EPISODE = 108
    const val TYPE_PAGE_MORE = 109
    const val TYPE_MINE_HISTORY_RECORD = 201
    const val TYPE_MINE_COLLECTION = 202

    // -------播放器 功能-------
    const val FUNCTION_SHOW = 1000
    const val FUNCTION_CLARITY = 1001
    const val FUNCTION_SPEED = 1002

    // --播放器 功能--语言
    const val FUNCTION_LANGUAGE = 1003

    //播放器 功能
    const val FUNCTION_BARRAGE = 1004

    /**
     * 获取视频短视频/电视剧
     */
    const val GET_VIDEO_SHORT = 0
    const val GET_VIDEO_TELEPLAY = 1

    /**
     * 排序 number 1：倒序（最新）2：正序（最旧） 3：更新时间倒序（最新）4：更新时间正序（最旧）
     */
    const val ORDER_BY_ADD_TIME_REVERSE = 1
    const val ORDER_BY_ADD_TIME_ASCEND = 2
    const val ORDER_BY_UPDATE_TIME_REVERSE = 3
    const val ORDER_BY_UPDATE_TIME_ASCEND = 4

    /**
     * 清空方式
     */
    const val CLEAN_COLLECTION_SHORT_VIDEO = 1
    const val CLEAN_COLLECTION_TELEPLAY = 2
    const val CLEAN_VIDEO_ALL = 4

    /**
     * vip等级
     */
    const val VIP_LEVEL_1 = 1
    const val VIP_LEVEL_2 = 2
    const val VIP_LEVEL_3 = 3

    /**
     * 支付方式
     */
    const val VIP_TYPE_AROUND = 1
    const val VIP_TYPE_INNER = 2

    /**
     * 投稿机构选择的投稿类型
     */
    const val MOBIL_TYPE = 2
    const val EMAIL_TYPE = 1

    /**
     * 国家信息存储时间
     */
    const val COUNTRY_TIME = 1000 * 60 * 60 * 24 * 10

    //短剧筛选
    const val SHORT_VIDEO_FILTER = "api/List/GetSmallVideo?videoType=3"
}
