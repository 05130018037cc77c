/*
 * For each button in turn, opens an EnsureCancelDialog with a message, checks the text, clicks the
 * button and checks that the dialog has closed. A single listener list collects the callbacks, so
 * the final assertion proves that each click called exactly its own callback, in button order. The
 * looper is idled after show and after the click so posted work runs.
 */
package com.daltatra.android.tv.widget.dialog

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tv.ifvod.classic.R

/** The sure and cancel buttons call the listener back and close the dialog. */
@RunWith(RobolectricTestRunner::class)
class EnsureCancelDialogTest {
    @Test
    fun buttonsCallBack() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val calls = mutableListOf<String>()
        // A new dialog is made for each button, because the click closes the one before.
        for (button in listOf(R.id.dialog_sure, R.id.dialog_cancel)) {
            val dialog = EnsureCancelDialog(activity, "Delete all records?")
            dialog.setListener(object : EnsureCancelDialog.EnsureCancelCallback {
                override fun onSure() {
                    calls += "sure"
                }

                override fun onCancel() {
                    calls += "cancel"
                }
            })
            dialog.show()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("Delete all records?", dialog.findViewById<TextView>(R.id.tv_tips).text.toString())
            dialog.findViewById<View>(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(dialog.isShowing)
        }
        assertEquals(listOf("sure", "cancel"), calls)
    }
}
