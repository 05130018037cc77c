/*
 * Turns RxJava stream events into request callbacks: each item goes to onSuccess, and each error
 * is sorted by type into a toast via onException, into onFail with the server's code and message,
 * or into onSuccess(null). After either path, onFinish runs. Subclasses must supply onSuccess; the
 * other hooks are optional.
 */
package com.base.library.net.common

import androidx.annotation.CallSuper
import com.base.library.R
import com.base.library.net.exception.NoDataException
import com.base.library.net.exception.ServerResponseException
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonParseException
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.ParseException
import org.json.JSONException
import retrofit2.HttpException

abstract class ResponseObserver<T> : Observer<T> {

    /**
     * Runs after every onNext and after every onError, but never from onComplete; it does nothing
     * by default.
     */
    open fun onFinish() {

    }

    /**
     * Receives the code and message of a ServerResponseException; by default it only logs the
     * message.
     */
    open fun onFail(code: Int?, message: String?) {
        LogUtils.dTag("Retrofit", message)
    }

    abstract fun onSuccess(response: T?)

    @CallSuper
    override fun onSubscribe(d: Disposable) {

    }

    @CallSuper
    override fun onError(e: Throwable) {
        LogUtils.dTag("Retrofit", e.message)

        // Timeouts from java.net.SocketTimeoutException are InterruptedIOException instances, so
        // they land in CONNECT_TIMEOUT. A NoDataException counts as a success with no payload
        // rather than a failure.
        when (e) {
            is HttpException -> onException(ExceptionReason.BAD_NETWORK)
            is ConnectException -> onException(ExceptionReason.CONNECT_ERROR)
            is UnknownHostException -> onException(ExceptionReason.CONNECT_ERROR)
            is InterruptedIOException -> onException(ExceptionReason.CONNECT_TIMEOUT)
            is JsonParseException -> onException(ExceptionReason.PARSE_ERROR)
            is JSONException -> onException(ExceptionReason.PARSE_ERROR)
            is ParseException -> onException(ExceptionReason.PARSE_ERROR)

            is ServerResponseException -> onFail(e.errorCode, e.message)
            is NoDataException -> onSuccess(null)
            else -> onException(ExceptionReason.UNKNOWN_ERROR)
        }
        onFinish()
    }

    @CallSuper
    override fun onComplete() {
    }

    /**
     * Shows one long toast per reason; a null reason falls back to the unknown-error text.
     */
    open fun onException(reason: ExceptionReason?) {
        when (reason) {
            ExceptionReason.CONNECT_ERROR -> ToastUtils.showLong(R.string.connect_error)
            ExceptionReason.CONNECT_TIMEOUT -> ToastUtils.showLong(R.string.connect_timeout)
            ExceptionReason.BAD_NETWORK -> ToastUtils.showLong(R.string.bad_network)
            ExceptionReason.PARSE_ERROR -> ToastUtils.showLong(R.string.parse_error)
            ExceptionReason.UNKNOWN_ERROR -> ToastUtils.showLong(R.string.unknown_error)
            else -> ToastUtils.showLong(R.string.unknown_error)
        }
    }

    @CallSuper
    override fun onNext(response: T) {
        // onFinish follows onSuccess for each item, so a stream that emits two items calls both
        // hooks twice.
        onSuccess(response)
        onFinish()
    }

    /**
     * 请求异常的原因
     */
    enum class ExceptionReason {
        /**
         * 解析数据失败
         */
        PARSE_ERROR,

        /**
         * 网络问题
         */
        BAD_NETWORK,

        /**
         * 连接错误
         */
        CONNECT_ERROR,

        /**
         * 连接超时
         */
        CONNECT_TIMEOUT,

        /**
         * 未知错误
         */
        UNKNOWN_ERROR
    }
}
