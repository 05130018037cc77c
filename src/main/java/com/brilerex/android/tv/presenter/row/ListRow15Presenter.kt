/*
 * A Leanback list-row presenter that spaces its items 15 dp apart, keeps the focused item aligned
 * while scrolling, and sends each item click to a screen. The screen is chosen from the clicked
 * item view holder's type and the clicked VideoModel's fields. All setup and the click listener
 * are installed in initializeRowViewHolder. Clicks whose item is not a VideoModel, or that have no
 * view context, are ignored.
 */
package com.brilerex.android.tv.presenter.row

import android.content.Intent
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.RowPresenter
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.ui.CollectionActivity
import com.brilerex.android.tv.activity.ui.HistoryRecordActivity
import com.brilerex.android.tv.activity.ui.ShortVideoDetailActivity
import com.brilerex.android.tv.activity.ui.ShortVideoFilterActivity
import com.brilerex.android.tv.activity.ui.VideoDetailActivity
import com.brilerex.android.tv.activity.ui.VideoFilterActivity
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.presenter.BannerPresenter
import com.brilerex.android.tv.presenter.CategoryFilterPresenter
import com.brilerex.android.tv.presenter.HistoryRecordPresenter
import com.brilerex.android.tv.presenter.RowItemPresenter
import com.brilerex.android.tv.utils.AdvertJump
import com.brilerex.android.tv.utils.Constants

class ListRow15Presenter : BaseListRowPresenter() {

    override fun initializeRowViewHolder(holder: RowPresenter.ViewHolder) {
        // The base setup runs first, so the spacing and focus settings below override whatever it
        // configured.
        super.initializeRowViewHolder(holder)
        // The cast assumes the holder is a ListRowPresenter.ViewHolder; any other holder type
        // throws ClassCastException here.
        val listRowViewHolder = (holder as ListRowPresenter.ViewHolder)
        // dp2px converts 15 dp to pixels for the current screen density.
        listRowViewHolder.gridView.horizontalSpacing = SizeUtils.dp2px(15f)
        // With aligned focus scrolling, the grid scrolls so the focused item stays at the
        // alignment position as focus moves.
        listRowViewHolder.gridView.focusScrollStrategy = BaseGridView.FOCUS_SCROLL_ALIGNED
        // The listener is a field of the presenter, not of the row holder, so it is reassigned
        // each time a row holder is initialized and serves every row this presenter binds.
        onItemViewClickedListener = BaseOnItemViewClickedListener<Any?> { itemViewHolder, item, rowViewHolder, row ->
            val context = itemViewHolder?.view?.context ?: return@BaseOnItemViewClickedListener
            val model = item as? VideoModel ?: return@BaseOnItemViewClickedListener
            when (itemViewHolder) {
                is RowItemPresenter.RowItemHolder -> {
                    // Adverts go through AdvertJump, short videos open the short-video detail
                    // screen, and every other type opens the regular detail screen.
                    when (model.videoType) {
                        Constants.VIDEO_ADVERT -> AdvertJump.advertJumpCheck(context, model)
                        Constants.VIDEO_SHORT -> ShortVideoDetailActivity.startShortDetail(
                            context, model
                        )

                        else -> VideoDetailActivity.startVideoDetail(context, model)
                    }
                }

                is BannerPresenter.BannerHolder -> {
                    // Uses the same type mapping as plain row items.
                    when (model.videoType) {
                        Constants.VIDEO_ADVERT -> AdvertJump.advertJumpCheck(context, model)
                        Constants.VIDEO_SHORT -> ShortVideoDetailActivity.startShortDetail(
                            context, model
                        )

                        else -> VideoDetailActivity.startVideoDetail(context, model)
                    }
                }

                is CategoryFilterPresenter.FilterHolder -> {
                    // Only VIDEO_SHORT opens the short-video filter; every other type uses the
                    // regular filter screen.
                    if (model.videoType == Constants.VIDEO_SHORT) {
                        ShortVideoFilterActivity.startFilter(context, model)
                    } else {
                        VideoFilterActivity.startFilter(context, model)
                    }
                }

                is HistoryRecordPresenter.RowItemHolder -> {
                    // Ordinary history entries open the detail screen, while the trailing "more"
                    // tile is identified by its drawable resource id.
                    if (!model.hasMoreRecoMend) {
                        VideoDetailActivity.startVideoDetail(context, model)
                    } else {
                        when (model.moreRecoMendResourcesId) {
                            // The record-more drawable opens the history list, the collect-more
                            // drawable opens the collection, and any other id does nothing.
                            R.drawable.select_mine_record_more -> {
                                context.startActivity(
                                    Intent(
                                        context, HistoryRecordActivity::class.java
                                    )
                                )
                            }

                            R.drawable.select_mine_collect_more -> {
                                context.startActivity(Intent(context, CollectionActivity::class.java))
                            }

                            else -> {}
                        }
                    }
                }

                else -> {}
            }
        }
    }
}
