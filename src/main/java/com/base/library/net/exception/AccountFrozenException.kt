package com.base.library.net.exception

/**
 * ret == 301, 账号已冻结
 */
class AccountFrozenException(errorCode: Int, message: String?) : ServerResponseException(errorCode, message)
