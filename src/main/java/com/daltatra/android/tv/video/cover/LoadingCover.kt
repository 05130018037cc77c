/*
 * Shows or hides a loading view by writing the shared group value event_show_loading rather than
 * setting visibility directly. Player and error events set that flag. onValueUpdate, subscribed
 * through getEventKeys, turns flag changes and the failure and title events into visibility, so
 * covers that share the group see the same loading state.
 */
package com.daltatra.android.tv.video.cover

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.daltatra.android.tv.databinding.LayoutVideoLoadingBinding
import com.kk.taurus.playerbase.entity.DataSource

/**
 * 加载动画层
 */
open class LoadingCover(context: Context) : VideoCoverBase(context) {
    /**
     * Null until onCreateCoverView runs; subclasses reach it through getLoadingBinding.
     */
    private var loadingBinding: LayoutVideoLoadingBinding? = null

    override fun getCoverLevel(): Int {
        return levelMedium(1)
    }

    override fun onCreateCoverView(context: Context): View? {
        loadingBinding = LayoutVideoLoadingBinding.inflate(LayoutInflater.from(context))
        return loadingBinding?.root
    }

    protected fun getLoadingBinding(): LayoutVideoLoadingBinding? {
        return loadingBinding
    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            // 显示加载动画
            -99050,
            -99013,
            -99010 -> {
                setLoadingState(true)
            }
            // 隐藏加载动画
            -99023,
            -99018,
            -99016,
            -99011,
            -99007,
            -99005 -> {
                setLoadingState(false)
            }
            // 保存数据源并显示加载动画
            -99001 -> {
                // A null bundle throws here. The data source is stored under data_source before
                // loading is shown.
                val dataSource = bundle!!.getSerializable("serializable_data") as DataSource?
                groupValue.putObject("data_source", dataSource)
                setLoadingState(true)
            }
        }
    }

    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {
        // For special videos, loading stays in its current state on error.
        if (!isSpecialVideo()) {
            setLoadingState(false)
        }
    }

    protected fun setLoadingState(state: Boolean) {
        // Only writes the group value; visibility changes later, when onValueUpdate receives this
        // key.
        groupValue.putBoolean("event_show_loading", state)
    }

    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {}

    override fun onValueUpdate(key: String?, value: Any?) {
        super.onValueUpdate(key, value)
        when (key) {
            "event_show_loading" -> {
                // Values that are not Boolean are ignored.
                if (value is Boolean) {
                    setLoadingVisible(value)
                }
            }
            "event_show_failed" -> setLoadingVisible(false)
            "event_set_title" -> {
                // Setting a title shows loading unless the video is special, while a failure
                // always hides it.
                if (!isSpecialVideo()) {
                    setLoadingVisible(true)
                }
            }
        }
    }

    /**
     * Subclasses can override this to change how loading is displayed; by default true maps to
     * VISIBLE and false to GONE.
     */
    open fun setLoadingVisible(visible: Boolean) {
        setCoverVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * The keys this cover asks to receive in onValueUpdate.
     */
    override fun getEventKeys(): Array<String> {
        return arrayOf("event_show_loading", "event_show_failed", "event_set_title")
    }
}
