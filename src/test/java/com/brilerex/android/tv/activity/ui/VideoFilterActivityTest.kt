/*
 * Drives VideoFilterActivity under Robolectric against a StubServer whose catalogue comes from
 * stubs/server/catalogue.json, optionally padded with copies of video v1004. Each test first calls
 * start: it writes the changed catalogue to a temp file, hands its path to StubServer through the
 * stub.catalogue property, clears the settings, makes Rx IO work run on the calling thread and
 * stores the server's base URL; tearDown undoes these steps. open launches the screen through
 * startFilter, and the helpers read the result data, click filter tags and read the selection
 * label, advancing the main looper after each step.
 */
package com.brilerex.android.tv.activity.ui

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.adapter.ItemClickBridgeAdapter
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.utils.Keys
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.StubServer
import java.io.File
import java.time.Duration

/**
 * The qualifiers force a 960x540 dp landscape television configuration, so resources resolve as
 * they would on a TV.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class VideoFilterActivityTest {
    private lateinit var server: StubServer
    /**
     * A getter, so each use returns the application Robolectric built for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Starts the stand-in, on the project's catalogue with [more] copies of 流浪地球 (category 1, 科幻) added. */
    private fun start(more: Int = 0) {
        val cat = JsonParser.parseString(File("stubs/server/catalogue.json").readText()).asJsonObject
        val videos = cat.getAsJsonArray("videos")
        // first throws if v1004 is missing, so padding requires that entry in the catalogue file.
        val model = videos.map { it.asJsonObject }.first { it["id"].asString == "v1004" }
        // Each copy keeps the model's category and tags but gets its own id and title, e.g. n = 7
        // gives "v3007" and "流浪地球 7".
        for (n in 1..more) videos.add(model.deepCopy().apply { addProperty("id", "v3%03d".format(n)); addProperty("title", "流浪地球 $n") })
        val file = File.createTempFile("catalogue", ".json").apply { deleteOnExit(); writeText(cat.toString()) }
        // The property is set only around StubServer.start and cleared right after, so it does not
        // carry into other tests.
        System.setProperty("stub.catalogue", file.path)
        server = StubServer.start()
        System.clearProperty("stub.catalogue")

        Utils.init(app)
        Keys.sp.clear()
        // trampoline runs IO subscriptions synchronously on the subscribing thread, so only
        // main-looper posts still need idling.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        Keys.sp.put("keyReleaseBaseUrl", server.baseUrl())
        // Called after the base URL is stored, so anything RetrofitHelper rebuilds points at this
        // server.
        RetrofitHelper.release()
    }

    @After
    fun tearDown() {
        RetrofitHelper.release()
        // Removes the scheduler hook so later tests get real IO threads again.
        RxJavaPlugins.reset()
        server.shutdown()
    }

    /**
     * Advances the main looper's clock by 600 ms, running every task due in that window, delayed
     * posts included.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    /** Opens the screen as a home filter tile does. */
    private fun open(categoryId: String, ids: String): VideoFilterActivity {
        // A bare activity acts as the caller; its shadow captures the Intent from startFilter
        // instead of launching it.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        VideoFilterActivity.startFilter(home, VideoModel().apply {
            this.categoryId = categoryId
            // The ids string travels as JSON, e.g. ids "1" becomes {"ids":"1"}.
            parameter = JsonObject().apply { addProperty("ids", ids) }.toString()
        })
        return Robolectric.buildActivity(VideoFilterActivity::class.java, shadowOf(home).nextStartedActivity).setup().get().also { idle() }
    }

    /**
     * Reads titles from the adapter's data, not from views, so items scrolled out of sight are
     * counted too.
     */
    private fun VideoFilterActivity.results() =
        ((findViewById<BaseGridView>(R.id.result_grid).adapter as ItemClickBridgeAdapter).rowGridAdapter as ArrayObjectAdapter)
            .unmodifiableList<VideoModel>().map { it.title }

    /** Clicks the tag of a filter row (row title or one of its tags). */
    private fun VideoFilterActivity.choose(row: Int, tag: String) {
        // The row index is a child index, which matches row order only while every filter row is
        // laid out.
        val rowView = findViewById<RecyclerView>(R.id.rcy_filter).getChildAt(row)
        val title = rowView.findViewById<TextView>(R.id.tv_main_title)
        // Row titles act as the "all" choice; for any other tag, first throws if no tag has that
        // text, failing the test.
        if (title.text == tag) title.performClick() else {
            val tags = rowView.findViewById<ViewGroup>(R.id.hor_filter_right)
            (0 until tags.childCount).map { tags.getChildAt(it) as TextView }.first { it.text == tag }.performClick()
        }
        idle()
    }

    private fun VideoFilterActivity.selected() = findViewById<TextView>(R.id.filter_select_name).text.toString()

    @Test
    fun choosingTagsNarrowsTheListToTheMatchingVideos() {
        start()
        val a = open("1", "1")
        assertEquals(listOf("流浪地球", "让子弹飞", "盗梦空间", "千与千寻"), a.results())
        assertEquals("Selected: 全部类型·全部地区·全部年份", a.selected())

        a.choose(0, "科幻")
        assertEquals(listOf("流浪地球", "盗梦空间"), a.results())
        a.choose(1, "欧美")
        assertEquals(listOf("盗梦空间"), a.results())
        assertEquals("Selected: 科幻·欧美·全部年份", a.selected())
        // Clearing the type keeps 欧美, so 盗梦空间 stays.
        a.choose(0, "全部类型")
        assertEquals(listOf("盗梦空间"), a.results())
        // 欧美 with 2001 matches nothing; the empty list shows the grid is cleared rather than left
        // showing old results.
        a.choose(2, "2001")
        assertEquals(emptyList<String>(), a.results())

        // Switching the region to 日本 while 2001 stays gives 千与千寻, the only child for the click
        // below.
        a.choose(1, "日本")
        assertEquals(listOf("千与千寻"), a.results())
        a.findViewById<RecyclerView>(R.id.result_grid).getChildAt(0).performClick()
        val detail = shadowOf(a).nextStartedActivity
        assertEquals(VideoDetailActivity::class.java.name, detail.component!!.className)
    }

    @Test
    fun aTileWithChosenIdsMarksThemAndPagingAppendsTheNextPage() {
        // Forty copies of 流浪地球, plus the original and 盗梦空间, give 42 科幻 matches, more than page 1's
        // 30.
        start(more = 40)
        val a = open("1", "g12,1,1") // one id a row: the tag of the first, "all" of the others
        assertEquals("Selected: 科幻·全部地区·全部年份", a.selected())
        val first = a.results()
        assertEquals(30, first.size)
        assertTrue(first.all { it!!.startsWith("流浪地球") || it == "盗梦空间" })

        // Selecting item 24 of 30 is expected to make the screen request page 2.
        a.findViewById<BaseGridView>(R.id.result_grid).setSelectedPosition(24)
        idle()
        val all = a.results()
        assertEquals(42, all.size) // the 30 of page 1, then page 2's 12
        assertEquals(first, all.take(30))
        // 42 distinct titles means no video repeats across the two pages.
        assertEquals(42, all.toSet().size)
    }
}
