package com.brilerex.android.tv.activity.model

data class UserStatusChangeModel(
    val from: Int, //变化前user_type 0游客 1正常 2已拉黑 3公益 4已删除
    val to: Int, //变化后user_type 0游客 1正常 2已拉黑 3公益 4已删除
    val action: Int, // 0 用户主动修改 type 1 管理员改动
    val context: String //type 0 是手机号， 1是失效时间
)
