/*
 * Sends an activity report at most once per day, checked on system time ticks. onReceive counts
 * ACTION_TIME_TICK broadcasts and calls reportIfNeeded on every tenth one. That method returns
 * early when the stored lastActiveTime is today; otherwise it reports with the cached region, or
 * fetches the region first. Dates and the region live in AppSettings.getTvConfig(), which all
 * these steps share.
 */
package com.daltatra.android.tv.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.base.library.net.common.ResponseObserver
import com.base.library.net.exception.ServerResponseException
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.TimeUtils
import com.daltatra.android.tv.net.ApiManager
import com.daltatra.android.tv.utils.AppSettings
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date

class ActiveReceiver : BroadcastReceiver() {

    private var tickCount = 0
    private val tickThreshold = 10

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != Intent.ACTION_TIME_TICK) return
        tickCount++
        if (tickCount < tickThreshold) return
        tickCount = 0
        reportIfNeeded()
    }

    fun reportIfNeeded() {
        // Must match the format ActiveReportObserver writes, since the check is a plain string
        // compare.
        val todayStr = TimeUtils.date2String(Date(), "yyyy-MM-dd")
        val lastDate: String? = AppSettings.getTvConfig().getString("lastActiveTime")
        if (lastDate == todayStr) return

        val location: String? = AppSettings.getTvConfig().getString("currentLocation")
        if (location.isNullOrEmpty()) {
            fetchLocation()
        } else {
            reportActive(location)
        }
    }

    private fun fetchLocation() {
        // If getService returns null the chain stops and nothing is requested.
        ApiManager.getService()?.getUserRegion()?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<Map<String, Any>>() {

                fun handleLocation(data: Map<String, Any>?) {
                    val code: Any? = data?.get("code")
                    // A missing or empty code caches nothing and sends no report, so the next
                    // check fetches again.
                    if (code is String && code.length > 0) {
                        AppSettings.getTvConfig().put("currentLocation", code)
                        reportActive(code)
                    }
                }

                override fun onSuccess(data: Map<String, Any>?) {
                    handleLocation(data)
                }
            })
    }

    private fun reportActive(location: String?) {
        // Falls back to the fixed region GL when no code is given.
        val localLocation = if (location.isNullOrEmpty()) "GL" else location

        val params = HashMap<String, Any>()
        params["region"] = localLocation
        params["start"] = AppSettings.getTvConfig().getLong("firstLauncherTime")
        params["uuid"] = DeviceUtils.getUniqueDeviceId()
        params["isApp"] = 1
        params["package"] = AppUtils.getAppPackageName()
        params["appVersion"] = AppUtils.getAppVersionName()
        params["system"] = "Android"
        params["systemVersion"] = DeviceUtils.getSDKVersionName()
        params["deviceInfo"] = DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel()

        val url = "https://ppt." + ApiManager.getHost() + "/a/o"
        ApiManager.getService()?.postUrl(url, ApiManager.buildRequestBody(params))
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(ActiveReportObserver())
    }

    // Marks today as reported when the server rejects the report
    private class ActiveReportObserver : Observer<Any> {
        override fun onSubscribe(d: Disposable) {}

        /**
         * Success writes no date, so only the error branch below stops later checks from reporting
         * again today.
         */
        override fun onNext(data: Any) {}

        override fun onError(e: Throwable) {
            // Errors of any other type leave the date unset, so a later check retries.
            if (e is ServerResponseException) {
                AppSettings.getTvConfig().put("lastActiveTime", TimeUtils.date2String(Date(), "yyyy-MM-dd"))
            }
        }

        override fun onComplete() {}
    }
}
