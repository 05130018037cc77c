/*
 * Opens ShortVideoFilterActivity with the Intent built by startFilter and checks that its
 * ShortVideoStyleFragment lists the category's tags and filters short videos by the chosen tag.
 * Setup clears Keys.sp, runs io work on the trampoline, points the base URL at a StubServer and
 * releases the Retrofit client. tearDown also destroys SharePlayer's player when there is one,
 * before the client and RxJava hooks are reset.
 */
package com.brilerex.android.tv.activity.ui

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import com.blankj.utilcode.util.Utils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.adapter.ItemClickBridgeAdapter
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.fragment.ui.ShortVideoStyleFragment
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.utils.Keys
import com.brilerex.android.tv.video.player.SharePlayer
import com.google.gson.JsonObject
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
class ShortVideoFilterActivityTest {
    private lateinit var server: StubServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Utils.init(app)
        Keys.sp.clear()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        server = StubServer.start()
        Keys.sp.put("keyReleaseBaseUrl", server.baseUrl())
        RetrofitHelper.release()
    }

    @After
    fun tearDown() {
        SharePlayer.get()?.destroy()
        RetrofitHelper.release()
        RxJavaPlugins.reset()
        server.shutdown()
    }

    /**
     * Advances the main looper by 600 ms so requests and delayed UI updates land.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    /**
     * The first ShortVideoStyleFragment among the activity's fragments; first throws if there is
     * none.
     */
    private fun ShortVideoFilterActivity.fragment() =
        supportFragmentManager.fragments.first { it is ShortVideoStyleFragment } as ShortVideoStyleFragment

    /**
     * The titles in the left grid's adapter, in adapter order.
     */
    private fun ShortVideoFilterActivity.shorts() =
        ((fragment().requireView().findViewById<BaseGridView>(R.id.left_grid).adapter as ItemClickBridgeAdapter)
            .rowGridAdapter as ArrayObjectAdapter).unmodifiableList<VideoModel>().map { it.title }

    @Test
    fun theShortFilterShowsOnlyTheShortVideosOfTheChosenTag() {
        // A plain Activity only serves as the caller whose started Intent is captured.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        ShortVideoFilterActivity.startFilter(home, VideoModel().apply { // the 美食 tile of the 分类 tab
            categoryId = "s1"
            // parameter carries the JSON {"ids":"t2"} beside the category id s1.
            parameter = JsonObject().apply { addProperty("ids", "t2") }.toString()
        })
        // The activity is built from the exact Intent startFilter produced.
        val a = Robolectric.buildActivity(ShortVideoFilterActivity::class.java, shadowOf(home).nextStartedActivity)
            .setup().get()
        idle()
        // the category's tags (GetSmallSearchCondition), the first chosen
        val tags = a.fragment().requireView().findViewById<BaseGridView>(R.id.filter_grid)
        assertEquals(listOf("搞笑", "美食", "影视解说"),
            (0 until tags.childCount).map { tags.getChildAt(it).findViewById<TextView>(R.id.item_name).text.toString() })
        // Right after opening, the first tag is chosen and only its video is listed.
        assertEquals(listOf("猫咪翻车现场"), a.shorts())

        // Clicking the second and then the third tag replaces the list each time.
        tags.getChildAt(1).performClick()
        idle()
        assertEquals(listOf("十分钟做红烧肉", "街头美食探店"), a.shorts())
        tags.getChildAt(2).performClick()
        idle()
        assertEquals(listOf("西游记名场面", "三体三分钟看完"), a.shorts())
    }
}
