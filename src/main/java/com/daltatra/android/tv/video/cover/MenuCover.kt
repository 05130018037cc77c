/*
 * Builds and drives a layered playback menu on top of the player: function shortcuts, episode and
 * episode-group rows, clarity, speed, language, barrage, subtitle and subtitle-style rows. Data
 * arrives through onValueUpdate from the shared group values and flows into per-row
 * ArrayObjectAdapters, while clicks go back out through the PlayerListener callback. A MenuState
 * field tracks which row is open, and D-pad up/down moves between rows by collapsing the rows
 * above and revealing the target grid. A single handler-based timer hides the menu after a period
 * of inactivity.
 */
package com.daltatra.android.tv.video.cover

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NumberUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.daltatra.android.tv.activity.model.ClarityModel
import com.daltatra.android.tv.activity.model.EpisodeGroupModel
import com.daltatra.android.tv.activity.model.LanguageModel
import com.daltatra.android.tv.activity.viewmodel.VideoDetailViewModel
import com.daltatra.android.tv.adapter.ItemClickBridgeAdapter
import com.daltatra.android.tv.databinding.LayoutMenuCoverBinding
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.imp.PlayerListener
import com.daltatra.android.tv.presenter.ClarityPresenter
import com.daltatra.android.tv.presenter.EpisodeFilterPresenter
import com.daltatra.android.tv.presenter.EpisodePresenter
import com.daltatra.android.tv.presenter.FunctionItemPresenter
import com.daltatra.android.tv.utils.AppSettings
import com.daltatra.android.tv.utils.AssetTextReader
import com.daltatra.android.tv.video.model.FunctionItemModel
import com.daltatra.android.tv.widget.BaseHorizontalGridView
import tv.ifvod.classic.R

/**
 * 播放菜单：选集、清晰度、倍速、语言、弹幕、字幕
 */
