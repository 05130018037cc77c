/*
 * Holds shared constants for the video cover package: string keys for set properties, string keys
 * naming covers, string event names, and two Int codes for private events. All are const val, so
 * their values are inlined where used, and a changed value only reaches code that is rebuilt.
 */
package com.brilerex.android.tv.video.cover

/**
 * 设置属性的key
 */
object CoverKey {
    /**
     * 数据源
     */
    const val DATA_SOURCE = "data_source"
    /**
     * 错误时间
     */
    const val ERROR_TIME = "error_time"
    /**
     * 弹幕数据源
     */
    const val BARRAGE_SOURCE = "barrage_source"
    /**
     * 控制器状态
     */
    const val CONTROLLER_STATE = "controller_state"

    /**
     * 私有事件 -> 更新快进快退进度
     */
    const val PRIVATE_EVENT_UPDATE_SEEK = 8000

    /**
     * 私有事件 -> 控制器开始显示
     */
    const val PRIVATE_EVENT_CONTROLLER_SHOW = 8001

    /**
     * Cover key strings; each value is the constant's name in lowercase, and all ten are distinct,
     * so no two covers share a key.
     */
    const val KEY_COVER_CONTROLLER = "cover_controller"
    const val KEY_COVER_LOADING = "cover_loading"
    const val KEY_COVER_MENU = "cover_menu"
    const val KEY_COVER_BARRAGE = "cover_barrage"
    const val KEY_COVER_GESTURE = "cover_gesture"
    const val KEY_COVER_INFO = "cover_info"
    const val KEY_COVER_ADVERT = "cover_advert"
    const val KEY_COVER_ADVERT_INFO = "cover_advert_info"
    const val KEY_COVER_ADVERT_ERROR = "cover_advert_error"
    const val KEY_COVER_ERROR = "cover_error"

    /**
     * Event name strings, also the lowercase form of each constant name; keep new names distinct
     * from every key here.
     */
    const val EVENT_CENTER_TIP = "event_center_tip"
    const val EVENT_TOP_TIP = "event_top_tip"
    const val EVENT_BOTTOM_TIP = "event_bottom_tip"
    const val EVENT_SHOW_FAILED = "event_show_failed"
    const val EVENT_CONTROLLER_VISIBLE = "event_controller_visible"
    const val EVENT_MENU_TYPE = "event_menu_type"
    const val EVENT_SHOW_LOADING = "event_show_loading"
    const val EVENT_PLAY_TYPE = "event_play_type"
    const val EVENT_BARRAGE_SEEK = "event_barrage_seek"
    const val EVENT_BARRAGE_CLEAR = "event_barrage_clear"
    const val EVENT_SET_TITLE = "event_set_title"
    const val EVENT_SEEK = "event_seek"
    const val EVENT_PLAY_SPEED = "event_play_speed"
    const val EVENT_WINDOW_CHANGE = "event_window_change"
    const val EVENT_WINDOW_FOCUS = "event_window_focus"
    const val EVENT_KEY_EVENT = "event_key_event"

    /**
     * Pause and menu events follow the same naming rule.
     */
    const val EVENT_PAUSE_CLEAR = "event_pause_clear"
    const val EVENT_PAUSE_CLICK = "event_pause_click"
    const val EVENT_MENU_LISTENER = "event_menu_listener"
    const val EVENT_MENU_DATA = "event_menu_data"
    const val EVENT_MENU_EVENT = "event_menu_event"

    /**
     * Advert, error and barrage status events close the list.
     */
    const val EVENT_PAUSE_ADVERT = "event_pause_advert"
    const val EVENT_ADVERT_DETAIL = "event_advert_detail"
    const val EVENT_ERROR_STATUS = "event_error_status"
    const val EVENT_BARRAGE_STATUS = "event_barrage_status"
}
