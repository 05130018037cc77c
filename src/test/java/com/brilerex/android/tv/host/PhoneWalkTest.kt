/*
 * Walks the app by touch under Robolectric at a phone size and collects layout faults as messages
 * instead of failing at the first one. The walk taps each tab, taps each header button twice to
 * open its page, opens a title from the first tab, then presses BACK until the exit dialog shows.
 * After each step faults() walks that screen's decor view. Every page that open() starts is kept,
 * so that tearDown can close it, and one assertion at the end reports every fault together.
 */
package com.brilerex.android.tv.host

import android.app.Activity
import android.graphics.Rect
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.ui.MainActivity
import com.brilerex.android.tv.widget.dialog.ExitAppDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stub.server.StubServer
import java.time.Duration

/**
 * The app on a phone of 360x740 dp, with a status bar and a navigation bar, walked by touch from the start:
 * each tab, the header's pages, a title's detail and the exit dialog. On each screen every shown text and
 * control has a size, lies between the bars, and a control takes a touch at its centre.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-port-mdpi")
class PhoneWalkTest {
    /**
     * Started when the class is instantiated, so each test method has its own server; tearDown
     * shuts it down last.
     */
    private val server = StubServer.start()
    /**
     * Only open() adds to it, in the order the pages open.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        // Newest first, so a page is destroyed before the activity that started it.
        opened.reversed().forEach { it.pause().stop().destroy() }
        AppHost.reset()
        server.shutdown()
    }

    /** Robolectric's system UI (not public) shows a status bar and a three-button navigation bar, as a phone does. */
    private fun phoneBars() {
        // Looked up by name with its members made accessible, as it isn't public.
        val ui = Class.forName("org.robolectric.shadows.SystemUi")
        fun field(name: String) = ui.getDeclaredField(name).apply { isAccessible = true }.get(null)
        // Found by name alone, so the first method named setBehavior is taken. It is invoked on
        // the default display's system UI with the standard status bar and three-button
        // navigation.
        ui.declaredMethods.first { it.name == "setBehavior" }.apply { isAccessible = true }
            .invoke(ui.getDeclaredMethod("systemUiForDefaultDisplay").apply { isAccessible = true }.invoke(null),
                field("STANDARD_STATUS_BAR"), field("THREE_BUTTON_NAVIGATION"))
    }

    /** [v]'s place in its window's root view (a dialog's window is not at the top of the screen). */
    private fun rect(v: View): Rect {
        val at = IntArray(2).also { v.getLocationOnScreen(it) }
        val root = IntArray(2).also { v.rootView.getLocationOnScreen(it) }
        // Subtracts the root's screen position: a view at (40,300) in a dialog whose root sits at
        // (20,200) gives Rect(20,100,20+width,100+height).
        return Rect(at[0] - root[0], at[1] - root[1], at[0] - root[0] + v.width, at[1] - root[1] + v.height)
    }

    private fun touch(root: View, v: View, vararg actions: Int) {
        val r = rect(v)
        actions.forEach {
            val t = SystemClock.uptimeMillis()
            // Each action is a separate event at the rect's exact centre, dispatched to the root
            // so that normal hit testing picks the target, then recycled.
            MotionEvent.obtain(t, t, it, r.exactCenterX(), r.exactCenterY(), 0).also { e -> root.dispatchTouchEvent(e) }.recycle()
        }
    }

    /** A finger's tap; a view that takes the focus in touch mode takes it on the first tap and clicks on the second. */
    private fun tap(v: View, times: Int = 1) = repeat(times) {
        touch(v.rootView, v, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
        AppHost.idle(Duration.ofMillis(300))
    }

    /** Whether a touch at the centre of [v] reaches it or a view inside it (DOWN, then CANCEL: nothing clicks). */
    private fun reached(root: View, v: View): Boolean {
        var got = false
        fun all(x: View): List<View> = listOf(x) + ((x as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        // Each listener returns false, so it only records the touch and leaves dispatch to go on
        // as usual.
        val views = all(v).onEach { it.setOnTouchListener { _, _ -> got = true; false } }
        touch(root, v, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL)
        views.forEach { it.setOnTouchListener(null) }
        return got
    }

    /** The shown texts and controls of [screen] (not those a list or a pager scrolls aside) that are 0 px, off the screen or under a bar ([underBars]: a floating dialog is not; a scroll view's may lie below), or that a touch does not reach. */
    private fun faults(screen: String, root: View, underBars: Boolean = true): List<String> {
        val insets = root.rootWindowInsets.takeIf { underBars }
        // Without insets the window is the whole root. With insets of 24 px at the top and 48 px
        // at the bottom, a 360x740 root gives Rect(0,24,360,692).
        val window = Rect(0, insets?.systemWindowInsetTop ?: 0, root.width, root.height - (insets?.systemWindowInsetBottom ?: 0))
        val found = mutableListOf<String>()
        fun walk(v: View, scrolls: Boolean) {
            if (v.visibility != View.VISIBLE) return
            val text = (v as? TextView)?.text?.toString()?.trim().orEmpty()
            // Only views with non-blank text or that are clickable are checked, but every visible
            // view is still descended into.
            if (text.isNotEmpty() || v.isClickable) {
                val r = rect(v)
                // A view whose id lookup throws, such as one with NO_ID, is named by its class
                // instead.
                val name = runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault(v.javaClass.simpleName) + "'" + text.take(12) + "'"
                // Inside a scroll view only the left and right edges count, since content may run
                // below the window.
                val shown = if (scrolls) r.left >= window.left && r.right <= window.right else window.contains(r)
                // At most one fault is reported per view, and a touch is tried only on a clickable
                // view lying wholly in the window.
                when {
                    v.width == 0 || v.height == 0 -> found += "$screen: $name is ${v.width}x${v.height}"
                    !shown -> found += "$screen: $name at $r lies outside $window"
                    v.isClickable && window.contains(r) && !reached(root, v) -> found += "$screen: a touch does not reach $name"
                }
            }
            // Passed down to the children, so everything below a ScrollView or NestedScrollView is
            // checked only horizontally.
            val inScroll = scrolls || v is ScrollView || v is NestedScrollView
            if (v is ViewGroup && v !is RecyclerView && v !is ViewPager) (0 until v.childCount).forEach { walk(v.getChildAt(it), inScroll) }
            // Of a pager's children only the page whose left edge matches the pager's is walked,
            // the one it shows.
            if (v is ViewPager) (0 until v.childCount).map { v.getChildAt(it) }.filter { rect(it).left == rect(v).left }.forEach { walk(it, inScroll) }
        }
        walk(root, false)
        return found
    }

    private fun open(from: Activity): Activity {
        // Robolectric records the started intent instead of launching it, and nextStartedActivity
        // takes it from that record.
        val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("the tap started nothing")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() runs the activity through create, start and resume. The controller is kept for
        // tearDown, then AppHost idles 1500 ms.
        return Robolectric.buildActivity(cls, intent).setup().visible().also { opened += it }.get()
            .also { AppHost.idle(Duration.ofMillis(1500)) }
    }

    @Test
    fun eachScreenByTouchFromTheStartFitsThePhone() {
        // Called before AppHost.start, so the activity starts with the bars in place.
        phoneBars()
        AppHost.pointAt(server)
        val main: MainActivity = AppHost.start().visible().also { it.windowFocusChanged(true) }.get()
        AppHost.idle(Duration.ofMillis(1500))
        // Matches by adapter position among the attached children, because child index and
        // position can differ. first() throws if tab i has no attached view.
        fun tab(i: Int) = (0 until main.tab.childCount).map { main.tab.getChildAt(it) }.first { main.tab.getChildAdapterPosition(it) == i }
        val found = mutableListOf<String>()
        for (i in AppHost.tabNames(main).indices) {
            tap(tab(i))
            AppHost.idle(Duration.ofMillis(1500))
            assertEquals("a tap on tab $i selects it", i, main.tab.selectedPosition)
            found += faults("tab $i", main.window.decorView)
        }
        for (id in listOf(R.id.top_search, R.id.top_history, R.id.top_mine, R.id.top_vip)) {
            // Two taps, as the first may only give focus in touch mode.
            tap(main.findViewById(id), 2)
            val page = open(main)
            found += faults(page.javaClass.simpleName, page.window.decorView)
        }
        // Tab 0 is selected again, because the header pages were opened from the last tab.
        tap(tab(0))
        AppHost.idle(Duration.ofMillis(1500))
        tap(AppHost.find(main, "西游记") ?: throw AssertionError("no 西游记 on the first tab"), 2)
        val detail = open(main)
        found += faults("detail", detail.window.decorView)
        fun exit() = ShadowDialog.getShownDialogs().firstOrNull { it is ExitAppDialog && it.isShowing }
        // BACK is pressed at most three times and stops once an exit dialog is showing.
        repeat(3) { if (exit() == null) AppHost.press(main.window, KeyEvent.KEYCODE_BACK) }
        // Checked without the bars, as the dialog floats in its own window.
        found += faults("exit dialog", (exit() ?: throw AssertionError("BACK showed no exit dialog")).window!!.decorView, false)
        assertTrue(found.joinToString("\n"), found.isEmpty())
    }
}
