/*
 * Builds a presenter selector at construction. ListRow items map to one shared row presenter with
 * shadows, select effect and child foreground off and a RowItemHeaderPresenter header.
 * HistoryRecordMoreRecoMendFooter items map to a HistoryRecordNoneMorePresenter.
 */
package com.brilerex.android.tv.presenter.selector

import androidx.leanback.widget.ListRow
import com.brilerex.android.tv.fragment.model.HistoryRecordMoreRecoMendFooter
import com.brilerex.android.tv.presenter.HistoryRecordNoneMorePresenter
import com.brilerex.android.tv.presenter.MineHistoryRecordPresenter
import com.brilerex.android.tv.presenter.RowItemHeaderPresenter
import com.brilerex.android.tv.presenter.row.ListRow15Presenter

class MinePresenterSelector : BasePresenterSelector() {
    init {
        val customListRowPresenter = ListRow15Presenter()
        customListRowPresenter.shadowEnabled = false
        customListRowPresenter.selectEffectEnabled = false
        customListRowPresenter.isKeepChildForeground = false
        customListRowPresenter.headerPresenter = RowItemHeaderPresenter()
        // MineHistoryRecordPresenter is passed as an extra class argument next to the configured
        // row presenter; BasePresenterSelector decides how it is used.
        addClassPresenter(
            ListRow::class.java, customListRowPresenter, MineHistoryRecordPresenter::class.java
        )
        addClassPresenter(
            HistoryRecordMoreRecoMendFooter::class.java, HistoryRecordNoneMorePresenter()
        )
    }
}
