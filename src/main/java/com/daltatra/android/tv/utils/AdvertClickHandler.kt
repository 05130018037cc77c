/*
 * Turns a video or advert click into navigation. handleVideo and handleAdvert read a JSON array of
 * per-device actions, take the first object whose "device" is "tv", and pass it to
 * handleJsonAction. That action either starts an Activity named by class, with "param" entries as
 * extras, or opens a web page. With no array, an empty array, or unparsable text, they open the
 * model's own URL instead.
 */
package com.daltatra.android.tv.utils

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.GsonUtils
import com.brilerex.android.tv.activity.model.AdvertModel
import com.brilerex.android.tv.activity.ui.LoginActivity
import com.brilerex.android.tv.activity.ui.WebViewActivity
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.utils.GlobalValue
import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.floor

object AdvertClickHandler {

    /**
     * Whole means the fractional part is below 1e-10: for 3.0, 3.0 - floor(3.0) = 0, so it counts
     * as whole.
     */
    private fun isWholeNumber(d: Double): Boolean {
        return d - floor(d) < 0.0000000001
    }

    // 启动目标 Activity
    private fun startTargetActivity(
        needLogin: Boolean,
        context: Context,
        className: String,
        params: JSONObject?
    ) {
        // Any failure is printed and swallowed, such as Class.forName on an unknown name, so a bad
        // action does nothing visible.
        try {
            val targetClass = Class.forName(className)
            // Login is checked first: a logged-out user goes to LoginActivity with the resolved
            // target class, and the params are not passed on.
            if (needLogin && !GlobalValue.isLogin()) {
                LoginActivity.loginStartActivity(context, targetClass, true)
                return
            }

            if (className.isEmpty()) return

            val intent = Intent(context, targetClass)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // Each "param" key becomes an extra: Int, String, Long and Boolean keep their type,
            // and any other value is put as its toString().
            params?.let {
                val keys = it.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = it.opt(key)
                    when (value) {
                        is Int -> intent.putExtra(key, value)
                        is String -> intent.putExtra(key, value)
                        is Double -> {
                            // Whole Doubles are narrowed: 5.0 goes in as Int 5, while 2.5 stays a
                            // Double extra.
                            if (isWholeNumber(value)) intent.putExtra(key, value.toInt())
                            else intent.putExtra(key, value)
                        }

                        is Float -> {
                            if (isWholeNumber(value as Double)) intent.putExtra(
                                key,
                                value.toInt()
                            )
                            else intent.putExtra(key, value.toDouble())
                        }

                        is Long -> intent.putExtra(key, value)
                        is Boolean -> intent.putExtra(key, value)
                        else -> value?.let {
                            intent.putExtra(
                                key,
                                it.toString()
                            )
                        }
                    }
                }
            }

            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 处理 JSON 动作
    private fun handleJsonAction(context: Context, jsonText: String?) {
        if (jsonText == null) return
        try {
            val json = JSONObject(jsonText)
            val type = json.opt("type")
            val pagePath = json.optString("pagePath")
            val needLogin = json.optBoolean("isNeedLogin")
            val webUrl = json.optString("webUrl")
            val params = json.optJSONObject("param")

            // Only an integer "type" acts: 1 starts pagePath (honouring isNeedLogin) and 2 opens
            // webUrl. Any other or missing type does nothing.
            if (type == 1) {
                startTargetActivity(needLogin, context, pagePath, params)
            } else if (type == 2) {
                openWebPage(context, webUrl)
            }
        } catch (e: Exception) {
            // Parse errors are caught here, so they never reach the caller's fallback URL.
            e.printStackTrace()
        }
    }

    private fun openWebPage(
        context: Context,
        url: String?
    ) {
        if (url.isNullOrEmpty()) return
        WebViewActivity.launch(context, url)
    }

    // 处理视频点击
    @Synchronized
    fun handleVideo(context: Context, videoModel: VideoModel) {
        if (videoModel.parameter.isNullOrEmpty()) {
            openWebPage(context, videoModel.mediaUrl)
            return
        }
        try {
            val array = JSONArray(videoModel.parameter!!)
            if (array.length() == 0) {
                openWebPage(context, videoModel.mediaUrl)
                return
            }
            // Only the first "tv" object is used. If there is none, nothing opens and mediaUrl is
            // not tried.
            for (i in 0 until array.length()) {
                val item = array.get(i)
                if (item is JSONObject && item.optString("device") == "tv") {
                    handleJsonAction(context, item.toString())
                    break
                }
            }
        } catch (e: Exception) {
            // Malformed parameter text lands here and falls back to mediaUrl.
            e.printStackTrace()
            openWebPage(
                context,
                videoModel.mediaUrl
            )
        }
    }

    // 处理广告点击
    @Synchronized
    fun handleAdvert(context: Context, advertModel: AdvertModel) {
        if (advertModel.appParam == null) {
            openWebPage(context, advertModel.linkURL)
            return
        }
        try {
            // appParam is re-serialised with Gson so the same JSONArray scan applies. If it is not
            // an array, JSONArray throws and linkURL opens.
            val param = GsonUtils.toJson(advertModel.appParam)
            val array = JSONArray(param)

            if (array.length() == 0) {
                openWebPage(context, advertModel.linkURL)
                return
            }

            for (i in 0 until array.length()) {
                val item = array.get(i)
                if (item is JSONObject && item.optString("device") == "tv") {
                    handleJsonAction(context, item.toString())
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            openWebPage(
                context,
                advertModel.linkURL
            )
        }
    }
}
