/*
 * Sends an ad or video click to a target. The model's JSON parameter list is scanned for the first
 * entry whose device field equals Constants.JUMP_TYPE. That entry decides between starting an
 * activity by class name, possibly behind login, and opening WebViewActivity. Missing, empty or
 * unparsable parameters fall back to opening the model's own URL in WebViewActivity. Both public
 * entry points lock on this object.
 */
package com.brilerex.android.tv.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.GsonUtils
import com.brilerex.android.tv.activity.model.AdvertModel
import com.brilerex.android.tv.activity.ui.LoginActivity
import com.brilerex.android.tv.activity.ui.WebViewActivity
import com.brilerex.android.tv.fragment.model.VideoModel
import org.json.JSONArray
import org.json.JSONObject

object AdvertJump {

    @Synchronized
    fun advertJumpCheck(context: Context, videoModel: VideoModel) {
        videoModel.parameter.let {
            if (it.isNullOrEmpty()) {
                jumpInnerWebView(context, videoModel.mediaUrl)
                return
            }
            try {
                val jsonArray = JSONArray(it)
                if (jsonArray.length() == 0) {
                    jumpInnerWebView(context, videoModel.mediaUrl)
                    return
                }
                // Only the first object whose device equals JUMP_TYPE is used, and non-object
                // entries are skipped. If no entry matches, nothing opens, because the fallback
                // runs only for an empty array or a parse error.
                for (i in 0 until jsonArray.length()) {
                    val paramStr = jsonArray.get(i)
                    if (paramStr is JSONObject) {
                        val device = paramStr.optString("device")
                        if (device == Constants.JUMP_TYPE) {
                            jumpClass(context, paramStr.toString())
                            break
                        }
                    }
                }
            } catch (e: Exception) {
                // Reached when the parameter is not a JSON array. Errors inside jumpClass are
                // caught there and never reach this fallback.
                e.printStackTrace()
                jumpInnerWebView(context, videoModel.mediaUrl)
            }
        }
    }

    @Synchronized
    fun advertJumpCheck(context: Context, advertModel: AdvertModel) {
        if (advertModel.appParam != null) {
            try {
                // appParam is serialized with Gson and then re-parsed, so it must serialize to a
                // JSON array. A single object throws here and falls back to linkURL.
                val jsonList = GsonUtils.toJson(advertModel.appParam);
                val jsonArray = JSONArray(jsonList)
                if (jsonArray.length() == 0) {
                    jumpInnerWebView(context, advertModel.linkURL)
                    return
                }
                for (i in 0 until jsonArray.length()) {
                    val paramStr = jsonArray.get(i)
                    if (paramStr is JSONObject) {
                        val device = paramStr.optString("device")
                        if (device == Constants.JUMP_TYPE) {
                            jumpClass(context, paramStr.toString())
                            break
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                jumpInnerWebView(context, advertModel.linkURL)
            }
        } else {
            jumpInnerWebView(context, advertModel.linkURL)
        }
    }

    /**
     * @param paramStr String 客户端跳转参数
     * "type": 跳转类型。1:内部页面,2:网页
     * "pagePath": type=1 时的页面类名
     * "isNeedLogin": type=1 时是否需要验证登录
     * "param": type=1 时传给页面的参数
     * "webUrl": type=2 时的网页地址
     */
    private fun jumpClass(context: Context, paramStr: String?) {
        if (paramStr == null) {
            return
        }
        try {
            val jsonObject = JSONObject(paramStr)
            // type is read untyped and compared by equality with Int constants, so it must be a
            // JSON integer. The string "1" or any other value matches no branch, and nothing
            // opens.
            val type = jsonObject.opt("type")
            val pagePath = jsonObject.optString("pagePath")
            val isNeedLogin = jsonObject.optBoolean("isNeedLogin")
            val webUrl = jsonObject.optString("webUrl")
            val param = jsonObject.optJSONObject("param")
            when (type) {
                Constants.JUMP_INNER_PAGE -> {
                    jumpActivity(isNeedLogin, context, pagePath, param)
                }

                Constants.JUMP_OUT_WEBKIT_PAGE -> {
                    jumpInnerWebView(context, webUrl)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 跳转到外部浏览器
    private fun jumpBrowserWeb(context: Context, webUrl: String) {
        if (webUrl.isEmpty()) {
            return
        }
        // Wraps a VIEW intent for the URL in a system chooser so the user picks which app opens
        // it.
        val action = Intent()
        action.action = "android.intent.action.VIEW"
        action.data = Uri.parse(webUrl)
        context.startActivity(Intent.createChooser(action, "请选择浏览器"))
    }

    private fun jumpInnerWebView(context: Context, webUrl: String?) {
        // Null or empty URLs are ignored, so each fallback here does nothing when the model has no
        // link.
        if (webUrl.isNullOrEmpty()) {
            return
        }
        WebViewActivity.launch(context, webUrl)
    }

    private fun jumpActivity(
        isNeedLogin: Boolean,
        context: Context,
        pagePath: String,
        param: JSONObject?
    ) {
        try {
            // The class is resolved first, so an unknown or empty pagePath throws
            // ClassNotFoundException. It is caught below before any login check or launch.
            val cls = Class.forName(pagePath)
            // A page that needs login while the user is logged out is handed to LoginActivity with
            // the resolved class instead of being started.
            if (isNeedLogin && !GlobalValue.isLogin()) {
                LoginActivity.loginStartActivity(context, cls, true)
                return
            }
            if (pagePath.isEmpty()) {
                return
            }
            val intent = Intent(context, cls)
            // NEW_TASK lets the activity start from a non-activity context such as the
            // application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            param?.let {
                for (key in it.keys()) {
                    val value = it.opt(key)
                    // org.json yields Int, Long, Double, String or Boolean for scalars. Nested
                    // objects and arrays reach the else branch and are passed as their JSON text.
                    when (value) {
                        is Int -> {
                            intent.putExtra(key, value)
                        }

                        is String -> {
                            intent.putExtra(key, value)
                        }

                        is Double -> {
                            // A whole-number Double such as 5.0 is sent as Int 5, while 5.5 stays
                            // a Double.
                            if (isInteger(value)) {
                                intent.putExtra(key, value.toInt())
                            } else {
                                intent.putExtra(key, value)
                            }
                        }

                        is Float -> {
                            if (isInteger(value as Double)) {
                                intent.putExtra(key, value.toInt())
                            } else {
                                intent.putExtra(key, value.toDouble())
                            }
                        }

                        is Long -> {
                            intent.putExtra(key, value)
                        }

                        is Boolean -> {
                            intent.putExtra(key, value)
                        }

                        else -> {
                            if (value != null) {
                                intent.putExtra(key, value.toString())
                            }
                        }
                    }
                }
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isInteger(value: Double): Boolean {
        val epsilon = 1e-10
        // Compares the fractional part with 1e-10. For example, 3.0 gives 0 and counts as whole,
        // 3.5 gives 0.5 and does not, and -2.0 gives 0 and counts as whole.
        return value - Math.floor(value) < epsilon
    }
}
