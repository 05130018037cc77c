package com.brilerex.android.tv.host

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.ui.LauncherActivity
import com.brilerex.android.tv.activity.ui.MainActivity
import com.brilerex.android.tv.adapter.HomePagerAdapter
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.utils.Keys
import com.brilerex.android.tv.video.player.SharePlayer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stub.server.StubServer
import java.time.Duration

/**
 * The host side of the start: points the settings at the stand-in server, starts the app as Android would
 * (TVApplication is Robolectric's application; LauncherActivity, then the MainActivity it starts after 3 s)
 * and reads what the main screen shows.
 */
object AppHost {
    /** Empty settings pointed at [server]; Rx IO work runs on the calling (main) thread, and its results reach the main thread through the looper, as on a device. */
    fun pointAt(server: StubServer) {
        // Cleared first, so nothing an earlier test wrote changes which host a request goes to.
        Keys.sp.clear()
        // Only the IO scheduler runs on the calling thread. The main-thread scheduler is left
        // alone, so results are posted to the looper and show only after idle().
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        Keys.sp.put("keyReleaseBaseUrl", server.baseUrl())
        Keys.sp.put("keyReleaseSocketUrl", server.socketUrl())
        Keys.sp.put("keyReleaseStatsUrl", server.baseUrl())
        Keys.sp.put("keyReleaseAdsUrl", server.baseUrl())
        // Released after the hosts are written, so the next request builds its client from them.
        RetrofitHelper.release()
    }

    /**
     * Every controller built by open() or start(); reset() closes them in the order they were
     * opened.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /** Closes the screens [start] opened and frees the shared players, whose views belong to this test's app. */
    fun reset() {
        // Moves each screen down from resumed in lifecycle order: pause, then stop, then destroy.
        opened.forEach { it.pause().stop().destroy() }
        opened.clear()
        listOf(SharePlayer.get(), SharePlayer.getLive(), SharePlayer.getAdvert()).forEach { it.destroy() }
        RetrofitHelper.release()
        // Undoes pointAt's scheduler handler, so the tests that follow get the real IO scheduler.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /** A screen set up and shown; [reset] closes it. */
    fun <T : Activity> open(cls: Class<T>): T =
        Robolectric.buildActivity(cls).setup().visible().also { opened += it }.get().also { idle() }

    /** LauncherActivity as the launcher opens it; then the activity it starts 3 s later. */
    fun start(): ActivityController<MainActivity> {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().also { opened += it }
        // Advances the looper clock by 3 s, so the delayed start runs without waiting in real
        // time.
        idle(Duration.ofSeconds(3))
        // A null result means the launcher started nothing within those 3 s.
        val next: Intent = shadowOf(launcher.get()).nextStartedActivity
            ?: throw AssertionError("LauncherActivity started nothing")
        check(launcher.get().isFinishing) { "LauncherActivity is still open" }
        // MainActivity is built from the launcher's own intent, so it gets the same extras.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().also { opened += it }
        idle()
        return main
    }

    fun idle(time: Duration = Duration.ZERO) {
        // With Duration.ZERO only tasks already due run, and the clock does not move.
        shadowOf(Looper.getMainLooper()).idleFor(time)
    }

    /**
     * Remote keys as Android delivers them: through [window], which moves the focus (Activity.dispatchKeyEvent
     * does not); the window must have the focus. 130 ms apart: ShakeRecyclerView drops a key within 120 ms of the last.
     */
    fun press(window: Window, vararg keys: Int) = keys.forEach {
        // This is wall-clock time, not looper time, between keys.
        Thread.sleep(130)
        window.decorView.viewRootImpl.dispatchInputEvent(KeyEvent(KeyEvent.ACTION_DOWN, it))
        window.decorView.viewRootImpl.dispatchInputEvent(KeyEvent(KeyEvent.ACTION_UP, it))
        // Lets the posted focus changes run before the next key.
        idle(Duration.ofMillis(100))
    }

    /** The tab titles, in order. */
    fun tabNames(activity: MainActivity): List<String> {
        val tab = activity.tab
        // Only laid-out tabs are children, and child order is not adapter order, so they are
        // sorted by adapter position. Tabs off screen are missing from the result.
        return (0 until tab.childCount).map { tab.getChildAt(it) }.sortedBy { tab.getChildAdapterPosition(it) }
            .map { it.findViewById<TextView>(R.id.tv_main_title).text.toString() }
    }

    /** The text of the main screen: the tabs (the current one marked), then the rows of the current page. */
    fun screen(activity: MainActivity): String {
        val out = StringBuilder()
        val tab = activity.tab
        val titles = (0 until tab.childCount).map { tab.getChildAt(it) }.sortedBy { it.left }.map { v ->
            val text = v.findViewById<TextView>(R.id.tv_main_title).text.toString()
            if (tab.getChildAdapterPosition(v) == tab.selectedPosition) "[$text]" else text
        }
        out.append("Tabs: ").append(titles.joinToString("  ")).append('\n')
        out.append(page(activity))
        return out.toString()
    }

    /** The tab page shown. */
    fun shown(activity: MainActivity): Fragment? {
        val pager = activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.tab_pager)
        return (pager.adapter as HomePagerAdapter).getRegisteredFragment(pager.currentItem)
    }

