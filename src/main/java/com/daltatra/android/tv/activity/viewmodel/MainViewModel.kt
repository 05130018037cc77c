/*
 * Drives start-up work for the main screen: a once-per-day activity report, caching of agreement
 * texts, the home tab bar and a login check. The tab bar loads cache-first: getLocalHomeTab emits
 * the list kept under tabJSON, and the network result replaces it only when its versionNo differs
 * from the value under tabVersion. The daily report goes from checkUserActive either straight to
 * postActive or through getLocation, which resolves the region and then calls postActive. The date
 * under lastActiveTime is what stops repeat reports within a day. Requests subscribe on io,
 * deliver on the main thread, and are skipped silently when no service is returned.
 */
package com.daltatra.android.tv.activity.viewmodel

import androidx.lifecycle.MutableLiveData
import com.base.library.net.common.ResponseObserver
import com.base.library.net.exception.AccountFrozenException
import com.base.library.net.exception.ServerResponseException
import com.base.library.net.exception.TokenExpiredException
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import com.daltatra.android.tv.activity.model.TabItemModel
import com.daltatra.android.tv.activity.model.UserInfoModel
import com.daltatra.android.tv.base.viewmodel.HeaderViewModel
import com.daltatra.android.tv.net.ApiManager
import com.daltatra.android.tv.net.response.HomeTabResp
import com.daltatra.android.tv.utils.AppSettings
import com.daltatra.android.tv.utils.UserSession
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date

class MainViewModel : HeaderViewModel() {
    /**
     * Lazily created holder for the tabs. It is set from the cache, from the network, or to null
     * when the network result is empty or fails.
     */
    val mHomeTabItems by lazy { MutableLiveData<List<TabItemModel>>() }

