/*
 * Lists the socket event kinds, including a none value that SocketEvent uses as its default.
 */
package com.brilerex.android.tv.event

enum class SocketType {
    TYPE_NONE,
    TYPE_AUTH_LOGIN,
    TYPE_LOGIN_OUT,
    TYPE_RECEIVE_BARRAGE
}
