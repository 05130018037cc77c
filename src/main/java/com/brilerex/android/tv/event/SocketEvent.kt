/*
 * Pairs a socket event kind, which defaults to none, with an optional raw text message.
 */
package com.brilerex.android.tv.event

class SocketEvent {
    var eventType: SocketType = SocketType.TYPE_NONE
    var socketMessage : String? = null
}
