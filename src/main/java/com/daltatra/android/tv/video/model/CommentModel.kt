/*
 * Holds one comment as Gson reads it from JSON, each constructor property taking the key named in
 * its SerializedName annotation. Every constructor property is nullable and defaults to null, so a
 * key missing from the payload stays null. Replies nest as a list of the same type in children,
 * and vote data arrives as a list of VoteItemModel.
 */
package com.daltatra.android.tv.video.model

import com.google.gson.annotations.SerializedName
import com.daltatra.android.tv.activity.model.UserInfoModel

/**
 * As a data class, equals, hashCode, toString and copy use only the constructor properties, so
 * isHot, isLineVisible and loadedComment are ignored by equality, and copy resets them to their
 * defaults.
 */
data class CommentModel constructor(
    @SerializedName(value = "children") var children: List<CommentModel>? = null,
    @SerializedName(value = "contxt") var contxt: String? = null,
    @SerializedName(value = "deleteState") var deleteState: Boolean? = null,
    @SerializedName(value = "isForbidden") var isForbidden: Boolean? = null,
    @SerializedName(value = "likeStatus") var likeStatus: Boolean? = null,
    @SerializedName(value = "likesNumber") var likesNumber: Int? = null,
    @SerializedName(value = "oldReplyID") var oldReplyID: Int? = null,
    @SerializedName(value = "parentID") var parentID: Int? = null,
    @SerializedName(value = "postTime") var postTime: String? = null,
    @SerializedName(value = "replierUser") var replierUser: UserInfoModel? = null,
    @SerializedName(value = "repliesNumber") var repliesNumber: Int? = null,
    @SerializedName(value = "replyID") var replyID: Int? = null,
    @SerializedName(value = "uid") var uid: Int? = null,
    @SerializedName(value = "userKey") var userKey: String? = null,
    @SerializedName(value = "respondentUser") var respondentUser: UserInfoModel? = null,
    @SerializedName(value = "voteItem") var voteItem : MutableList<VoteItemModel>? = null,
    @SerializedName(value = "participateCount") var participateCount : Int? = null,
    @SerializedName(value = "voteStatus") var voteStatus: Boolean? = null,
    @SerializedName(value = "voteType") var voteType : Int? = null,
    @SerializedName(value = "vipexpression") var vipexpression: String? = null
) {
    // 内部维护字段
    var isHot = false
    var isLineVisible = true
    // Starts empty for each instance and is a separate list from children.
    var loadedComment = mutableListOf<CommentModel>()
}
