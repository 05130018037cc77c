/*
 * Sets up card presenters for search results. Drama series items get portrait-ratio cards and
 * short videos get wide cards, both sized for two cards across the same computed width.
 */
package com.daltatra.android.tv.presenter.selector;

import com.blankj.utilcode.util.g0_2;
import com.blankj.utilcode.util.i0_2;
import com.daltatra.android.tv.fragment.model.SearchDramaSeriesModel;
import com.daltatra.android.tv.fragment.model.SearchShortVideoModel;
import com.daltatra.android.tv.presenter.RowItemPresenter;
import com.daltatra.android.tv.utils.CardSizeHelper;

public final class SearchPresenterSelector extends BasePresenterSelector {

    public SearchPresenterSelector() {
        float availableWidth;
        CardSizeHelper cardSizeHelper = CardSizeHelper.INSTANCE;
        // Keeps 47 percent of g0_2.b(), then subtracts i0_2.a(60f). The value is computed once and
        // cast to int for all four size calls.
        availableWidth = g0_2.b() - (g0_2.b() * 0.53f) - i0_2.a(60.0f);
        // Each RowItemPresenter gets a row size and a grid size. The grid ratios 0.6 and 1.37 are
        // lower than 0.75 and 1.77, so grid cards are taller for the same width.
        addPresenter(SearchDramaSeriesModel.class, new RowItemPresenter(
                cardSizeHelper.createCardParams(15, 60, 2f, 15, 0.75f, (int) availableWidth),
                cardSizeHelper.createGridCardParams(15, 60, 2f, 15, 0.6f, (int) availableWidth)));
        addPresenter(SearchShortVideoModel.class, new RowItemPresenter(
                cardSizeHelper.createCardParams(15, 60, 2f, 15, 1.77f, (int) availableWidth),
                cardSizeHelper.createGridCardParams(15, 60, 2f, 15, 1.37f, (int) availableWidth)));
    }
}