@SuppressLint("NotifyDataSetChanged")
class MenuCover(context: Context) : VideoCoverBase(context), PlayerOverlay,
    ViewTreeObserver.OnGlobalFocusChangeListener {
    /**
     * Inflated in onCreateCoverView; every other method reads views through it, so nothing here
     * may run before the cover view is created.
     */
    lateinit var mMenuCoverBinding: LayoutMenuCoverBinding
    /**
     * Created lazily on the first non-empty episode list and then reused; later lists only clear
     * and refill it.
     */
    private var episodeAdapter: ArrayObjectAdapter? = null
    private var episodeGroupAdapter: ArrayObjectAdapter? = null

    /**
     * Last clarity received; it drives function-item descriptions, the default clarity row entry,
     * the subtitle tracks and isSingleVideoType.
     */
    private var currentClarity: ClarityModel? = null
    private var currentVideo: VideoModel? = null
    /**
     * Episode position passed along with the video to the episode list and the arrow and scroll
     * helpers.
     */
    private var episodeIndex = 0
    /**
     * Stored only when a non-empty group list arrives, so an empty update keeps the previous
     * groups.
     */
    private var episodeGroups: List<EpisodeGroupModel>? = null
    private var clarityAdapter: ArrayObjectAdapter? = null
    private var languageAdapter: ArrayObjectAdapter? = null
    private var subtitleAdapter: ArrayObjectAdapter? = null
    /**
     * Null until the first subtitle build picks the default track; afterwards it holds the chosen
     * name, including the off entry's name.
     */
    private var subtitleLanguage: String? = null
    private var listener: PlayerListener? = null
    /**
     * Open row of the menu; FIRST_STATE means only the function grid is showing.
     */
    private var state = MenuState.FIRST_STATE
    override var speed = 1.0f
    /**
     * True while an auto-hide is pending; restartAutoHideTimer only re-arms the timer when this is
     * set.
     */
    private var autoHiding = false
    /**
     * String taken from event_menu_data; used as the function-item description for id 1003 and as
     * the name matched in the language list.
     */
    private var barrageDes: String? = null
    /**
     * Delay before auto-hide, in milliseconds (10 seconds).
     */
    private val autoHideDelay = 10000L

    override fun onCreateCoverView(context: Context): View {
        mMenuCoverBinding = LayoutMenuCoverBinding.inflate(LayoutInflater.from(context))
        return mMenuCoverBinding.root
    }

    /**
     * Registers the global focus listener, starts hidden, and binds the speed, barrage and
     * subtitle-style grids with the current speed.
     */
    override fun onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow()
        view.viewTreeObserver.addOnGlobalFocusChangeListener(this)
        setCoverVisibility(View.GONE)
        bindSpeedGrid(mMenuCoverBinding.speedGrid, speed)
        bindBarrageGrid(mMenuCoverBinding.barrageGrid)
        bindSubtitleStyleGrid(mMenuCoverBinding.subtitleStyleGrid)
        if (isSpecialVideo())
            mMenuCoverBinding.selectShowTitle.setText(R.string.tv_lives)
    }

    override fun onCoverDetachedToWindow() {
        // Removes the listener before the base detach so no focus change reaches a detached cover.
        view.viewTreeObserver.removeOnGlobalFocusChangeListener(this)
        super.onCoverDetachedToWindow()
    }

    /**
     * For -99016 the menu is hidden and for -99001 its state is reset and hidden; both are ignored
     * while isSpecialVideo is true.
     */
    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            -99016 -> {
                if (!isSpecialVideo()) {
                    hideMenu()
                }
            }

            -99001 -> {
                if (!isSpecialVideo()) {
                    resetMenuStateAndHide()
                }
            }
        }
    }

    override val eventKeys: Array<String>
        get() = arrayOf(
            "event_menu_event",
            "event_menu_type",
            "event_menu_data",
            "event_menu_listener",
            "event_barrage_status",
            "event_play_speed",
            "event_subtitle_style",
            "event_key_event"
        )

    /**
     * Dispatches each group-value key; one-shot keys are removed from groupValue after handling so
     * the stored value does not stay behind.
     */
    override fun onValueUpdate(key: String?, value: Any?) {
        super.onValueUpdate(key, value)
        when (key ?: return) {
            "event_menu_event" -> {
                // A non-Boolean value is ignored and, unlike the Boolean case, left in groupValue.
                if (value is Boolean) {
                    if (value) {
                        setCoverVisibility(View.VISIBLE)
                        // The episode grid is refreshed on open so changes to isPlaying flags show
                        // up.
                        mMenuCoverBinding.showsGrid.adapter?.notifyDataSetChanged()
                        mMenuCoverBinding.functionGrid.requestFocus()
                        startAutoHideTimer()
                    } else {
                        hideMenu()
                    }
                    groupValue.removeValue(key)
                }
            }

            "event_menu_type" -> {
                groupValue.removeValue(key)
                resetMenuStateAndHide()
            }

            "event_menu_data" -> {
                // Scalar values (Int, VideoModel, String) only store state that handleMenuData
                // later reads, so they must arrive before the lists that depend on them.
                when (value) {
                    is Int -> {
                        episodeIndex = value
                    }

                    is ClarityModel -> {
                        onClarityModelChanged(value)
                    }

                    is VideoModel -> {
                        currentVideo = value
                        updateEpisodeGroupVisibility(value.videoType)
                    }

                    is MutableList<*> -> {
                        handleMenuData(value)
                    }

                    is String -> {
                        barrageDes = value
                    }
                }
                groupValue.removeValue(key)
            }

            "event_menu_listener" -> {
                if (value is PlayerListener) {
                    setOnPlayerSelectedListener(value)
                }
            }

            "event_barrage_status" -> {
                // Function items are rebuilt only once a clarity exists, since their descriptions
                // come from it.
                currentClarity?.let {
                    updateFunctionItems(it, speed)
                }
                bindBarrageGrid(mMenuCoverBinding.barrageGrid)
            }

            "event_play_speed" -> {
                if (value is Float) {
                    speed = value
                    currentClarity?.let {
                        updateFunctionItems(it, speed)
                    }
                    bindSpeedGrid(mMenuCoverBinding.speedGrid, speed)
                }
            }

            "event_subtitle_style" -> {
                if (value is String) {
                    bindSubtitleStyleGrid(mMenuCoverBinding.subtitleStyleGrid)
                }
            }
            "event_key_event" -> {
                if (value is Int)
                    handleKeyEvent(value)
            }
        }
    }

    /**
     * Dispatches on the type of the first element and casts the whole list to that type; null or
     * empty lists are ignored.
     */
    private fun handleMenuData(value: List<*>?) {
        if (value.isNullOrEmpty())
            return

        when (value[0]) {
            is ClarityModel -> {
                updateClarityList(currentClarity, value as MutableList<ClarityModel>)
            }

            is EpisodeGroupModel -> {
                updateEpisodeGroups(value as MutableList<EpisodeGroupModel>, currentVideo, episodeIndex)
            }

            is LanguageModel -> {
                // The language list is applied only if the barrage string has arrived; the
                // function items are rebuilt in either case because language-row visibility
                // decides which entries are removed.
                barrageDes?.let {
                    updateLanguageList(it, value as MutableList<LanguageModel>)
                }
                updateFunctionItems(currentClarity, speed)
            }
        }
    }

    /**
     * Order matters: function items, episode group and playing mark are updated before the clarity
     * list, which in turn rebuilds the subtitle list for the new clarity.
     */
    private fun onClarityModelChanged(value: ClarityModel) {
        currentClarity = value
        updateFunctionItems(value, speed)
        selectCurrentEpisodeGroup()
        markPlayingEpisode()
        clarityAdapter?.let {
            // The items are copied because updateClarityList clears this same adapter before
            // re-adding them.
            val clarityList = arrayListOf<ClarityModel>()
            clarityList.addAll(it.items as MutableList<ClarityModel>)
            updateClarityList(currentClarity, clarityList)
        }
        // Publishes the clarity name to the "cover_controller" receiver as private event 8005.
        val bundle = Bundle()
        bundle.putString("clarity_name", value.resolutionDes)
        notifyReceiverPrivateEvent(
            "cover_controller",
            8005,
            bundle
        )
    }

    /**
     * Finds the first group whose items contain the current clarity's uniqueID, loads that group's
     * episodes and selects it; nothing happens with no adapter, no groups or only one group.
     */
    private fun selectCurrentEpisodeGroup() {
        val adapter = episodeGroupAdapter ?: return
        if (adapter.size() == 0) return
        if (episodeGroups.isNullOrEmpty()) return
        if (episodeGroups!!.size == 1) return
        episodeGroups?.forEachIndexed { i, model ->
            var isMatch = false
            model.itemList?.forEach {
                if (!isMatch) {
                    val clarity = currentClarity
                    if (clarity != null && it.uniqueID == clarity.uniqueID) {
                        isMatch = true
                    }
                }
            }
            if (isMatch) {
                updateEpisodeList(model.itemList, currentVideo, episodeIndex)
                mMenuCoverBinding.showsGroup.setSelectedPosition(i)
                return
            }
        }
    }

    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {

    }

    override fun setOnPlayerSelectedListener(p: PlayerListener?) {
        this.listener = p
    }

    override fun getCallback(): PlayerListener? {
        return listener
    }

    /**
     * Fixed level 64 for this cover.
     */
    override fun getCoverLevel(): Int {
        return 64
    }

    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {

    }

    /**
     * For special videos the menu is not hidden right away; the auto-hide timer is restarted
     * instead.
     */
    override fun hide() {
        if (isSpecialVideo())
            startAutoHideTimer()
        else
            hideMenu()
    }

    /**
     * Special videos have no speed row, so its title and grid are hidden and the base binding is
     * skipped.
     */
    override fun bindSpeedGrid(speedGrid: BaseHorizontalGridView, speed: Float) {
        if (isSpecialVideo()) {
            mMenuCoverBinding.speedTitle.isVisible = false
            mMenuCoverBinding.speedGrid.isVisible = false
            return
        }
        super.bindSpeedGrid(speedGrid, speed)
    }

    /**
     * DOWN and UP move between rows by state; every arrow key first re-arms a pending auto-hide.
     * Row order is episode (SECOND), clarity (THIRD), speed (FOUR), language (FIFTH), barrage
     * (SIX), subtitle (SEVEN), subtitle style (EIGHT), skipping rows that are hidden.
     */
    private fun handleKeyEvent(value: Int) {
        when (value) {
            KEYCODE_DPAD_DOWN -> {
                restartAutoHideTimer()
                when (state) {
                    // From the bare function grid, a single video skips straight to clarity since
                    // it has no episode row.
                    MenuState.FIRST_STATE -> {
                        if (isSingleVideoType()) {
                            enterClarityState()
                        } else {
                            enterEpisodeState(true)
                        }
                    }

                    MenuState.SECOND_STATE -> {
                        // With several groups, DOWN first moves focus from the episode grid to the
                        // group row before leaving for clarity.
                        if (!mMenuCoverBinding.showsGroup.hasFocus() && hasEpisodeGroups()) {
                            mMenuCoverBinding.showsGroup.requestFocus()
                        } else {
                            enterClarityState()
                        }
                    }

                    MenuState.THIRD_STATE -> {
                        if (isSpecialVideo()) {
                            enterBarrageState()
                        } else {
                            enterSpeedState()
                        }
                    }

                    MenuState.FOUR_STATE -> {
                        if (isLanguageVisible()) {
                            enterLanguageState()
                        } else {
                            enterBarrageState()
                        }
                    }

                    MenuState.FIFTH_STATE -> {
                        enterBarrageState()
                    }

                    // Without a visible subtitle row DOWN does nothing in the barrage row;
                    // EIGHT_STATE has no DOWN case.
                    MenuState.SIX_STATE -> {
                        if (isSubtitleVisible()) {
                            enterSubtitleState()
                        }
                    }

                    MenuState.SEVEN_STATE -> {
                        enterSubtitleStyleState()
                    }
                }
            }

            KEYCODE_DPAD_UP -> {
                restartAutoHideTimer()
                when (state) {
                    MenuState.SECOND_STATE -> {
                        // With several groups, UP first moves focus from the group row back to the
                        // episode grid before leaving the episode state.
                        if (!mMenuCoverBinding.showsGrid.hasFocus() && hasEpisodeGroups()) {
                            mMenuCoverBinding.showsGrid.requestFocus()
                        } else {
                            resetMenuState()
                        }
                    }

                    MenuState.THIRD_STATE -> {
                        if (isSingleVideoType()) {
                            resetMenuState()
                        } else {
                            enterEpisodeState(true)
                        }
                    }

                    MenuState.FOUR_STATE -> {
                        enterClarityState()
                    }

                    MenuState.FIFTH_STATE -> {
                        enterSpeedState()
                    }

                    // UP from barrage goes to language if shown, else to clarity for special
                    // videos (which have no speed row), else to speed.
                    MenuState.SIX_STATE -> {
                        if (isLanguageVisible()) {
                            enterLanguageState()
                        } else if (isSpecialVideo()) {
                            enterClarityState()
                        } else {
                            enterSpeedState()
                        }
                    }

                    MenuState.SEVEN_STATE -> {
                        enterBarrageState()
                    }

                    MenuState.EIGHT_STATE -> {
                        enterSubtitleState()
                    }
                }
            }

            KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_LEFT -> {
                restartAutoHideTimer()
            }
        }
    }

    /**
     * Every call cancels all pending messages on the cover's handler, then schedules one hide;
     * repeated calls push the hide 10 seconds past the last one.
     */
    private fun startAutoHideTimer() {
        autoHiding = true
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            hideMenu()
            autoHiding = false
        }, autoHideDelay)
    }

    /**
     * True only for two or more groups; a single group is shown as a plain episode list.
     */
    private fun hasEpisodeGroups() = (episodeGroups?.size ?: 0) > 1

    /**
     * videoType 0 hides the whole episode block; otherwise the block is shown but the group row
     * stays hidden until updateEpisodeGroups decides.
     */
    private fun updateEpisodeGroupVisibility(videoType: Int) {
        if (videoType == 0) {
            mMenuCoverBinding.episodeGroup.isVisible = false
        } else {
            mMenuCoverBinding.episodeGroup.isVisible = true
            mMenuCoverBinding.showsGroup.isVisible = false
        }
    }

    /**
     * Returns to the function grid, restores the episode row through setShowsGroupVisible(false)
     * and focuses the function grid only while the controller is visible.
     */
    private fun resetMenuState() {
        state = MenuState.FIRST_STATE
        mMenuCoverBinding.functionText.visibility = View.INVISIBLE
        mMenuCoverBinding.selectShowTitle.setTextColor(ColorUtils.getColor(R.color.white_40))
        setShowsGroupVisible(false)
        setClarityVisible(false)
        setSpeedGroupVisible(false)
        setFunctionTextMargin(130f)
        mMenuCoverBinding.functionGrid.isVisible = true
        if (isControllerVisible())
            mMenuCoverBinding.functionGrid.requestFocus()
    }

    /**
     * Single videos get 30 dp extra; e.g. 130 dp becomes 160 dp when currentClarity.videoType is
     * 0.
     */
    private fun setFunctionTextMargin(dp: Float) {
        mMenuCoverBinding.functionText.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = SizeUtils.dp2px(if (isSingleVideoType()) (dp + 30) else dp)
        }
    }

    /**
     * False when no clarity has arrived yet, since null does not equal 0.
     */
    private fun isSingleVideoType() = currentClarity?.videoType == 0

    private fun resetMenuStateAndHide() {
        state = MenuState.FIRST_STATE
        hideMenu()
    }

    /**
     * After hiding, the function grid is reset to its first item; if playback is paused the
     * controller is asked to show again.
     */
    private fun hideMenu() {
        setCoverVisibility(View.GONE)
        resetMenuState()
        mMenuCoverBinding.functionGrid.setSelectedPosition(0)
        if (isPaused()) {
            groupValue.putBoolean("event_controller_visible", true)
        }
    }

    private fun restartAutoHideTimer() {
        if (autoHiding) {
            startAutoHideTimer()
        }
    }

    /**
     * focusOnGrid only matters with several groups; with none or one the episode grid always takes
     * focus.
     */
    private fun enterEpisodeState(focusOnGrid: Boolean) {
        state = MenuState.SECOND_STATE
        setFunctionTextMargin(130f)
        setFunctionGroupVisible(true)
        setClarityVisible(false)
        mMenuCoverBinding.selectShowTitle.setTextColor(ColorUtils.getColor(R.color.white_80))
        mMenuCoverBinding.showsGrid.isVisible = true
        if (hasEpisodeGroups()) {
            mMenuCoverBinding.showsGroup.isVisible = true
            if (focusOnGrid)
                mMenuCoverBinding.showsGrid.requestFocus()
            else
                mMenuCoverBinding.showsGroup.requestFocus()
        } else {
            mMenuCoverBinding.showsGroup.isVisible = false
            mMenuCoverBinding.showsGrid.requestFocus()
        }
    }

    /**
     * The title's visibility is used as the flag for whether a language row exists;
     * updateLanguageList sets it.
     */
    private fun isLanguageVisible(): Boolean {
        return mMenuCoverBinding.languageTitle.isVisible == true
    }

    private fun isSubtitleVisible(): Boolean {
        return mMenuCoverBinding.subtitleTitle.isVisible == true
    }

    /**
     * Collapses every row above, including the subtitle grid through
     * setSubtitleStyleGroupVisible(true), then opens the style grid.
     */
    private fun enterSubtitleStyleState() {
        state = MenuState.EIGHT_STATE
        setFunctionGroupVisible(true)
        setShowsGroupVisible(true)
        setClarityVisible(true)
        setSpeedGroupVisible(true)
        setLanguageGroupVisible(true)
        setBarrageGroupVisible(true)
        setSubtitleStyleGroupVisible(true)
        mMenuCoverBinding.subtitleStyleTitle.setTextColor(ColorUtils.getColor(R.color.white_80))
        mMenuCoverBinding.subtitleStyleGrid.isVisible = true
        mMenuCoverBinding.subtitleStyleGrid.requestFocus()
    }

    private fun enterSubtitleState() {
        state = MenuState.SEVEN_STATE
        setFunctionGroupVisible(true)
        setShowsGroupVisible(true)
        setClarityVisible(true)
        setSpeedGroupVisible(true)
        setLanguageGroupVisible(true)
        setBarrageGroupVisible(true)
        mMenuCoverBinding.subtitleTitle.setTextColor(ColorUtils.getColor(R.color.white_80))
        mMenuCoverBinding.subtitleGrid.isVisible = true
        mMenuCoverBinding.subtitleGrid.requestFocus()
    }

    /**
     * Margin is 30 dp with a language row, 120 dp for special videos, else 80 dp, plus 30 dp for
     * single videos; e.g. no language row on a single non-special video gives 110 dp.
     */
    private fun enterBarrageState() {
        state = MenuState.SIX_STATE
        setFunctionGroupVisible(true)
        setShowsGroupVisible(true)
        setClarityVisible(true)
        setSpeedGroupVisible(true)
        setLanguageGroupVisible(true)
        var m = 80f
        if (isLanguageVisible())
            m = 30f
        else if (isSpecialVideo())
            m = 120f
        setFunctionTextMargin(m)
        mMenuCoverBinding.barrageTitle.setTextColor(ColorUtils.getColor(R.color.white_80))
        mMenuCoverBinding.barrageGrid.isVisible = true
        mMenuCoverBinding.barrageGrid.requestFocus()
    }

    private fun enterLanguageState() {
        state = MenuState.FIFTH_STATE
        setFunctionGroupVisible(true)
        setShowsGroupVisible(true)
        setClarityVisible(true)
        // Special videos collapse the speed row; others have it shown.
        setSpeedGroupVisible(isSpecialVideo())
        setFunctionTextMargin(50f)
        mMenuCoverBinding.languageTitle.setTextColor(ColorUtils.getColor(R.color.white_80))
        mMenuCoverBinding.languageGrid.isVisible = true
        mMenuCoverBinding.languageGrid.requestFocus()
    }

    private fun enterClarityState() {
        state = MenuState.THIRD_STATE
        setFunctionGroupVisible(true)
        setShowsGroupVisible(true)
        setFunctionTextMargin(130f)
        setSpeedGroupVisible(isSpecialVideo())
        mMenuCoverBinding.clarityTitle.setTextColor(ColorUtils.getColor(R.color.white_80))
        mMenuCoverBinding.clarityGrid.isVisible = true
        mMenuCoverBinding.clarityGrid.requestFocus()
    }

    /**
     * Opens speed and also shows the next grid below: language when that row exists, otherwise
     * barrage.
     */
    private fun enterSpeedState() {
        state = MenuState.FOUR_STATE
        setFunctionGroupVisible(true)
        setShowsGroupVisible(true)
        setClarityVisible(true)
        if (isLanguageVisible()) {
            setLanguageGroupVisible(false)
        } else {
            setBarrageGroupVisible(false)
        }
        setFunctionTextMargin(80f)
        mMenuCoverBinding.speedTitle.setTextColor(ColorUtils.getColor(R.color.white_80))
        mMenuCoverBinding.speedGrid.isVisible = true
        mMenuCoverBinding.speedGrid.requestFocus()
    }

    /**
     * Rebuilds the function grid from scratch each call: reads and parses the asset JSON, fills
     * descriptions by id, removes entries and attaches a new adapter; the parse result is asserted
     * non-null.
     */
    private fun updateFunctionItems(clarity: ClarityModel?, speed: Float) {
        val s = AssetTextReader.readAssetText(context, "player_function.json")
        val list = GsonUtils.fromJson<MutableList<FunctionItemModel>>(s, FunctionItemTypeToken().type)!!
        list.forEach {
            when (it.id) {
                1000 -> {
                    if (isSpecialVideo())
                        it.title = StringUtils.getString(R.string.tv_lives)
                    it.des = clarity?.episodeTitle
                }

                1001 -> {
                    it.des = clarity?.resolutionDes
                }

                1002 -> {
                    it.des = StringUtils.getString(R.string.speed_text, NumberUtils.format(speed, 2))
                }

                1003 -> {
                    it.des = barrageDes
                }

                1004 -> {
                    it.des =
                        AppSettings.getInstance().getString(
                            "switchTitle",
                            StringUtils.getString(R.string.small_danmaku_size)
                        )
                }
            }
        }

        // Removals go from high to low index so each index still refers to its parsed position;
        // with five parsed entries and all three conditions true, only the original positions 1
        // and 4 remain.
        if (!isLanguageVisible()) {
            list.removeAt(3)
        }
        if (isSpecialVideo()) {
            list.removeAt(2)
        }
        if (isSingleVideoType()) {
            // Single videos drop the first entry and have the episode row collapsed.
            list.removeAt(0)
            setShowsGroupVisible(true)
        }
        val itemAdapter = ArrayObjectAdapter(FunctionItemPresenter())
        itemAdapter.addAll(0, list)
        val adapter = ItemClickBridgeAdapter(itemAdapter)
        // Clicking an entry opens its row: 1000 episodes, 1001 clarity, 1002 speed, 1003 language,
        // 1004 barrage.
        adapter.setOnItemClickListener { _, item, _, _ ->
            when ((item as FunctionItemModel).id) {
                1000 -> {
                    enterEpisodeState(true)
                }

                1001 -> {
                    enterClarityState()
                }

                1002 -> {
                    enterSpeedState()
                }

                1003 -> {
                    enterLanguageState()
                }

                1004 -> {
                    enterBarrageState()
                }
            }
        }
        mMenuCoverBinding.functionGrid.adapter = adapter
    }

    /**
     * Any focus move restarts auto-hide for special videos only; other videos rely on key events
     * to re-arm it.
     */
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        if (isSpecialVideo()) {
            startAutoHideTimer()
        }
    }

    /**
     * true shows the function label and hides the function grid (a row is open); false does the
     * reverse.
     */
    private fun setFunctionGroupVisible(visible: Boolean) {
        if (visible) {
            mMenuCoverBinding.functionText.isVisible = true
            mMenuCoverBinding.functionGrid.isVisible = false
            mMenuCoverBinding.clarityTitle.setTextColor(ColorUtils.getColor(R.color.white_40))
        } else {
            mMenuCoverBinding.functionText.visibility = View.INVISIBLE
            mMenuCoverBinding.functionGrid.isVisible = true
        }
    }

    /**
     * Empty input hides the group row; one group fills the episode list directly; several groups
     * show the group row, attach the selection listener and fill the group adapter.
     */
    private fun updateEpisodeGroups(
        groups: List<EpisodeGroupModel>?,
        videoModel: VideoModel?,
        index: Int
    ) {
        if (groups.isNullOrEmpty()) {
            mMenuCoverBinding.showsGroup.isVisible = false
            return
        }
        episodeGroups = groups
        if (groups.size == 1) {
            updateEpisodeList(groups[0].itemList, videoModel, index)
            mMenuCoverBinding.showsGroup.isVisible = false
            return
        }
        mMenuCoverBinding.showsGroup.isVisible = true
        mMenuCoverBinding.showsGroup.setOnChildViewHolderSelectedListener(
            EpisodeGroupSelectedListener(
                groups,
                this,
                videoModel,
                index
            )
        )
        val expandList: MutableList<EpisodeGroupModel> = ArrayList()
        for (item in groups) {
            if (item.isExpand) {
                expandList.add(item)
            }
        }
        // Episodes are loaded here only when exactly one group is expanded; with none or several
        // the episode list keeps its current content.
        if (expandList.isNotEmpty() && expandList.size == 1) {
            updateEpisodeList(
                expandList[0].itemList, videoModel, index
            )
        }
        setEpisodeViewsVisibility(View.VISIBLE)
        // Setting UI elements visibility and populating data
        mMenuCoverBinding.showsGroup.isVisible = true

        // The group adapter is created once and reused; each call replaces its contents.
        if (episodeGroupAdapter == null) {
            episodeGroupAdapter = ArrayObjectAdapter(EpisodeFilterPresenter())
            val episodeFilterAdapter: ItemBridgeAdapter =
                ItemBridgeAdapter(episodeGroupAdapter)
            mMenuCoverBinding.showsGroup.adapter = episodeFilterAdapter
        }
        episodeGroupAdapter?.clear()
        episodeGroupAdapter?.addAll(0, groups)
        //设置播放剧集组
        Handler(Looper.getMainLooper()).postDelayed({
            // Selects the first expanded group 50 ms later on the main looper, after the group
            // items were added; with no expanded group nothing is selected.
            for (i in groups.indices) {
                val item = groups[i]
                if (item.isExpand) {
                    mMenuCoverBinding.showsGroup.setSelectedPosition(i)
                    break
                }
            }
        }, 50)
    }


    /**
     * Fills the episode grid, marking the item whose uniqueID matches videoModel as playing; a
     * null or empty list hides all episode views instead.
     */
    internal fun updateEpisodeList(itemList: List<VideoModel>?, videoModel: VideoModel?, index: Int) {
        if (itemList.isNullOrEmpty()) {
            setEpisodeViewsVisibility(View.GONE)
            return
        }

        // 左右 10dp，顶部按视频类型取 6dp 或 12dp
        val p = SizeUtils.dp2px(10f)
        if (videoModel != null && videoModel.videoType == 2) {
            mMenuCoverBinding.showsGrid.setPadding(p, SizeUtils.dp2px(6f), p, 0)
        } else {
            mMenuCoverBinding.showsGrid.setPadding(p, SizeUtils.dp2px(12f), p, 0)
        }

        setEpisodeViewsVisibility(View.VISIBLE)
        if (videoModel != null)
            itemList.forEach {
                it.isPlaying = it.uniqueID == videoModel.uniqueID
            }
        // EpisodePresenter gets true when no title is longer than 5 characters; this is decided
        // only on the first call, when the adapter is created.
        if (this.episodeAdapter == null) {
            val modelList = arrayListOf<VideoModel>()
            itemList.forEach {
                if (it.episodeTitle.length > 5)
                    modelList.add(it)
            }
            episodeAdapter =
                ArrayObjectAdapter(EpisodePresenter(modelList.isEmpty()))
            val bridgeAdapter = ItemClickBridgeAdapter(episodeAdapter).apply {
                // Clicking an episode notifies the callback, moves the playing mark to it and
                // calls hide.
                setOnItemClickListener { _, item, _, _ ->
                    val videoModel = item as VideoModel
                    getCallback()?.onVideoChanged(videoModel)
                    markPlayingEpisode(videoModel)//切换剧集高亮
                    hide()
                }
            }
            mMenuCoverBinding.showsGrid.adapter = bridgeAdapter
            mMenuCoverBinding.showsGrid.addOnChildViewHolderSelectedListener(object :
                OnChildViewHolderSelectedListener() {
                override fun onChildViewHolderSelected(
                    parent: RecyclerView,
                    child: RecyclerView.ViewHolder?,
                    position: Int,
                    subPosition: Int
                ) {
                    super.onChildViewHolderSelected(parent, child, position, subPosition)
                    // The index used here is the one captured on the first call, since the
                    // listener is added only once.
                    VideoDetailViewModel.updateArrowVisibility(
                        parent.adapter?.itemCount ?: 0, position,
                        mMenuCoverBinding.arrowLeft, mMenuCoverBinding.arrowRight, index
                    )
                }
            })
        }
        episodeAdapter?.clear()
        episodeAdapter?.addAll(0, itemList)
        // Scrolls to the episode matching the video's uniqueID, or 0 when there is no video.
        VideoDetailViewModel.scrollToSelectedDelayed(
            itemList,
            mMenuCoverBinding.showsGrid,
            mMenuCoverBinding.arrowLeft,
            mMenuCoverBinding.arrowRight,
            videoModel?.uniqueID ?: 0,
            index
        )
    }

    /**
     * Example: items A, B, C with B playing gives selectedIndex 1; with none playing it ends at 2;
     * with no items it stays -1 and no position is set.
     */
    private fun markPlayingEpisode(currentData: VideoModel? = currentVideo) {
        // 找到播放项前逐项计数；没有播放项时停在最后一项
        var selectedIndex = -1
        var isSelectedSet = false
        episodeAdapter?.items?.forEach {
            if (!isSelectedSet) {
                ++selectedIndex
            }
            val model = it as VideoModel
            model.isPlaying = currentData != null && model.uniqueID == currentData.uniqueID
            if (model.isPlaying) {
                isSelectedSet = true
            }
        }
        episodeAdapter?.notifyItemRangeChanged(0, episodeAdapter?.items?.size ?: 0)
        if (selectedIndex > -1)
            mMenuCoverBinding.showsGrid.setSelectedPosition(selectedIndex)
    }

    /**
     * A single language hides the row, which also makes isLanguageVisible false; handleMenuData
     * never passes an empty list.
     */
    private fun updateLanguageList(language: String, languageList: List<LanguageModel>) {
        if (languageList.size == 1) {
            mMenuCoverBinding.languageTitle.isVisible = false
            mMenuCoverBinding.languageGrid.isVisible = false
            return
        }
        mMenuCoverBinding.languageTitle.isVisible = true
        mMenuCoverBinding.languageGrid.isVisible = true
        languageList.forEach {
            it.isCurrent = it.name == language
        }
        if (languageAdapter == null) {
            languageAdapter = ArrayObjectAdapter(ClarityPresenter())
            val verticalAdapter = ItemClickBridgeAdapter(languageAdapter).apply {
                setOnItemClickListener { _, item, _, _ ->
                    getCallback()?.onLanguageChanged(item as LanguageModel)
                    hide()
                }
            }
            mMenuCoverBinding.languageGrid.adapter = verticalAdapter
        }
        languageAdapter?.clear()
        languageAdapter?.addAll(0, languageList)
        // If several names match, the last match ends up selected.
        var index = 0
        languageList.forEach {
            if (it.name == language)
                mMenuCoverBinding.languageGrid.setSelectedPosition(index)
            ++index
        }
        mMenuCoverBinding.languageGrid.adapter?.notifyDataSetChanged()
    }

    /**
     * Marks the entry with the current episodeId as default and selects it; with no match position
     * 0 is selected, and with several the last one wins.
     */
    private fun updateClarityList(currentClarity: ClarityModel?, clarityList: List<ClarityModel>?) {
        if (clarityList.isNullOrEmpty()) {
            mMenuCoverBinding.clarityTitle.isVisible = false
            mMenuCoverBinding.clarityGrid.isVisible = false
            return
        }
        var index = 0
        var defaultSelectedIndex = 0
        clarityList.forEach {
            it.isDefault = (it.episodeId == currentClarity?.episodeId)
            if (it.isDefault == true)
                defaultSelectedIndex = index
            ++index
        }
        if (clarityAdapter == null) {
            clarityAdapter = ArrayObjectAdapter(ClarityPresenter())
            val verticalAdapter = ItemClickBridgeAdapter(clarityAdapter).apply {
                setOnItemClickListener { _, item, _, _ ->
                    getCallback()?.onClarityChanged(item as ClarityModel)
                    hide()
                }
            }
            mMenuCoverBinding.clarityGrid.adapter = verticalAdapter
        }
        clarityAdapter?.clear()
        clarityAdapter?.addAll(0, clarityList)
        mMenuCoverBinding.clarityGrid.setSelectedPosition(defaultSelectedIndex)
        mMenuCoverBinding.clarityGrid.adapter?.notifyDataSetChanged()

        // Each clarity update also rebuilds the subtitle list from that clarity's tracks.
        updateSubtitleList(currentClarity!!)
    }

    /**
     * Builds one entry per track plus a trailing off entry and sets the cover height to 480 dp, or
     * hides all subtitle rows and uses 360 dp when there are no tracks.
     */
    private fun updateSubtitleList(currentClarity: ClarityModel) {
        val trakcs = currentClarity.trakcs
        val list = ArrayList<LanguageModel>()
        trakcs.forEach {
            val languageModel = LanguageModel()
            languageModel.name = it.language
            languageModel.key = it.key
            // On the first build the track flagged default becomes current and fixes
            // subtitleLanguage; later builds match by that stored name.
            if (subtitleLanguage == null) {
                languageModel.isCurrent = (it.default)
                if (it.default) {
                    subtitleLanguage = it.language
                }
            } else {
                languageModel.isCurrent = subtitleLanguage == it.language
            }
            list.add(languageModel)
        }
        if (list.isEmpty()) {
            mMenuCoverBinding.subtitleTitle.isVisible = false
            mMenuCoverBinding.subtitleGrid.isVisible = false
            mMenuCoverBinding.subtitleStyleGrid.isVisible = false
            mMenuCoverBinding.subtitleStyleTitle.isVisible = false
            setCoverHeight(360)
            return
        }

        setCoverHeight(480)
        val languageModel = LanguageModel()
        languageModel.name = StringUtils.getString(R.string.subtitle_off)
        // The off entry is current when no track is; e.g. tracks en (default) and fr give [en*,
        // fr, off], and after choosing off no track name matches, so off is marked instead.
        languageModel.isCurrent = (list.firstOrNull { it.isCurrent } == null)
        list.add(languageModel)
        val defaultIndex = list.indexOfFirst { it.isCurrent }
        mMenuCoverBinding.subtitleTitle.isVisible = true
        mMenuCoverBinding.subtitleGrid.isVisible = true
        mMenuCoverBinding.subtitleStyleGrid.isVisible = true
        mMenuCoverBinding.subtitleStyleTitle.isVisible = true
        if (subtitleAdapter == null) {
            subtitleAdapter = ArrayObjectAdapter(ClarityPresenter())
            val verticalAdapter = ItemClickBridgeAdapter(subtitleAdapter).apply {
                // Selecting an entry stores its name, hides the menu, rebuilds the list so the
                // mark moves, saves the key under "subtitlePrefer" and forwards the key to the
                // callback.
                setOnItemClickListener { _, item, _, _ ->
                    val lm = item as LanguageModel
                    subtitleLanguage = lm.name
                    hide()
                    this@MenuCover.currentClarity?.let { updateSubtitleList(it) }
                    AppSettings.getInstance().putString("subtitlePrefer", lm.key)
                    getCallback()?.onKeyEvent(lm.key)
                }
            }
            mMenuCoverBinding.subtitleGrid.adapter = verticalAdapter
        }
        subtitleAdapter?.clear()
        subtitleAdapter?.addAll(0, list)
        mMenuCoverBinding.subtitleGrid.setSelectedPosition(defaultIndex)
        mMenuCoverBinding.subtitleGrid.adapter?.notifyDataSetChanged()
    }

    /**
     * Takes the layout params of menuCoverBox, sets their height and assigns them to the root
     * view.
     */
    private fun setCoverHeight(value: Int) {
        val params = mMenuCoverBinding.menuCoverBox.layoutParams
        params.height = dpToPx(value)
        view.layoutParams = params
    }

    fun dpToPx(dp: Int): Int {
        // Rounds dp times density; e.g. 360 dp at density 1.5 gives 540 px.
        return Math.round((dp * context.resources.displayMetrics.density))
    }

    /**
     * true collapses the clarity grid and dims the clarity and barrage titles; false shows the
     * clarity grid.
     */
    private fun setClarityVisible(visible: Boolean) {
        if (visible) {
            mMenuCoverBinding.clarityGrid.isVisible = false
            mMenuCoverBinding.clarityTitle.setTextColor(ColorUtils.getColor(R.color.white_40))
            mMenuCoverBinding.barrageTitle.setTextColor(ColorUtils.getColor(R.color.white_40))
        } else {
            mMenuCoverBinding.clarityGrid.isVisible = true
        }
    }

    /**
     * true collapses the episode grid, group row and arrows; false restores them, showing grid and
     * arrows only for non-single videos and the group row only with several groups.
     */
    private fun setShowsGroupVisible(visible: Boolean) {
        if (visible) {
            mMenuCoverBinding.showsGrid.isVisible = false
            mMenuCoverBinding.showsGroup.isVisible = false
            mMenuCoverBinding.arrowLeft.isVisible = false
            mMenuCoverBinding.arrowRight.isVisible = false
            mMenuCoverBinding.selectShowTitle.setTextColor(ColorUtils.getColor(R.color.white_40))
            mMenuCoverBinding.speedTitle.setTextColor(ColorUtils.getColor(R.color.white_40))
        } else {
            if (!isSingleVideoType()) {
                mMenuCoverBinding.showsGrid.isVisible = true
                mMenuCoverBinding.arrowLeft.isVisible = true
                mMenuCoverBinding.arrowRight.isVisible = true
            } else {
                mMenuCoverBinding.arrowLeft.isVisible = false
                mMenuCoverBinding.arrowRight.isVisible = false
            }
            if (hasEpisodeGroups())
                mMenuCoverBinding.showsGroup.isVisible = true
            else
                mMenuCoverBinding.showsGroup.isVisible = false
        }
    }

    /**
     * Applies one visibility to the whole episode block: title, update text, arrows and grid.
     */
    private fun setEpisodeViewsVisibility(visibility: Int) {
        mMenuCoverBinding.selectShowTitle.visibility = visibility
        mMenuCoverBinding.videoUpdateDes.visibility = visibility
        mMenuCoverBinding.arrowLeft.visibility = visibility
        mMenuCoverBinding.arrowRight.visibility = visibility
        mMenuCoverBinding.showsGrid.visibility = visibility
    }

    /**
     * true collapses the speed grid and dims its title; false shows the grid.
     */
    private fun setSpeedGroupVisible(visible: Boolean) {
        if (visible) {
            mMenuCoverBinding.speedGrid.isVisible = false
            mMenuCoverBinding.speedTitle.setTextColor(ColorUtils.getColor(R.color.white_40))
        } else {
            mMenuCoverBinding.speedGrid.isVisible = true
        }
    }

    private fun setLanguageGroupVisible(visible: Boolean) {
        if (visible) {
            mMenuCoverBinding.languageGrid.isVisible = false
            mMenuCoverBinding.languageTitle.setTextColor(ColorUtils.getColor(R.color.white_40))
        } else {
            mMenuCoverBinding.languageGrid.isVisible = true
        }
    }

    private fun setBarrageGroupVisible(visible: Boolean) {
        if (visible) {
            mMenuCoverBinding.barrageGrid.isVisible = false
            mMenuCoverBinding.barrageTitle.setTextColor(ColorUtils.getColor(R.color.white_40))
        } else {
            mMenuCoverBinding.barrageGrid.isVisible = true
        }
    }

    /**
     * true collapses the subtitle grid and dims its title, used when the style row below is
     * opened; false shows the subtitle grid.
     */
    private fun setSubtitleStyleGroupVisible(visible: Boolean) {
        if (visible) {
            mMenuCoverBinding.subtitleGrid.isVisible = false
            mMenuCoverBinding.subtitleTitle.setTextColor(ColorUtils.getColor(R.color.white_40))
        } else {
            mMenuCoverBinding.subtitleGrid.isVisible = true
        }
    }
}
