/*
 * Turns a CommentModel into a flat reply record by calling clone, which lifts author details out
 * of the nested user object and turns nullable like data into plain values.
 */
package com.daltatra.android.tv.video.model

import comment.CommentItemPosition
import com.daltatra.android.tv.activity.model.UserInfoModel

class CommentReplyModel {
    var bigV: Boolean? = null
    var contxt: String? = null
    var likeStatus: Boolean = false
    var likesNumber: Int = 0
    var parentID: Int? = null
    var postTime: String? = null
    var replierUser: String? = null
    var replyID: Int? = null
    var uid: Int? = null
    var vipexpression: String? = null


    var nickName: String? = null
    var avatar: String? = null
    var vipLevel: Int? = null
    var itemType = CommentItemPosition.NORMAL

    /**
     * Overwrites this instance in place and returns nothing; until it runs, the author fields stay
     * null.
     */
    fun clone(commentModel: CommentModel) {
        this.avatar = commentModel.replierUser?.avatar
        this.bigV = commentModel.replierUser?.bigV
        this.nickName = commentModel.replierUser?.nickName
        this.vipLevel = commentModel.replierUser?.vipLevel

        this.contxt = commentModel.contxt
        this.postTime = commentModel.postTime
        this.replyID = commentModel.replyID
        this.uid = commentModel.uid
        this.parentID = commentModel.parentID
        this.vipexpression = commentModel.vipexpression

        // A null or false likeStatus both give false, and a missing likesNumber gives 0.
        this.likeStatus = (commentModel.likeStatus == true)
        this.likesNumber = commentModel.likesNumber ?: 0

        // This stores the nickname of respondentUser, not of the author, and falls back to an
        // empty string.
        this.replierUser = commentModel.respondentUser?.nickName ?: ""
    }
}
