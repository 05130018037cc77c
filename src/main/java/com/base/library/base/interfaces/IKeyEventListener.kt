/*
 * Contract for handling a key code and its possibly null KeyEvent, answering with a Boolean.
 */
package com.base.library.base.interfaces

import android.view.KeyEvent

interface IKeyEventListener {
    fun onKeyEvent(keyCode: Int, event: KeyEvent?): Boolean
}
