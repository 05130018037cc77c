/*
 * Keeps one OkHttp WebSocket to the chat server. It is opened by the first send, and after the
 * listener marks it dropped, the next send opens a new one that logs in again and rejoins every
 * room remembered in rooms. Incoming pushes are parsed as JSON, filtered to three types and
 * handled on the main thread.
 */
package com.brilerex.android.tv

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.brilerex.android.tv.activity.model.BarrageModel
import com.brilerex.android.tv.activity.ui.LoginOutActivity
import com.brilerex.android.tv.event.BarrageEvent
import com.brilerex.android.tv.event.SocketEvent
import com.brilerex.android.tv.event.SocketType
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.utils.Keys
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.greenrobot.eventbus.EventBus

/**
 * 聊天服务器的长连接: 用户登录, 进出视频房间, 收到推送 (登录, 被登出, 弹幕) 后在 EventBus 上发出 SocketEvent
 * 地址读设置 keyReleaseSocketUrl, 默认 BuildConfig.SOCKET_URL
 */
object SocketClient {
    private val client by lazy { OkHttpClient() }
    private val mainHandler = Handler(Looper.getMainLooper())
    private val rooms = mutableSetOf<String>()
    private var webSocket: WebSocket? = null
    private var lost = false

    /**
     * webSocket is assigned before rejoin() runs, so the sends inside rejoin reuse this connection
     * instead of opening another. lost is reset first, so the rejoin happens once per new
     * connection.
     */
    private fun socket(): WebSocket = webSocket ?: client.newWebSocket(
        Request.Builder().url(Keys.sp.getString("keyReleaseSocketUrl", BuildConfig.SOCKET_URL)).build(),
        listener
    ).also {
        webSocket = it
        if (lost) {
            lost = false
            rejoin()
        }
    }

    /** a new connection after a lost one: log in again and rejoin the rooms (the socket is already set, so send() uses it) */
    private fun rejoin() {
        userLogin()
        rooms.forEach { room -> send("join") { addProperty("room", room) } }
    }

    /**
     * Callbacks from a socket that is no longer current are ignored. For example, after
     * disconnect() nulls webSocket, that socket's onClosing leaves lost false, so the next
     * connection does not rejoin.
     */
    private fun dropped(ws: WebSocket) {
        if (webSocket !== ws) return
        webSocket = null
        lost = true
    }

    private fun send(action: String, fill: JsonObject.() -> Unit) {
        // Sends a JSON object with an action field plus whatever fill adds, for example
        // {"action":"join","room":key}.
        socket().send(JsonObject().apply { addProperty("action", action); fill() }.toString())
    }

    fun userLogin() {
        // Without a logged-in user or token, nothing is sent.
        val token = GlobalValue.userInfoBean?.token ?: return
        send("login") {
            addProperty("token", token.token)
            addProperty("uid", token.uid)
        }
    }

    fun joinVideoRoom(roomKey: String) {
        // rooms is a set, so a key joined twice is recorded once and a single leave forgets it.
        rooms.add(roomKey)
        send("join") { addProperty("room", roomKey) }
    }

    fun leaveVideoRoom(roomKey: String) {
        rooms.remove(roomKey)
        send("leave") { addProperty("room", roomKey) }
    }

    fun disconnect() {
        rooms.clear()
        lost = false
        webSocket?.close(1000, null)
        webSocket = null
    }

    private val listener = object : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            // Text that is not a JSON object is dropped, as is any type other than the three
            // handled below.
            val message = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
            val type = when (message.get("type")?.asString) {
                "auth_login" -> SocketType.TYPE_AUTH_LOGIN
                "login_out" -> SocketType.TYPE_LOGIN_OUT
                "barrage" -> SocketType.TYPE_RECEIVE_BARRAGE
                else -> return
            }
            // Listener callbacks arrive on OkHttp threads, so handling moves to the main looper
            // before events are posted or an activity is started.
            mainHandler.post { onEvent(type, message) }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = dropped(webSocket)

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) = dropped(webSocket)
    }

    private fun onEvent(type: SocketType, message: JsonObject) {
        EventBus.getDefault().post(SocketEvent().apply {
            eventType = type
            socketMessage = message.toString()
        })
        when (type) {
            SocketType.TYPE_RECEIVE_BARRAGE -> EventBus.getDefault().post(BarrageEvent().apply {
                this.message = Gson().fromJson(message.get("data"), BarrageModel::class.java)
            })
            SocketType.TYPE_LOGIN_OUT -> {
                GlobalValue.loginOut()
                // The application context is not an Activity, so starting the logout screen needs
                // FLAG_ACTIVITY_NEW_TASK.
                Utils.getApp().startActivity(
                    Intent(Utils.getApp(), LoginOutActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
            else -> {}
        }
    }
}
