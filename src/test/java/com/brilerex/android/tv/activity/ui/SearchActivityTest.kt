/*
 * Tests SearchActivity's on-screen keyboard, keyword box, result grid and hot-search list against
 * a StubServer. setUp clears Keys.sp, runs RxJava io work on the trampoline, and stores the server
 * as the release base URL. It then calls RetrofitHelper.release, all before any request. tearDown
 * releases the client again and resets the RxJava hooks. The helpers read a grid's
 * ArrayObjectAdapter, turn items into titles, click a shown child by its text and idle 500 ms
 * after each click so delayed suggestions land.
 */
package com.brilerex.android.tv.activity.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.VerticalGridView
import com.blankj.utilcode.util.Utils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.HotSearchModel
import com.brilerex.android.tv.adapter.ItemClickBridgeAdapter
import com.brilerex.android.tv.fragment.model.SearchDramaSeriesModel
import com.brilerex.android.tv.fragment.model.SearchShortVideoModel
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.utils.Keys
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class SearchActivityTest {
    private lateinit var server: StubServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Utils.init(app)
        Keys.sp.clear()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() } // requests in order; answers through the main looper
        server = StubServer.start()
        Keys.sp.put("keyReleaseBaseUrl", server.baseUrl())
        RetrofitHelper.release()
    }

    @After
    fun tearDown() {
        RetrofitHelper.release()
        RxJavaPlugins.reset()
        server.shutdown()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the suggestions come 200 ms late

    /**
     * Idles after setup so the first hot-search list is loaded before a test reads it.
     */
    private fun open() = Robolectric.buildActivity(SearchActivity::class.java).setup().get().also { idle() }

    /**
     * Reads the backing list of a grid through its ItemClickBridgeAdapter's rowGridAdapter; the
     * list cannot be changed through this view.
     */
    private fun SearchActivity.items(grid: Int) =
        ((findViewById<VerticalGridView>(grid).adapter as ItemClickBridgeAdapter).rowGridAdapter as ArrayObjectAdapter)
            .unmodifiableList<Any>()

    private fun SearchActivity.titles(grid: Int) = items(grid).map {
        // A hidden VideoModel fills out a row and reads as <pad>. Any item that is not a
        // VideoModel must be a HotSearchModel, or the cast fails.
        if (it is VideoModel) (if (it.isVisibility) it.title else "<pad>") else (it as HotSearchModel).title
    }

    private fun SearchActivity.click(grid: Int, text: String) {
        // Searches only the attached children. The keyboard grid matches on key_name and every
        // other grid on hot_title. first throws if no child has the text.
        val g = findViewById<VerticalGridView>(grid)
        (0 until g.childCount).map { g.getChildAt(it) }
            .first { v -> v.findViewById<TextView>(if (grid == R.id.key_board) R.id.key_name else R.id.hot_title).text == text }
            .performClick()
        idle()
    }

    /**
     * Clicks one key per character, idling after each.
     */
    private fun SearchActivity.type(keys: String) = keys.forEach { click(R.id.key_board, it.toString()) }

    private fun SearchActivity.keyword() = findViewById<TextView>(R.id.search_edit).text.toString()

    /**
     * The hot-search titles in the order the screen first shows them.
     */
    private val hot = listOf("三体", "西游记", "繁花", "流浪地球", "海贼王", "让子弹飞")

    @Test
    fun typingAKeywordShowsTheMatchingSeriesThenShortVideosAndOpensTheirDetail() {
        val a = open()
        a.type("ST")
        assertEquals("ST", a.keyword())
        // series first, padded to the two columns, then the short videos; 三体 (st) and the shorts stsfzkw, jtmstd
        assertEquals(listOf("三体", "<pad>", "三体三分钟看完", "街头美食探店"), a.titles(R.id.search_video))
        assertEquals(listOf(SearchDramaSeriesModel::class.java, SearchDramaSeriesModel::class.java,
            SearchShortVideoModel::class.java, SearchShortVideoModel::class.java), a.items(R.id.search_video).map { it.javaClass })
        // With a keyword typed, the hot area's header switches to search_connect and lists only
        // the matching hot entry.
        assertEquals(a.getString(R.string.search_connect), a.findViewById<TextView>(R.id.hot_search_tv).text.toString())
        assertEquals(listOf("三体"), a.titles(R.id.hot_search))

        val results = a.findViewById<VerticalGridView>(R.id.search_video)
        // Child 0 is a series and opens VideoDetailActivity; child 3 is a short video and opens
        // ShortVideoDetailActivity.
        results.getChildAt(0).performClick()
        assertEquals(VideoDetailActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        results.getChildAt(3).performClick()
        assertEquals(ShortVideoDetailActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun deletingToEmptyShowsTheHotSearchesAgainAndAHotSearchIsChosenByClick() {
        val a = open()
        assertEquals(hot, a.titles(R.id.hot_search))
        a.type("XY")
        assertEquals(listOf("西游记", "<pad>", "西游记名场面"), a.titles(R.id.search_video))
        // Each delete removes one character, so XY goes to X and then to empty.
        a.findViewById<View>(R.id.search_delete).performClick()
        idle()
        assertEquals("X", a.keyword())
        a.findViewById<View>(R.id.search_delete).performClick()
        idle()
        assertEquals("", a.keyword())
        // An empty keyword clears the results and puts back the hot_search header.
        assertEquals(emptyList<String>(), a.titles(R.id.search_video))
        assertEquals(a.getString(R.string.hot_search), a.findViewById<TextView>(R.id.hot_search_tv).text.toString())
        val again = listOf("西游记") + (hot - "西游记") // loaded anew: the stand-in ranks what was just searched first
        assertEquals(again, a.titles(R.id.hot_search))

        a.click(R.id.hot_search, "繁花")
        // A single series result, 繁花, takes one column and a pad fills the second.
        assertEquals(listOf("繁花", "<pad>"), a.titles(R.id.search_video))
        assertEquals(again, a.titles(R.id.hot_search)) // a chosen hot search keeps the hot list
    }

    @Test
    fun theKeywordStopsAtFifteenCharacters() {
        val a = open()
        // Sixteen letters are typed; the sixteenth, P, is dropped because the keyword stops at 15.
        a.type("ABCDEFGHIJKLMNOP")
        assertEquals("ABCDEFGHIJKLMNO", a.keyword())
        // search_clear empties the keyword at once, so one more key gives just "Q".
        a.findViewById<View>(R.id.search_clear).performClick()
        idle()
        a.type("Q")
        assertEquals("Q", a.keyword())
    }
}
