/*
 * Fetches a JSON document from a list of servers and looks up the device's country code, and
 * reports both through LiveData. fetchFromServer first tries a country-specific URL. On a network
 * failure, empty body, empty object or parse error, handleFetchResult retries the same server
 * without a country, and only a failed countryless attempt moves serverIndex to the next URL. When
 * the list runs out, finishedLiveData becomes true. fetchCountryCode runs on its own and posts the
 * code, or null on failure. The callbacks run on OkHttp threads, so every update uses postValue.
 */
package com.daltatra.android.tv.activity.viewmodel

import androidx.lifecycle.MutableLiveData
import com.base.library.base.viewmodel.BaseViewModel
import com.brilerex.android.tv.net.RetrofitService
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit

class BackupServer : BaseViewModel() {
    /**
     * Each entry holds one %s placeholder, which fetchFromServer fills with the country code, or
     * with nothing when the country is null.
     */
    private val urls = ArrayList<String>()
    /**
     * Position in urls of the server being tried; handleFetchResult only increments it and nothing
     * resets it.
     */
    private var serverIndex = 0
    val dataLiveData = MutableLiveData<JSONObject?>()
    val finishedLiveData = MutableLiveData(false)
    val countryLiveData = MutableLiveData<String?>()

    init {
        urls.add("https://mirror.example/rawTV%s.json")
    }

    fun fetchFromServer(country: String?) {
        val client = createHttpClient()
        val url = urls[this.serverIndex]
        // For example, country "DE" makes the path end in rawTVDE.json, while null gives
        // rawTV.json.
        val reportUrl = String.format(url, country ?: "")
        val request = Request.Builder().url(reportUrl).get().build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                if (country.isNullOrEmpty()) {
                    handleFetchResult(null);
                    return
                }
                handleFetchResult(country)
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.body
                // The body is read completely before the response is closed; a missing body counts
                // as empty and triggers the fallback.
                var jsonData = body?.string() ?: ""
                response.close()
                if (jsonData.isEmpty()) {
                    handleFetchResult(country);
                    return
                }
                try {
                    val data = JSONObject(jsonData)
                    if (data.length() == 0) {
                        handleFetchResult(country);
                        return;
                    }
                    dataLiveData.postValue(data)
                } catch (e: Exception) {
                    e.printStackTrace()
                    handleFetchResult(country);
                }
            }
        })
    }

    private fun handleFetchResult(country: String?) {
        // With a country, the same server is retried once without it; without a country, the next
        // server is tried. With the single URL here, the order is country URL, countryless URL,
        // then finished.
        if (country == null || country.isEmpty()) {
            serverIndex++
        }
        if (serverIndex < urls.size) {
            fetchFromServer(null)
        } else {
            finishedLiveData.postValue(true);
        }
    }

    private fun createHttpClient(): OkHttpClient {
        return RetrofitService.getOkHttpClientBuilder()
            .readTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .build();
    }

    fun fetchCountryCode() {
        val client = createHttpClient();
        val request = Request.Builder().url("https://api.country.is/").build();
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                countryLiveData.postValue(null);
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.body
                val jsonData = body?.string();
                response.close();
                if (jsonData == null) {
                    countryLiveData.postValue(null);
                    return;
                }
                try {
                    val data = JSONObject(jsonData);
                    // optString returns an empty string when "country" is absent, so observers can
                    // receive "" as well as null.
                    val code = data.optString("country");
                    countryLiveData.postValue(code);
                } catch (ex: Exception) {
                    ex.printStackTrace();
                    countryLiveData.postValue(null);
                }
            }
        })
    }
}
