/*
 * Pairs video items with TelevisionItemPresenter and tips items with TipsNoFocusPresenter,
 * registering one new presenter of each when constructed.
 */
package com.daltatra.android.tv.presenter.selector;

import com.daltatra.android.tv.fragment.model.VideoModel;
import com.daltatra.android.tv.presenter.TelevisionItemPresenter;
import com.daltatra.android.tv.presenter.TipsNoFocusPresenter;

import tips.TipsModel;

public final class TelevisionPresenterSelector extends BasePresenterSelector {

    public TelevisionPresenterSelector() {
        addPresenter(VideoModel.class, new TelevisionItemPresenter());
        addPresenter(TipsModel.class, new TipsNoFocusPresenter());
    }
}
