package com.base.library.net.exception

/**
 * ret != 200 时服务端返回的错误
 */
open class ServerResponseException(val errorCode: Int, message: String?) : RuntimeException(message)
