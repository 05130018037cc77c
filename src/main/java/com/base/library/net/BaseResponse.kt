package com.base.library.net

/**
 * 服务端统一返回格式 {ret, msg, data}
 */
class BaseResponse<T>(val ret: Int = 0, val msg: String? = null, val data: T? = null)