    private fun getLocation() {
        ApiManager.getService()
            ?.getUserRegion()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<Map<String, Any?>>() {
                override fun onSuccess(result: Map<String, Any?>?) {
                    handleRegion(result)
                }

                private fun handleRegion(result: Map<String, Any?>?) {
                    // A missing, non-string or empty code ends the chain here, and no report is
                    // sent.
                    val region = result?.get("code") as? String
                    if (region != null && region.isNotEmpty()) {
                        val store = AppSettings.getStore()
                        // Uses the currentLocation key, the same key checkUserActive reads before
                        // it decides whether to call getLocation.
                        store.s("currentLocation", region)
                        postActive(region)
                    }
                }
            })
    }

    private fun postActive(location: String?) {
        // A null or empty location falls back to "GL"; both callers here already pass non-empty
        // values.
        val region = if (location.isNullOrEmpty()) "GL" else location
        val map = hashMapOf<String, Any?>()
        map["region"] = region
        map["start"] = AppSettings.getStore().h("firstLauncherTime")
        map["uuid"] = DeviceUtils.getUniqueDeviceId()
        map["isApp"] = 1
        map["package"] = AppUtils.getAppPackageName()
        map["appVersion"] = AppUtils.getAppVersionName()
        map["system"] = "TV"
        map["systemVersion"] = DeviceUtils.getSDKVersionName()
        map["deviceInfo"] = "${DeviceUtils.i()} ${DeviceUtils.j()}"
        ApiManager.getService()
            ?.postUrl("https://ppt.${ApiManager.getHost()}/a/o", ApiManager.buildRequestBody(map))
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: Any) {}

                override fun onError(e: Throwable) {
                    // Only a ServerResponseException leads to today's date being passed under
                    // lastActiveTime. Any other error leaves that key unchanged, so the next
                    // checkUserActive call tries again.
                    if (e is ServerResponseException) {
                        // mark today as reported
                        AppSettings.getStore()
                            .s("lastActiveTime", TimeUtils.date2String(Date(), "yyyy-MM-dd"))
                    }
                }

                override fun onComplete() {}
            })
    }

    fun checkUserActive() {
        val today = TimeUtils.date2String(Date(), "yyyy-MM-dd")
        // Dates are compared as yyyy-MM-dd strings, so the once-a-day limit resets at local
        // midnight, not 24 hours after the last report.
        val lastActiveTime = AppSettings.getStore().j("lastActiveTime")
        if (lastActiveTime == today) {
            // active one time every day
            return
        }

        // post active
        val localRegion = AppSettings.getStore().j("currentLocation")
        // A null or empty region costs one extra getLocation request before the report; otherwise
        // the report goes out directly.
        if (localRegion.isNullOrEmpty()) {
            getLocation()
        } else {
            postActive(localRegion)
        }
    }

    fun getAgreement() {
        ApiManager.getService()
            ?.getAgreement()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<Any>() {
                override fun onSuccess(result: Any?) {
                    // Gson turns an untyped body into a LinkedTreeMap, and any other result type
                    // is ignored. A missing key becomes the text "null" through toString.
                    if (result is LinkedTreeMap<*, *>) {
                        AppSettings.getStore()
                            .s("helpCenter", result["helpCenter"].toString())
                        AppSettings.getStore()
                            .s("userAgreement", result["userAgreement"].toString())
                        AppSettings.getStore().s("vipClause", result["vipClause"].toString())
                        AppSettings.getStore()
                            .s("videoAgreement", result["videoAgreement"].toString())
                    }
                }
            })
    }

    fun getHomeTabItems() {
        // The cached list is emitted first so the tab bar shows at once; the network result below
        // may replace it.
        getLocalHomeTab()

        ApiManager.getService()
            ?.getNavigationBar()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<HomeTabResp>() {
                override fun onSuccess(result: HomeTabResp?) {
                    handleHomeTabs(result)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mHomeTabItems.value = null
                    // The retry action given to showFailed reruns the whole method, which also
                    // emits the cached tabs again before the new request.
                    showFailed { getHomeTabItems() }
                }

                private fun handleHomeTabs(tabs: HomeTabResp?) {
                    // An empty or missing list clears the tabs, even if a cached list was just
                    // emitted.
                    if (tabs == null || tabs.list == null || tabs.list.isNullOrEmpty()) {
                        // no valid data
                        mHomeTabItems.value = null
                        return
                    }

                    // compare the cached version with the newest version
                    val savedVersion = AppSettings.getStore().f("tabVersion")
                    // Example: saved version 3 and server version 3 keep the cached list already
                    // shown; server version 4 emits the new list and records 4 together with its
                    // JSON.
                    if (savedVersion == tabs.versionNo) {
                        // nothing to change
                        return
                    }

                    // update data and version
                    mHomeTabItems.value = tabs.list
                    // Version and JSON are updated together, so a later cache-first load and this
                    // version check refer to the same list.
                    AppSettings.getStore().o("tabVersion", tabs.versionNo)
                    AppSettings.getStore().s("tabJSON", GsonUtils.toJson(tabs.list))
                }
            })
    }

    fun getLocalHomeTab() {
        val tabsJson = AppSettings.getStore().k("tabJSON", "")
        if (tabsJson.isNotEmpty()) {
            // The TypeToken keeps the element type at runtime, so Gson builds TabItemModel objects
            // rather than generic maps.
            val type = object : TypeToken<ArrayList<TabItemModel>>() {}.type
            val tabs = GsonUtils.fromJson<List<TabItemModel>>(tabsJson, type)
            mHomeTabItems.value = tabs
        }
    }

    fun refreshToken() {
        // Without a logged-in session there is nothing to validate, so no request is made.
        if (!UserSession.isLogin()) {
            return
        }
        ApiManager.getService()
            ?.validateLogin()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<UserInfoModel>() {
                override fun onSuccess(result: UserInfoModel?) {
                    saveUserInfo(result)
                }

                override fun onError(e: Throwable) {
                    // Only an expired token or a frozen account ends the session; other failures
                    // keep the user logged in and show nothing.
                    if (e is TokenExpiredException || e is AccountFrozenException) {
                        // Account is unavailable, clear local user session information
                        e.message?.also { ToastUtils.s(it) }
                        UserSession.logout()
                    }
                }

                private fun saveUserInfo(userInfo: UserInfoModel?) {
                    // A null body leaves the current session data unchanged.
                    if (userInfo == null) {
                        return
                    }
                    UserSession.setUserInfo(userInfo)
                }
            })
    }
}
