/*
 * Fills three horizontal option grids for a player overlay (danmaku size, playback speed and
 * subtitle style) from bundled JSON asset lists, and handles clicks on them. Each bind method
 * parses its asset into FunctionItemModel items and flags the current one, using stored
 * preferences or the passed speed. It then calls setupGrid, which builds the adapter, wires clicks
 * and moves the selection. A click is routed by id range to store the choice in Keys.sp, notify
 * onPlayerSelectedListener and hide the overlay; the stored values are what the bind methods read
 * back next time.
 */
package com.daltatra.android.tv.video.cover

import androidx.leanback.widget.ArrayObjectAdapter
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.reflect.TypeToken
import com.brilerex.android.tv.adapter.ItemClickBridgeAdapter
import com.daltatra.android.tv.imp.PlayerListener
import com.brilerex.android.tv.presenter.ClarityPresenter
import com.brilerex.android.tv.utils.Keys
import com.brilerex.android.tv.utils.AssetTextReader
import com.brilerex.android.tv.video.model.FunctionItemModel
import com.brilerex.android.tv.widget.BaseHorizontalGridView
import tv.ifvod.classic.R

interface PlayerOverlay {
    var onPlayerSelectedListener: PlayerListener?
    fun hide()

    fun bindBarrageOptions(barrageGrid: BaseHorizontalGridView) {
        val assetText = AssetTextReader.readAssetText(barrageGrid.context, "player_barrage.json")
        val options = GsonUtils.fromJson<List<FunctionItemModel>>(assetText, object : TypeToken<List<FunctionItemModel>>() {}.type)

        val store = Keys.sp
        // The saved label is compared against each option's title, so a stored label that matches
        // no title leaves nothing marked; when nothing is stored, the small danmaku size string
        // resource is used.
        val savedLabel = store.getString("switchTitle", StringUtils.getString(R.string.small_danmaku_size))
        options.forEach { option ->
            if (option.title == savedLabel) {
                option.isCurrent = true
            }
        }

        setupGrid(barrageGrid, options)
    }

    fun bindSpeedOptions(speedGrid: BaseHorizontalGridView, currentSpeed: Float) {
        val assetText = AssetTextReader.readAssetText(speedGrid.context, "player_speed.json")
        val options: List<FunctionItemModel> = GsonUtils.fromJson(assetText, object : TypeToken<List<FunctionItemModel>>() {}.type)

        // Uses exact float equality and flags only the first match: a currentSpeed of 1.5f marks
        // an option whose targetValue is 1.5f, but none listed as 1.49.
        options.find { it.targetValue == currentSpeed }?.let { it.isCurrent = true }

        setupGrid(speedGrid, options)
    }

    fun bindStyleOptions(styleGrid: BaseHorizontalGridView) {
        val assetText = AssetTextReader.readAssetText(styleGrid.context, "player_subtitle.json")
        val options = GsonUtils.fromJson<List<FunctionItemModel>>(assetText, object : TypeToken<List<FunctionItemModel>>() {}.type)

        // Matched on des rather than title, because des is what onOptionClicked stores under this
        // key.
        val savedStyle = Keys.sp.getString("subtitleStyle", "default")
        options.forEach { option ->
            if (option.des == savedStyle) {
                option.isCurrent = true
            }
        }

        setupGrid(styleGrid, options)
    }

    private fun setupGrid(view: BaseHorizontalGridView, data: List<FunctionItemModel>) {
        val adapter = ArrayObjectAdapter(ClarityPresenter())
        adapter.addAll(0, data)
        val bridge = ItemClickBridgeAdapter(adapter).apply {
            setOnItemClickListener { _, t, _, _ -> onOptionClicked(t as FunctionItemModel) }
        }
        view.adapter = bridge

        // If several items are flagged, the last one wins, since each later match overwrites
        // selectedPosition.
        data.forEachIndexed { i, item -> if (item.isCurrent) view.selectedPosition = i }
    }

    // Item ids are grouped by range: 400+ subtitle style, 300+ danmaku size, 200+ playback speed.
    private fun onOptionClicked(item: FunctionItemModel) {
        // The highest range is tested first, so id 305 fails this check and lands in the 300
        // branch. The id must be non-null or the !! throws, and ids below 200 only hide the
        // overlay.
        if (item.id!! >= 400) {
            Keys.sp.put("subtitleStyle", item.des!!)
            onPlayerSelectedListener?.onSubtitleChanged(item.des!!)
        } else if (item.id!! >= 300) {
            item.des?.toFloat()?.let { newSpeed ->
                val settings = Keys
                settings.sp.put("switchTitle", item.title)
                settings.sp.put("danmakuScale", newSpeed)
                onPlayerSelectedListener?.setPlaybackSpeed(newSpeed)
            }
        } else if (item.id!! >= 200) {
            // An option without a targetValue falls back to normal speed, 1.0f.
            onPlayerSelectedListener?.setPlaybackSpeed(item.targetValue ?: 1.0f)
        }
        // Runs after every click, whichever branch was taken.
        hide()
    }
}
