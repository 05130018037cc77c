package com.base.library.net.converter

import com.base.library.net.BaseResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * 把 {ret, msg, data} 解开，只把 data 交给调用者
 */
class GsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<okhttp3.ResponseBody, *> {
        val adapter = gson.getAdapter(TypeToken.getParameterized(BaseResponse::class.java, type))
        return GsonResponseBodyConverter(adapter)
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        val adapter = gson.getAdapter(TypeToken.get(type))
        return Converter<Any, RequestBody> { value ->
            @Suppress("UNCHECKED_CAST")
            gson.toJson((adapter as com.google.gson.TypeAdapter<Any>).toJsonTree(value))
                .toRequestBody("application/json; charset=UTF-8".toMediaType())
        }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(gson: Gson = Gson()): GsonConverterFactory = GsonConverterFactory(gson)
    }
}
