/*
 * An EditText that routes key events from both hardware keys and the soft-keyboard input
 * connection to a replaceable KeyEventProxy, together with the current text. Each constructor
 * installs a ChainedEditableFactory holding a KeyEventHandler and a ViewHook for this view, plus a
 * key listener that calls the proxy. The wrapped input connection turns one-character backward
 * deletes into DEL key presses, so the proxy sees them too.
 */
package com.welrenor.x.spedit.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import androidx.appcompat.widget.AppCompatEditText
import editing.ChainedEditableFactory
import editing.DefaultKeyEventProxy
import editing.KeyEventProxy
import handler.KeyEventHandler
import hook.ViewHook

class SpXEditText : AppCompatEditText {

    /**
     * Used by both the key listener and the input connection until setKeyEventProxy replaces it.
     */
    private var keyEventProxy: KeyEventProxy = DefaultKeyEventProxy()

    constructor(context: Context) : super(context) {
        setEditableFactory(
            ChainedEditableFactory(
                arrayListOf(
                    KeyEventHandler(),
                    ViewHook(this@SpXEditText)
                )
            )
        )
        setOnKeyListener { view, keyCode, event ->
            handleKeyEvent(event)
        }
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        return InputWrapper(super.onCreateInputConnection(outAttrs), true)
    }

    private inner class InputWrapper(target: InputConnection, mutable: Boolean) : InputConnectionWrapper(target, mutable) {
        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            // Only a (1, 0) delete becomes DEL down then up, and up is skipped if down returns
            // false; (2, 0) or any forward delete goes straight to the editor.
            return if (beforeLength == 1 && afterLength == 0) {
                sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
                        sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            } else super.deleteSurroundingText(beforeLength, afterLength);
        }

        override fun sendKeyEvent(event: KeyEvent): Boolean {
            // When the proxy returns true, super is never called, so the editor does not apply the
            // key.
            return handleKeyEvent(event) || super.sendKeyEvent(event)
        }
    }

    fun setKeyEventProxy(keyEventProxy: KeyEventProxy) {
        this.keyEventProxy = keyEventProxy
    }

    private fun handleKeyEvent(event: KeyEvent): Boolean {
        return keyEventProxy.handle(event, this@SpXEditText.text)
    }

    /**
     * Repeats the first constructor's setup, so any change there must be made in all three.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setEditableFactory(
            ChainedEditableFactory(
                arrayListOf(
                    KeyEventHandler(),
                    ViewHook(this@SpXEditText)
                )
            )
        )
        setOnKeyListener { view, keyCode, event ->
            handleKeyEvent(event)
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setEditableFactory(
            ChainedEditableFactory(
                arrayListOf(
                    KeyEventHandler(),
                    ViewHook(this@SpXEditText)
                )
            )
        )
        setOnKeyListener { view, keyCode, event ->
            handleKeyEvent(event)
        }
    }
}
