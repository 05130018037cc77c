/*
 * Registers two RowItemPresenter setups at construction, one for SearchDramaSeriesModel and one
 * for SearchShortVideoModel. Each has image and item layouts computed by VideoListStyleUtil from
 * the same available width.
 */
package com.brilerex.android.tv.presenter.selector

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.android.tv.fragment.model.SearchDramaSeriesModel
import com.brilerex.android.tv.fragment.model.SearchShortVideoModel
import com.brilerex.android.tv.presenter.RowItemPresenter
import com.brilerex.android.tv.utils.VideoListStyleUtil

class SearchPresenterSelector : BasePresenterSelector() {
    init {
        val widthDP = SizeUtils.dp2px(60f)
        // The width is 47% of the app screen width minus 60dp. For example, a 1920 px screen at
        // density 1.5 gives 1920 − 1017.6 − 90 = 812.4, which is truncated to 812.
        val width = ScreenUtils.getAppScreenWidth() - ScreenUtils.getAppScreenWidth() * 0.53f - widthDP
        val normalImageLayout = VideoListStyleUtil.computeItemImageLayout(15, 60, 2f, 15, 3f / 4f, width.toInt())
        val normalItemLayout = VideoListStyleUtil.computeItemLayout(15, 60, 2f, 15, 0.6f, width.toInt())
        addClassPresenter(SearchDramaSeriesModel::class.java, RowItemPresenter(normalImageLayout, normalItemLayout))
        // Only the fifth argument differs from the drama-series layouts above.
        val shortImageLayout = VideoListStyleUtil.computeItemImageLayout(15, 60, 2f, 15, 1.77f, width.toInt())
        val shortItemLayout = VideoListStyleUtil.computeItemLayout(15, 60, 2f, 15, 1.37f, width.toInt())
        addClassPresenter(SearchShortVideoModel::class.java, RowItemPresenter(shortImageLayout, shortItemLayout))
    }
}
