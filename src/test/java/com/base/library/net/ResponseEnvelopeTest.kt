/*
 * Tests two steps of response handling. The Gson converter unwraps a ret/msg/data envelope into
 * the data object, or throws an exception chosen by ret. ResponseObserver routes each error into
 * onFail, onSuccess or onException, then always calls onFinish. convert runs a string body through
 * a converter built for Item, and errorOf returns whatever convert throws.
 */
package com.base.library.net

import com.base.library.net.common.ResponseObserver
import com.base.library.net.common.ResponseObserver.ExceptionReason
import com.base.library.net.converter.GsonConverterFactory
import com.base.library.net.exception.AccountFrozenException
import com.base.library.net.exception.NoDataException
import com.base.library.net.exception.ServerResponseException
import com.base.library.net.exception.TokenExpiredException
import com.google.gson.JsonParseException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import java.net.ConnectException

@RunWith(RobolectricTestRunner::class)
class ResponseEnvelopeTest {

    class Item(val name: String? = null)

    /**
     * The Retrofit instance is needed only as an argument; no request is ever made to its base
     * URL.
     */
    private val converter = GsonConverterFactory.create().responseBodyConverter(
        Item::class.java, arrayOf(), Retrofit.Builder().baseUrl("http://localhost/").build()
    )

    private fun convert(body: String, type: String = "application/json"): Any? =
        converter.convert(body.toResponseBody(type.toMediaType()))

    private fun errorOf(body: String): Throwable =
        try {
            /**
             * AssertionError is an Error, not an Exception, so it escapes the catch below and
             * fails the test when convert returns normally.
             */
            convert(body); throw AssertionError("no error for $body")
        } catch (e: Exception) {
            e
        }

    @Test
    fun converterHandsOnDataOrGivesTheErrorOfTheCode() {
        assertEquals("a", (convert("""{"ret":200,"msg":"ok","data":{"name":"a"}}""") as Item).name)
        // ret 200 without data is an error (NoDataException), not a null result.
        assertTrue(errorOf("""{"ret":200,"msg":"ok"}""") is NoDataException)
        val expired = errorOf("""{"ret":201,"msg":"expired"}""")
        assertTrue(expired is TokenExpiredException)
        // 201 maps to TokenExpiredException, a ServerResponseException that keeps the code.
        assertEquals(201, (expired as ServerResponseException).errorCode)
        assertTrue(errorOf("""{"ret":301,"msg":"frozen"}""") is AccountFrozenException)
        val other = errorOf("""{"ret":7002,"msg":"wrong password"}""") as ServerResponseException
        assertEquals(7002, other.errorCode)
        assertEquals("wrong password", other.message)
        // A JSON content type with a non-JSON body fails with JsonParseException. A text/plain
        // body comes back as the raw string, with no envelope parsing.
        assertTrue(errorOf("<html>not json</html>") is JsonParseException)
        assertEquals("plain", convert("plain", "text/plain"))
    }

    private class Recorder : ResponseObserver<String>() {
        val calls = mutableListOf<String>()
        override fun onSuccess(response: String?) { calls += "success:$response" }
        override fun onFail(code: Int?, message: String?) { calls += "fail:$code:$message" }
        override fun onException(reason: ExceptionReason?) { calls += "exception:$reason" }
        override fun onFinish() { calls += "finish" }
    }

    @Test
    fun observerSortsErrorsIntoFailSuccessOrException() {
        fun run(e: Throwable) = Recorder().apply { onError(e) }.calls
        assertEquals(listOf("fail:201:expired", "finish"), run(TokenExpiredException(201, "expired")))
        assertEquals(listOf("fail:500:boom", "finish"), run(ServerResponseException(500, "boom")))
        // NoDataException counts as success with a null value, so an envelope without data still
        // reaches onSuccess.
        assertEquals(listOf("success:null", "finish"), run(NoDataException()))
        // Parse and connection errors go to onException with a reason, never to onFail.
        assertEquals(listOf("exception:PARSE_ERROR", "finish"), run(JsonParseException("x")))
        assertEquals(listOf("exception:CONNECT_ERROR", "finish"), run(ConnectException()))
        assertEquals(listOf("success:v", "finish"), Recorder().apply { onNext("v") }.calls)
    }
}
