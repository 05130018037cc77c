/*
 * Registers, through the inherited addPresenter, one presenter for each of the five comment row
 * model classes: comments, replies, expand-replies rows, votes and dividers.
 */
package com.daltatra.android.tv.presenter.selector;

import com.daltatra.android.tv.presenter.CommentDividerPresenter;
import com.daltatra.android.tv.presenter.CommentPresenter;
import com.daltatra.android.tv.presenter.CommentReplyExpandPresenter;
import com.daltatra.android.tv.presenter.CommentReplyPresenter;
import com.daltatra.android.tv.presenter.CommentVotePresenter;
import com.daltatra.android.tv.video.model.CommentDividerModel;
import com.daltatra.android.tv.video.model.CommentModel;
import com.daltatra.android.tv.video.model.CommentReplyModel;
import com.daltatra.android.tv.video.model.CommentVoteModel;
import com.daltatra.android.tv.video.model.ExpandReplyModel;

public final class CommentSelector extends BasePresenterSelector{

    /**
     * Each selector builds fresh presenter instances when constructed, so two selectors never
     * share a presenter object.
     */
    public CommentSelector() {
        addPresenter(CommentModel.class, new CommentPresenter());
        addPresenter(CommentReplyModel.class, new CommentReplyPresenter());
        addPresenter(ExpandReplyModel.class, new CommentReplyExpandPresenter());
        addPresenter(CommentVoteModel.class, new CommentVotePresenter());
        addPresenter(CommentDividerModel.class, new CommentDividerPresenter());
    }
}
