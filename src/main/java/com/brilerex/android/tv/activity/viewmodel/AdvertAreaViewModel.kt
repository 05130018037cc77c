/*
 * Fetches an area list from a fixed address through the shared API service, parses the response
 * text into AreaModel objects with Gson, and publishes the result in mAdvertArea. The request runs
 * on the io scheduler and results arrive on the main thread. Errors, completion and the
 * subscription handle are all ignored.
 */
package com.brilerex.android.tv.activity.viewmodel

import androidx.lifecycle.MutableLiveData

import com.base.library.base.viewmodel.BaseViewModel
import com.blankj.utilcode.util.GsonUtils
import com.brilerex.android.tv.activity.model.AreaModel
import com.brilerex.android.tv.net.RetrofitHelper
import com.google.gson.reflect.TypeToken

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.reflect.Type

/**
 * @Description: 广告地域限制
 *
 */
class AdvertAreaViewModel : BaseViewModel() {
    val AREA_URL = "https://ads.example/a/getappregions"
    val mAdvertArea: MutableLiveData<List<AreaModel>> =
        MutableLiveData<List<AreaModel>>()

    /**
     * If getApiService returns null, the safe-call chain skips the whole request and mAdvertArea
     * is left unchanged.
     */
    fun getAdArea() {
        RetrofitHelper.getApiService()?.sendToServer(AREA_URL)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : Observer<Any> {

                    override fun onNext(t: Any) {
                        try {
                            val listType: Type = object : TypeToken<List<AreaModel?>?>() {}.getType()
                            // Setting value directly is allowed only because observeOn delivers
                            // onNext on the main thread. Parsing assumes t.toString() yields JSON
                            // array text. If parsing fails, the stack trace is printed and the
                            // previous value stays.
                            mAdvertArea.value=GsonUtils.fromJson(t.toString(), listType)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                })
    }
}