    /** The rows of the page shown: the list is scrolled to its end, and each row's texts are one line. */
    fun page(activity: MainActivity): String {
        val root = shown(activity)?.view ?: return "  (no page)\n"
        val list = lists(root).firstOrNull { it.isShown && (it.adapter?.itemCount ?: 0) > 0 }
        if (list == null) return texts(root).joinToString("  ", "  ", "\n")
        // Keyed by adapter position, so a row seen in several rounds keeps its first text, and
        // rows come out in list order.
        val rows = sortedMapOf<Int, String>()
        var scrolled = 0
        // 50 rounds bound a list that never reports its end.
        for (round in 0 until 50) {
            idle()
            // children in one row of a grid share their top
            (0 until list.childCount).map { list.getChildAt(it) }.groupBy { it.top }.forEach { (_, views) ->
                val position = views.minOf { list.getChildAdapterPosition(it) }
                val line = views.sortedBy { it.left }.flatMap { items(it) }.joinToString(" | ")
                if (position >= 0 && line.isNotBlank()) rows.putIfAbsent(position, line)
            }
            if (!list.canScrollVertically(1)) break
            // Steps at least 200 px, so a list of zero height still moves. For example, a list 540
            // px high moves 540 px per round.
            list.scrollBy(0, list.height.coerceAtLeast(200))
            scrolled += list.height.coerceAtLeast(200)
        }
        // scrolled adds up the requested distances. If the list stopped short, scrolling back
        // clamps at the top.
        list.scrollBy(0, -scrolled) // back up: the page shows the tabs again
        idle()
        return rows.values.joinToString("") { "  $it\n" }.ifEmpty { "  (empty)\n" }
    }

    private fun lists(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The items of one row: those of a row list inside it, else the row itself; an item's texts joined by " · ". */
    private fun items(row: View): List<String> {
        val inner = lists(row).firstOrNull()
        // Only the laid-out items of the inner list are read, ordered left to right.
        val views = if (inner == null) listOf(row) else (0 until inner.childCount).map { inner.getChildAt(it) }.sortedBy { it.left }
        return views.map { texts(it).joinToString(" · ") }.filter { it.isNotEmpty() }
    }

    /** The list item of the page shown whose texts hold [text]: what the remote's OK key would click. */
    fun find(activity: MainActivity, text: String): View? {
        return shown(activity)?.view?.let { item(it, text) }
    }

    private fun item(view: View, text: String): View? = when {
        // `in` on the list checks for one whole text equal to [text], not a substring. The search
        // is depth-first and returns the first match in child order.
        view.parent is RecyclerView && view !is RecyclerView && text in texts(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { item(view.getChildAt(it), text) }
        else -> null
    }

    /** The texts a person sees in [view]: shown TextViews, left to right, nested rows included. */
    fun texts(view: View): List<String> = when {
        // A view that is not visible hides its whole subtree.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).map { view.getChildAt(it) }
            .sortedWith(compareBy({ if (view is RecyclerView) it.left else 0 }))
            .flatMap { texts(it) }
        else -> emptyList()
    }
}
