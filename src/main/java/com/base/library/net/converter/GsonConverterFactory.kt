/*
 * Retrofit converter factory built on Gson. A response is read with an adapter for BaseResponse
 * parameterized by the requested type, then handed to GsonResponseBodyConverter. A request is
 * turned into a JSON tree and written as a UTF-8 JSON body. Instances come only from create, which
 * uses a new Gson by default.
 */
package com.base.library.net.converter

import com.base.library.net.BaseResponse
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.google.gson.stream.MalformedJsonException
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
        // Example: a call declared to return List<Item> is read as BaseResponse<List<Item>>. The
        // cast to TypeAdapter<Any> lets the wrapper below hold it.
        @Suppress("UNCHECKED_CAST")
        val adapter = gson.getAdapter(TypeToken.getParameterized(BaseResponse::class.java, type)) as TypeAdapter<Any>
        return GsonResponseBodyConverter(object : TypeAdapter<Any>() {
            override fun write(out: JsonWriter, value: Any?) = adapter.write(out, value)

            // a body that is not JSON is a parse error, as Gson.fromJson reports it
            override fun read(reader: JsonReader): Any? = try {
                adapter.read(reader)
            } catch (e: IllegalStateException) {
                throw JsonSyntaxException(e)
            } catch (e: MalformedJsonException) {
                throw JsonSyntaxException(e)
            }
        })
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        val adapter = gson.getAdapter(TypeToken.get(type))
        // Each value becomes a JSON tree through its type's adapter, then text through
        // gson.toJson, so this Gson instance's writer settings apply.
        return Converter<Any, RequestBody> { value ->
            @Suppress("UNCHECKED_CAST")
            gson.toJson((adapter as TypeAdapter<Any>).toJsonTree(value))
                .toRequestBody("application/json; charset=UTF-8".toMediaType())
        }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(gson: Gson = Gson()): GsonConverterFactory = GsonConverterFactory(gson)
    }
}
