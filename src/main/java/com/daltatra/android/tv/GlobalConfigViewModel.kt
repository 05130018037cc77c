package com.daltatra.android.tv

import java.io.Serializable

/**
 * @desc： 全局配置
 */
class GlobalConfigViewModel : Serializable {
    /**
     * 公私钥配置
     */
    var pConfig: PConfig? = null

    /**
     * 充值活动
     */
    var rechargeActivity = RechargeActivityConfig()

    /**
     * 授权配置
     */
    var authConfig: List<Any> = emptyList()
}
