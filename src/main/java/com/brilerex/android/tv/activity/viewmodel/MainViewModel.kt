/*
 * Tracks daily device activity, loads the home screen tabs, refreshes the login token and caches
 * agreement texts. All state is shared through the Keys.sp store and GlobalValue. The activity
 * report runs in one of two ways: it either posts at once with a stored location, or it first
 * fetches the location, saves it and then posts. Tabs come from a local JSON cache first and are
 * then replaced by network data only when the server's version number changes. Every network call
 * subscribes on the io scheduler and delivers its result on the main thread, so LiveData values
 * are set directly.
 */
package com.brilerex.android.tv.activity.viewmodel

import androidx.lifecycle.MutableLiveData

import com.base.library.net.common.ResponseObserver
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.base.library.net.exception.ServerResponseException
import com.brilerex.android.tv.activity.model.TabItemModel
import com.brilerex.android.tv.activity.model.UserInfoModel
import com.brilerex.android.tv.base.viewmodel.HeaderViewModel
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.net.response.HomeTabResp
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.utils.Keys
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Date
import java.util.HashMap

class MainViewModel : HeaderViewModel() {
    /**
     * Observed by the UI. It can be set twice per getHomeTabItems call: once from the cache and
     * once from the network.
     */
    var mHomeTabItems = MutableLiveData<List<TabItemModel>>()

    /**
     * Reports activity at most once per calendar day, keyed by the "yyyy-MM-dd" string of the
     * current date.
     */
    fun checkUserActive() {
        val time = TimeUtils.date2String(Date(), "yyyy-MM-dd")
        // The day's report is skipped when the stored day matches today. The only place this code
        // stores that day is the error handler in postActive.
        if (Keys.sp.getString("lastActiveTime") == time) {
            return
        }
        // A cached location avoids a second request. When nothing is cached, the location lookup
        // posts on its own once it succeeds.
        val location = Keys.sp.getString("currentLocation")
        if (location.isNullOrEmpty()) {
            getLocation()
        } else {
            postActive(location)
        }
    }

    private fun getLocation() {
        RetrofitHelper.getApiService()
            ?.getLocation()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<Map<String, Any>>() {
                // The location is taken from the "code" entry. It must be a non-empty String; any
                // other value ends the chain without caching or posting.
                override fun onSuccess(response: Map<String, Any>?) {
                    val map = response?.get("code")
                    if (map is String && map.isNotEmpty()) {
                        Keys.sp.put("currentLocation", map)
                        postActive(map)
                    }
                }

            })

    }

    private fun postActive(location: String?) {
        // A null or empty location falls back to "GL", so the request always carries a region.
        val region = if (location.isNullOrEmpty()) {
            "GL"
        } else {
            location
        }
        val map = HashMap<String, Any>()
        map["region"] = region

        // Holds the first-launch timestamp read from storage, alongside device and app identifiers
        // gathered at call time.
        map["start"] = Keys.sp.getLong("firstLauncherTime")
        map["uuid"] = DeviceUtils.getUniqueDeviceId()
        map["isApp"] = 1
        map["package"] = AppUtils.getAppPackageName()
        map["appVersion"] = AppUtils.getAppVersionName()
        map["system"] = "TV"
        map["systemVersion"] = DeviceUtils.getSDKVersionName()
        map["deviceInfo"] = DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel()

        RetrofitHelper.getApiService()
            ?.postToServer("https://stats.example/a/o", RetrofitHelper.getRequestBody(map))
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : io.reactivex.Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: Any) {
                }

                // Only a ServerResponseException marks today as reported. Other errors leave the
                // day unmarked, so the next checkUserActive call tries again.
                override fun onError(e: Throwable) {
                    if (e is ServerResponseException) {
                        Keys.sp.put("lastActiveTime", TimeUtils.date2String(Date(), "yyyy-MM-dd"))
                    }
                }

                override fun onComplete() {
                }

            })
    }

    fun getHomeTabItems() {
        // Publishes cached tabs synchronously before the network call, so the UI has something to
        // show while the request is in flight.
        getLocalHomeTab()
        RetrofitHelper.getApiService()
            ?.getMainTab()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<HomeTabResp>() {
                override fun onSuccess(response: HomeTabResp?) {
                    if (response != null && response.list != null && response.list?.isNotEmpty() == true) {
                        // Tabs are replaced only when the version differs. For example, with
                        // stored version 3, a response with version 3 changes nothing, while
                        // version 4 publishes the list and stores both 4 and the list as JSON.
                        if (Keys.sp.getInt("tabVersion") != response.versionNo) {
                            mHomeTabItems.value = response.list
                            Keys.sp.put("tabVersion", response.versionNo)
                            Keys.sp.put("tabJSON", GsonUtils.toJson(response.list))
                        }
                    }
                }
            })
    }

    fun getLocalHomeTab() {
        // The empty default keeps the value non-null, and an empty cache leaves mHomeTabItems
        // untouched.
        val localData = Keys.sp.getString("tabJSON", "")
        if (localData.isNotEmpty()) {
            mHomeTabItems.value = GsonUtils.fromJson(
                localData,
                object : TypeToken<ArrayList<TabItemModel>>() {}.type
            )
        }
    }

    /**
     * Does nothing unless a user is logged in. A successful response replaces the global user
     * info, and a null response keeps the old one.
     */
    fun refreshToken() {
        if (!GlobalValue.isLogin()) return
        RetrofitHelper.getApiService()?.refreshToken()?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<UserInfoModel>() {
                override fun onSuccess(response: UserInfoModel?) {
                    if (response == null) return
                    GlobalValue.userInfoBean = response
                }

                override fun onError(e: Throwable) {
                    // After the base observer's own error handling, any failure to refresh logs
                    // the user out locally.
                    super.onError(e)
                    GlobalValue.loginOut()
                }
            })
    }

    fun getAgreement() {
        RetrofitHelper.getApiService()?.getAgreement()?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<Any>() {
                override fun onSuccess(response: Any?) {
                    // The response arrives as a LinkedTreeMap when it is parsed into Any. A
                    // response of any other shape leaves the stored texts as they were.
                    if (response is LinkedTreeMap<*, *>) {
                        val linkedTreeMap = response
                        // A missing key is stored as the text "null", because toString on a null
                        // value yields that string.
                        Keys.sp.put("helpCenter", linkedTreeMap["helpCenter"].toString())
                        Keys.sp.put("userAgreement", linkedTreeMap["userAgreement"].toString())
                        Keys.sp.put("vipClause", linkedTreeMap["vipClause"].toString())
                        Keys.sp.put("videoAgreement", linkedTreeMap["videoAgreement"].toString())
                    }
                }
            })
    }
}
