/*
 * Serializable holder for one public key and a list of private keys.
 */
package com.daltatra.android.tv

import java.io.Serializable

/**
 * @desc：公私钥配置
 */
class PConfig : Serializable {
    var publicKey: String = ""
    /**
     * Starts empty rather than null.
     */
    var privateKey: List<String> = emptyList()
}
