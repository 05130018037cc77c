package com.daltatra.android.tv

import java.io.Serializable

/**
 * @desc：充值活动配置类
 */
class RechargeActivityConfig : Serializable {
    var status: Boolean = false// 活动状态
    var type: Int = 0// 活动类型
    var title: String = "";// 活动标题
    var url: String = ""// 活动链接
    var qrCodeTitle: String = "";// 二维码标题
    var qrCodeRemark: String = "";// 二维码说明
}
