/*
 * Observes a like request for one reply. A successful StatusActionModel is tagged with the reply
 * id and posted to mReplyLike. On failure, the base handling runs and the message is then shown as
 * a toast.
 */
package com.daltatra.android.tv.activity.viewmodel

import com.base.library.net.common.ResponseObserver
import com.blankj.utilcode.util.ToastUtils
import com.daltatra.android.tv.activity.model.StatusActionModel

internal class ReplyLikeObserver constructor(
    private val replyId: Int,
    private val viewModel: VideoDetailViewModel,
) : ResponseObserver() {


    override fun onSuccess(result: Any?) {
        val statusActionModel = result as StatusActionModel?

        handleReplyLike(statusActionModel)
    }

    fun handleReplyLike(statusActionModel: StatusActionModel?) {
        // A null result posts nothing, so mReplyLike keeps its previous value.
        if (statusActionModel == null) {
            return
        }
        // Tags the status with its reply so observers can tell which reply changed.
        statusActionModel.replyId = replyId
        viewModel.mReplyLike.setValue(statusActionModel);
    }

    override fun onFail(code: Int?, msg: String?) {
        super.onFail(code, msg)
        ToastUtils.s(msg);
    }
}
