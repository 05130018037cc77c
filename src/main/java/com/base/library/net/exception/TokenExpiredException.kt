package com.base.library.net.exception

/**
 * ret == 201, token过期
 */
class TokenExpiredException(errorCode: Int, message: String?) : ServerResponseException(errorCode, message)
