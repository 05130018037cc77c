/*
 * Unwraps the common server envelope for Retrofit. JSON bodies are parsed into a BaseResponse, and
 * only a success code with non-null data yields a value. Every other code becomes an exception
 * that reaches ResponseObserver.onError. Non-JSON bodies are returned as plain text.
 */
package com.base.library.net.converter

import com.base.library.net.BaseResponse
import com.base.library.net.common.ErrorCode
import com.base.library.net.exception.AccountFrozenException
import com.base.library.net.exception.NoDataException
import com.base.library.net.exception.ServerResponseException
import com.base.library.net.exception.TokenExpiredException
import com.google.gson.TypeAdapter
import okhttp3.ResponseBody
import retrofit2.Converter

internal class GsonResponseBodyConverter<T>(private val adapter: TypeAdapter<T>) : Converter<ResponseBody, Any> {

    override fun convert(value: ResponseBody): Any {
        try {
            // Only the subtype is compared, so application/json matches. A type such as
            // application/problem+json does not match and is returned as raw text.
            if (null != value.contentType() && "json" == value.contentType()!!.subtype) {
                val response = adapter.fromJson(value.charStream()) as BaseResponse<*>
                when (response.ret) {
                    // A missing data field still counts as success, because the NoDataException
                    // thrown below makes ResponseObserver call onSuccess(null).
                    ErrorCode.SUCCESS -> {
                        //ret==200,数据正常
                        if (null != response.data) {
                            return response.data
                        } else {
                            //无数据
                            throw NoDataException()
                        }
                    }
                    ErrorCode.TOKEN_EXPIRED -> {
                        //ret==201,token过期
                        throw TokenExpiredException(response.ret, response.msg)
                    }
                    ErrorCode.ACCOUNT_FROZEN -> {
                        //ret==301,账号已冻结
                        throw AccountFrozenException(response.ret, response.msg)
                    }
                    else -> {
                        //ret!=SUCCESS&&TOKEN_EXPIRED&&ACCOUNT_FROZEN
                        throw ServerResponseException(response.ret, response.msg)
                    }
                }
            } else {
                return value.string()
            }
        } finally {
            // Closes the body on every path, including after a throw.
            value.close()
        }
    }
}
