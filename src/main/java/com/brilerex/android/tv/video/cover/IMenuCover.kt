/*
 * Builds the barrage on/off and playback speed menus from JSON assets, marks the option now in
 * effect, and turns clicks into listener callbacks. Both setters parse their asset and flag the
 * current item, then pass the list to setLocalFunction. That method binds the grid, routes clicks
 * by id and calls hide() afterwards. Implementers supply the listener and hide().
 */
package com.brilerex.android.tv.video.cover

import androidx.leanback.widget.ArrayObjectAdapter
import com.blankj.utilcode.util.GsonUtils
import com.brilerex.android.tv.adapter.ItemClickBridgeAdapter
import com.brilerex.android.tv.imp.OnPlayerSelectedListener
import com.brilerex.android.tv.presenter.ClarityPresenter
import com.brilerex.android.tv.utils.Keys
import com.brilerex.android.tv.utils.AssetTextReader
import com.brilerex.android.tv.video.model.FunctionItemModel
import com.brilerex.android.tv.widget.BaseHorizontalGridView
import com.google.gson.reflect.TypeToken

interface IMenuCover {
    var onPlayerSelectedListener: OnPlayerSelectedListener?
    var mCurrentSpeed: Float

    fun hide()

    fun setBarrageGrid(barrageGrid: BaseHorizontalGridView) {
        var barrageList = GsonUtils.fromJson<List<FunctionItemModel>>(
            AssetTextReader.readAssetText(barrageGrid.context, "player_barrage.json"),
            object : TypeToken<List<FunctionItemModel>>() {}.type
        )
        // Barrage counts as on when the preference is unset; on marks id 300, off marks id 301.
        val barrageState = Keys.sp.getBoolean("switchDanmaku", true)
        barrageList.forEach {
            if (it.id == 300 && barrageState) {
                it.isCurrent = true
            } else if (it.id == 301 && !barrageState) {
                it.isCurrent = true
            }
        }

        setLocalFunction(barrageGrid, barrageList)
    }

    fun setSpeedGird(speedGrid: BaseHorizontalGridView, currentSpeed: Float) {
        var speedList = GsonUtils.fromJson<List<FunctionItemModel>>(
            AssetTextReader.readAssetText(speedGrid.context, "player_speed.json"),
            object : TypeToken<List<FunctionItemModel>>() {}.type
        )

        // Only the first item matching the current speed is marked
        for (item in speedList) {
            // This is exact float equality, so a speed like 1.3f only matches an identical parsed
            // value; with no match nothing is marked.
            if (item.targetValue == currentSpeed) {
                item.isCurrent = true
                break
            }
        }

        setLocalFunction(speedGrid, speedList)
    }

    private fun setLocalFunction(gridView: BaseHorizontalGridView, list: List<FunctionItemModel>) {
        val clarityPresenter = ClarityPresenter()
        val adapter = ArrayObjectAdapter(clarityPresenter)
        // Inserting at index 0 of a new adapter keeps the asset order.
        adapter.addAll(0, list)
        var mGridAdapter = ItemClickBridgeAdapter(adapter)
        mGridAdapter.setOnItemClickListener { itemViewHolder, item, rowViewHolder, row ->
            val data = item as FunctionItemModel
            // ids from 300 are barrage switches, ids from 200 are play speeds
            if (data.id!! >= 300) {
                // Only id 300 reports true; 301 and any higher id report false.
                onPlayerSelectedListener?.onBarrageStateSelected(data.id != null && data.id == 300)
            } else if (data.id!! >= 200) {
                onPlayerSelectedListener?.onSpeedSelected(data.targetValue ?: 1f)
            }
            // Items with ids below 200 trigger no callback but still close the menu.
            hide()
        }
        gridView.adapter = mGridAdapter
        // There is no break, so if several items were current the last one would be selected.
        for ((index, item) in list.withIndex()) {
            if (item.isCurrent) {
                gridView.selectedPosition = index
            }
        }
    }
}
