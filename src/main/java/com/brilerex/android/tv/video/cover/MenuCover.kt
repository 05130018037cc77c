/*
 * Shows a stacked, D-pad driven settings menu over the player, with rows for episodes (plus an
 * optional group filter), clarity or live source, playback speed, language and barrage. The host
 * pushes data and commands through the group value keys listed in getFilterKeys, and onValueUpdate
 * sorts each value by key and type into the matching grid. mMenuState records which row is active.
 * The state functions firstState to sixState set row visibility, title colours, top margin and
 * focus, and onKey moves between them on up and down, skipping rows that do not apply to movies,
 * live streams or single-language content. Clicks in the episode, clarity and language grids
 * forward the choice to onPlayerSelectedListener and then call hide, which returns the menu to the
 * first state.
 */
package com.brilerex.android.tv.video.cover

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NumberUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.ClarityModel
import com.brilerex.android.tv.activity.model.EpisodeGroupModel
import com.brilerex.android.tv.activity.model.LanguageModel
import com.brilerex.android.tv.activity.viewmodel.VideoDetailViewModel
import com.brilerex.android.tv.adapter.ItemClickBridgeAdapter
import com.brilerex.android.tv.databinding.LayoutMenuCoverBinding
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.imp.OnPlayerSelectedListener
import com.brilerex.android.tv.presenter.ClarityPresenter
import com.brilerex.android.tv.presenter.EpisodeFilterPresenter
import com.brilerex.android.tv.presenter.EpisodePresenter
import com.brilerex.android.tv.presenter.FunctionItemPresenter
import com.brilerex.android.tv.utils.Constants
import com.brilerex.android.tv.utils.Keys
import com.brilerex.android.tv.utils.AssetTextReader
import com.brilerex.android.tv.video.model.FunctionItemModel
import com.brilerex.android.tv.widget.BaseHorizontalGridView
import com.kk.taurus.playerbase.event.OnPlayerEventListener

/**
 * Handles the keys from getFilterKeys at cover level 64. Most state is filled piecemeal by
 * onValueUpdate, so several rows depend on which values have already arrived.
 */
class MenuCover(context: Context) : BaseStateCover(context), IMenuCover {

    /**
     * Holds the episode groups from the last multi-group or single-group list passed to
     * setEpisodeFilter. hasGroup and checkGroup read it, and the group row only matters when it
     * holds more than one entry.
     */
    var filterList: MutableList<EpisodeGroupModel>? = null

    override var onPlayerSelectedListener: OnPlayerSelectedListener? = null

    lateinit var mMenuCoverBinding: LayoutMenuCoverBinding

    /**
     * The active row. onKey reads it to choose the next state, and every state function overwrites
     * it.
     */
    private var mMenuState = MenuState.FIRST_STATE
    /**
     * This adapter and the other three are created on first use and then reused: later data clears
     * and refills them instead of replacing them.
     */
    private var mEpisodeAdapter: ArrayObjectAdapter? = null
    private var mEpisodeFilterAdapter: ArrayObjectAdapter? = null

    /**
     * The last ClarityModel pushed by the host. isMovie reads its videoType, and its uniqueID and
     * episodeId mark the current episode and clarity.
     */
    private var mClarityModel: ClarityModel? = null
    private var mVideoDetailModel: VideoModel? = null

    private var mClarityAdapter: ArrayObjectAdapter? = null
    private var mLanguageAdapter: ArrayObjectAdapter? = null

    override var mCurrentSpeed = 1.0f
    /**
     * Must arrive as a String before the language list, or the language grid is not rebuilt for
     * that list.
     */
    private var mCurrentLang: String? = null

    /**
     * Column count passed to the arrow-visibility helpers. It takes effect only if the Int arrives
     * before the episode data that uses it.
     */
    private var mHorizontalNum = 0

    override fun onCreateCoverView(context: Context): View {
        // mMenuCoverBinding is lateinit, so any method touching the views before this runs throws.
        mMenuCoverBinding = LayoutMenuCoverBinding.inflate(LayoutInflater.from(context))
        return mMenuCoverBinding.root
    }

    fun isShow() = view.visibility == View.VISIBLE

    override fun onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow()
        // The menu starts hidden and only becomes visible through an event_menu_event value of
        // true.
        setCoverVisibility(GONE)
        setSpeedGird(mMenuCoverBinding.speedGrid, mCurrentSpeed)
        setBarrageGrid(mMenuCoverBinding.barrageGrid)
        // Live streams relabel the clarity row as a source selector; setFunctions applies the same
        // label in the function row.
        if (isLive) {
            mMenuCoverBinding.clarityTitle.setText(R.string.live_source_select)
        }
    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            // A new data source puts the menu back to its first row and hides it; a finished
            // playback only hides it.
            OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET -> reset()
            OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE -> hide()
        }
    }

    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {
    }

    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {

    }

    override fun onValueUpdate(key: String?, value: Any?) {
        super.onValueUpdate(key, value)
        when (key) {
            "event_menu_event" -> {
                if (value is Boolean) {
                    if (value) {
                        // The episode grid is re-bound so that isPlaying flags changed while
                        // hidden show up, and focus starts on the top function row.
                        setCoverVisibility(VISIBLE)
                        mMenuCoverBinding.showsGrid.adapter?.notifyDataSetChanged()
                        mMenuCoverBinding.functionGrid.requestFocus()
                    } else {
                        hide()
                    }
                }
            }

            "event_key_event" -> {
                if (value is Int) {
                    onKey(value)
                }
            }

            "event_menu_data" -> {
                when (value) {
                    is Int -> {
                        mHorizontalNum = value
                    }

                    is ClarityModel -> {
                        // A new clarity refreshes the function row descriptions, moves the group
                        // row to the group holding the current episode, and re-marks the default
                        // entry in the clarity grid.
                        mClarityModel = value
                        setFunctions(mClarityModel, mCurrentSpeed)
                        checkGroup()
                        mClarityAdapter?.let {
                            // The list is copied because setClarityGrid clears this same adapter
                            // before re-adding. The adapter's unmodifiable list is a view of its
                            // items, so clearing it would empty the source as well.
                            val clarityList = mutableListOf<ClarityModel>()
                            clarityList.addAll(it.unmodifiableList<ClarityModel>())
                            setClarityGrid(mClarityModel, clarityList)
                        }
                    }

                    is VideoModel -> {
                        mVideoDetailModel = value
                        setMenuByType(value.videoType)
                    }

                    is MutableList<*> -> {
                        // An empty list returns before the removeValue call below, so that value
                        // is left in the group value.
                        if (value.isEmpty()) return
                        // The type of the first element decides how the whole list is cast and
                        // used.
                        when (value[0]) {
                            is ClarityModel -> {
                                setClarityGrid(mClarityModel, value as MutableList<ClarityModel>)
                            }

                            is EpisodeGroupModel -> {
                                setEpisodeFilter(
                                    value as MutableList<EpisodeGroupModel>,
                                    mVideoDetailModel,
                                    mHorizontalNum
                                )
                            }

                            is LanguageModel -> {
                                // Without a current language name the list is skipped. The
                                // function row is still rebuilt, because hasLanguage reads the
                                // language row's visibility that setLanguageGrid may have just
                                // changed.
                                mCurrentLang?.let {
                                    setLanguageGrid(it, value as MutableList<LanguageModel>)
                                }
                                setFunctions(mClarityModel, mCurrentSpeed)
                            }
                        }
                    }

                    is String -> {
                        mCurrentLang = value
                    }
                }
                // Every non-empty event_menu_data value is removed once it has been handled here.
                groupValue.removeValue("event_menu_data")
            }

            "event_menu_type" -> {
                groupValue.removeValue("event_menu_type")
                reset()
            }

            "event_menu_listener" -> {
                if (value is OnPlayerSelectedListener) {
                    onPlayerSelectedListener = value
                }
            }

            "event_barrage_status" -> {
                // The barrage description is read from preferences inside setFunctions, so only a
                // refresh is needed here.
                mClarityModel?.let { setFunctions(it, mCurrentSpeed) }
                setBarrageGrid(mMenuCoverBinding.barrageGrid)
            }

            "event_play_speed" -> {
                if (value is Float) {
                    mCurrentSpeed = value
                    mClarityModel?.let { setFunctions(it, mCurrentSpeed) }
                    setSpeedGird(mMenuCoverBinding.speedGrid, mCurrentSpeed)
                }
            }
        }
    }

    /**
     * Live content has no speed row: both views are hidden and the base grid setup is skipped.
     */
    override fun setSpeedGird(speedGrid: BaseHorizontalGridView, currentSpeed: Float) {
        if (isLive) {
            mMenuCoverBinding.speedTitle.isVisible = false
            mMenuCoverBinding.speedGrid.isVisible = false
            return
        }
        super.setSpeedGird(speedGrid, currentSpeed)
    }

    /**
     * Up and down walk the rows in layout order: functions, episodes (then groups), clarity,
     * speed, language, barrage. Rows that are absent are skipped, and other keys are ignored.
     */
    private fun onKey(keyCode: Int) {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                when (mMenuState) {
                    MenuState.SECOND_STATE -> {
                        // Inside the episode block, the group row sits below the episode grid. Up
                        // from the group row focuses the episode grid, and up from the episode
                        // grid returns to the function row.
                        if (!mMenuCoverBinding.showsGrid.hasFocus() && hasGroup()) {
                            mMenuCoverBinding.showsGrid.requestFocus()
                        } else firstState()
                    }

                    MenuState.THIRD_STATE -> {
                        // Movies have no episode row, so up from clarity goes straight to the
                        // function row.
                        if (isMovie()) {
                            firstState()
                        } else secondState(true)
                    }

                    MenuState.FOUR_STATE -> {
                        thirdState()
                    }

                    MenuState.FIFTH_STATE -> {
                        fourthState()
                    }

                    MenuState.SIX_STATE -> {
                        // Up from barrage: language if that row is visible, otherwise clarity for
                        // live streams (no speed row) or speed for the rest.
                        if (hasLanguage()) {
                            fifthState()
                        } else {
                            if (isLive) {
                                thirdState()
                            } else {
                                fourthState()
                            }
                        }
                    }

                    else -> {}
                }
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                when (mMenuState) {
                    MenuState.FIRST_STATE -> {
                        // Down from the function row skips the episode row for movies.
                        if (isMovie()) {
                            thirdState()
                        } else secondState(true)
                    }

                    MenuState.SECOND_STATE -> {
                        // Down from the episode grid first visits the group row when groups exist,
                        // then moves on to clarity.
                        if (!mMenuCoverBinding.showsGroup.hasFocus() && hasGroup()) {
                            mMenuCoverBinding.showsGroup.requestFocus()
                        } else thirdState()
                    }

                    MenuState.THIRD_STATE -> {
                        // Live streams have neither speed nor, in this branch, language, so down
                        // from clarity goes to barrage.
                        if (isLive) {
                            sixState()
                        } else fourthState()
                    }

                    MenuState.FOUR_STATE -> {
                        if (hasLanguage()) {
                            fifthState()
                        } else {
                            sixState()
                        }
                    }

                    MenuState.FIFTH_STATE -> {
                        sixState()
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * True only when filterList holds at least two groups. An empty or single-group list shows no
     * group row.
     */
    private fun hasGroup() = !(filterList == null || filterList?.size!! <= 1)

    /**
     * hide clears the stored menu-open value, hides the cover before firstState runs so that
     * firstState does not request focus, and puts the function selection back on its first item.
     */
    override fun hide() {
        groupValue.removeValue("event_menu_event")
        setCoverVisibility(GONE)
        firstState()
        mMenuCoverBinding.functionGrid.setSelectedPosition(0)
    }

    private fun reset() {
        mMenuState = MenuState.FIRST_STATE
        hide()
    }

    /**
     * Movies hide the whole episode block. For other types the block is shown, but the group row
     * stays hidden until setEpisodeFilter receives more than one group.
     */
    private fun setMenuByType(videoType: Int) {
        if (videoType == Constants.VIDEO_MOVIE) {
            mMenuCoverBinding.episodeGroup.visibility = View.GONE
        } else {
            mMenuCoverBinding.episodeGroup.visibility = View.VISIBLE
            mMenuCoverBinding.showsGroup.visibility = View.GONE
        }
    }

    /**
     * Based on the clarity model, not mVideoDetailModel, so this is false until a ClarityModel has
     * arrived.
     */
    private fun isMovie(): Boolean {
        return mClarityModel?.videoType == Constants.VIDEO_MOVIE
    }

    /**
     * Reads the language title's visibility, which setLanguageGrid switches: it hides the row for
     * a single-language list and shows it for longer lists.
     */
    private fun hasLanguage(): Boolean {
        return mMenuCoverBinding.languageTitle.isVisible
    }

    /**
     * Rebuilds the function row from the JSON asset on every call, so descriptions always reflect
     * the current clarity, speed, language and barrage preference.
     */
    private fun setFunctions(playClarity: ClarityModel?, currentSpeed: Float) {
        val data = AssetTextReader.readAssetText(context, "player_function.json")
        val replayList = GsonUtils.fromJson<MutableList<FunctionItemModel>>(
            data,
            FunctionItemTypeToken().type
        )

        for (item in replayList) {
            when (item.id) {
                Constants.FUNCTION_CLARITY -> {
                    item.des = playClarity?.resolutionDes
                    if (isLive) item.title = StringUtils.getString(R.string.live_source_select)
                }

                Constants.FUNCTION_SPEED -> {
                    // Speed is formatted with two fraction digits, e.g. 1.5f gives "1.50" inside
                    // the speed_text string.
                    item.des = StringUtils.getString(R.string.speed_text, NumberUtils.format(currentSpeed, 2))
                }

                Constants.FUNCTION_LANGUAGE -> {
                    item.des = mCurrentLang
                }

                Constants.FUNCTION_BARRAGE -> {
                    // The barrage preference defaults to on when it has never been stored.
                    item.des = if (Keys.sp.getBoolean("switchDanmaku", true)) {
                        StringUtils.getString(R.string.on)
                    } else {
                        StringUtils.getString(R.string.off)
                    }
                }

                Constants.FUNCTION_SHOW -> {
                    item.des = playClarity?.episodeTitle
                }
            }
        }

        // Entries are removed by their position in the asset's order. The higher index goes first
        // so the lower ones still point at the same entries. For example, with no language on a
        // live stream, removing 3 and then 2 removes the original entries 3 and 2; reversing the
        // order would remove the original 2 and 4.
        if (!hasLanguage()) replayList.removeAt(3)
        if (isLive) replayList.removeAt(2)

        if (isMovie()) {
            // For movies, the first entry of the remaining list is dropped and the episode views
            // are hidden.
            replayList.removeAt(0)
            setSecondGone(true)
        }

        val adapter = ArrayObjectAdapter(FunctionItemPresenter())
        adapter.addAll(0, replayList)
        val itemClickAdapter = ItemClickBridgeAdapter(adapter)
        // Each function item opens its row by calling the matching state function.
        itemClickAdapter.setOnItemClickListener { _, item, _, _ ->
            when ((item as FunctionItemModel).id) {
                Constants.FUNCTION_SHOW -> {
                    secondState(true)
                }

                Constants.FUNCTION_CLARITY -> {
                    thirdState()
                }

                Constants.FUNCTION_SPEED -> {
                    fourthState()
                }

                Constants.FUNCTION_LANGUAGE -> {
                    fifthState()
                }

                Constants.FUNCTION_BARRAGE -> {
                    sixState()
                }
            }
        }
        mMenuCoverBinding.functionGrid.adapter = itemClickAdapter
    }

    private fun checkEpisode() {
        mEpisodeAdapter?.let {
            it.unmodifiableList<Any>().forEach { data ->
                val video = data as VideoModel
                video.isPlaying =
                    video.uniqueID == mClarityModel?.uniqueID
            }
        }
        val cursor = mEpisodeAdapter?.size() ?: 0
        mEpisodeAdapter?.notifyItemRangeChanged(0, cursor)
    }

    /**
     * Only runs when groups are shown, meaning the group adapter holds items and filterList has at
     * least two entries.
     */
    private fun checkGroup() {
        if (mEpisodeFilterAdapter == null || mEpisodeFilterAdapter?.size() == 0 || filterList.isNullOrEmpty() || filterList?.size == 1) {
            return
        }
        // Finds the first group containing the current clarity's uniqueID, loads that group's
        // episodes and selects it in the group row. The return inside the inline forEach exits
        // checkGroup after the first match.
        filterList?.forEachIndexed { index, episodeGroupModel ->
            episodeGroupModel.itemList?.forEach { data ->
                val video = data as VideoModel
                if (video.uniqueID == mClarityModel?.uniqueID) {
                    setEpisode(episodeGroupModel.itemList, mVideoDetailModel, mHorizontalNum)
                    mMenuCoverBinding.showsGroup.setSelectedPosition(index)
                    return
                }
            }
        }
    }

    private fun setEpisodeFilter(
        filterList: MutableList<EpisodeGroupModel>,
        currentModel: VideoModel?,
        horizontalNumber: Int
    ) {
        // An empty list hides the group row and leaves filterList unchanged.
        if (filterList.isNullOrEmpty()) {
            mMenuCoverBinding.showsGroup.visibility = View.GONE
            return
        }
        this.filterList = filterList

        // A single group is shown directly as episodes without a group row, yet it is still stored
        // so that hasGroup reports false.
        if (filterList.size == 1) {
            setEpisode(filterList[0].itemList, currentModel, horizontalNumber)
            mMenuCoverBinding.showsGroup.visibility = View.GONE
            return
        }

        mMenuCoverBinding.showsGroup.visibility = View.VISIBLE

        // Changing the selected group is handled by EpisodeGroupSelectedListener, which receives
        // this cover, the list and the column count.
        mMenuCoverBinding.showsGroup.setOnChildViewHolderSelectedListener(
            EpisodeGroupSelectedListener(filterList, this, currentModel, horizontalNumber)
        )
        // Episodes are preloaded here only when exactly one group is marked expanded. With zero or
        // several expanded groups, the episode grid keeps its previous content until a group is
        // selected.
        val cacheData = filterList.filter { it.isExpand }
        if (cacheData.isNotEmpty() && cacheData.size == 1) {
            setEpisode(cacheData[0].itemList, currentModel, horizontalNumber)
        }

        setEpisodeVisibility(VISIBLE)
        mMenuCoverBinding.showsGroup.visibility = View.VISIBLE

        if (mEpisodeFilterAdapter == null) {
            mEpisodeFilterAdapter = ArrayObjectAdapter(EpisodeFilterPresenter())
            mMenuCoverBinding.showsGroup.adapter = ItemBridgeAdapter(mEpisodeFilterAdapter!!)
        }
        mEpisodeFilterAdapter?.clear()
        mEpisodeFilterAdapter?.addAll(0, filterList)
        val handler = Handler(Looper.getMainLooper())
        // Select the first expanded group once the list has been laid out
        handler.postDelayed({
            filterList.forEachIndexed { index, episodeGroupModel ->
                if (episodeGroupModel.isExpand) {
                    mMenuCoverBinding.showsGroup.setSelectedPosition(index)
                    // Leaves the posted block after the first expanded group, so the earliest one
                    // wins.
                    return@postDelayed
                }
            }
        }, 50)
    }

    /**
     * Toggles the episode grid together with its title, update text and both arrows as one unit.
     */
    private fun setEpisodeVisibility(visibility: Int) {
        mMenuCoverBinding.selectShowTitle.visibility = visibility
        mMenuCoverBinding.videoUpdateDes.visibility = visibility
        mMenuCoverBinding.arrowLeft.visibility = visibility
        mMenuCoverBinding.arrowRight.visibility = visibility
        mMenuCoverBinding.showsGrid.visibility = visibility
    }

    /**
     * Loads one list of episodes into the episode grid, creating the adapter, click handling and
     * arrow tracking on the first call only.
     */
    internal fun setEpisode(
        showsList: List<VideoModel>?,
        currentModel: VideoModel?,
        horizontalNumber: Int
    ) {
        // A null or empty list hides the whole episode block rather than showing an empty grid.
        if (showsList.isNullOrEmpty()) {
            setEpisodeVisibility(GONE)
            return
        }
        val padding = SizeUtils.dp2px(10f)

        // Variety content gets 6 dp of top padding, and everything else gets 12 dp. Both sides get
        // 10 dp.
        if (currentModel?.videoType == Constants.VIDEO_VARIETY) {
            mMenuCoverBinding.showsGrid.setPadding(
                padding, SizeUtils.dp2px(6f), padding, 0
            )
        } else {
            mMenuCoverBinding.showsGrid.setPadding(
                padding, SizeUtils.dp2px(12f), padding, 0
            )
        }

        setEpisodeVisibility(VISIBLE)
        if (mEpisodeAdapter == null) {
            // The presenter is chosen once, from the first list only. If any title is longer than
            // 5 characters (e.g. 6), the wider 200 by 60 presenter is used, and it stays in use
            // for every later list.
            val isLong = showsList.filter { it.episodeTitle.length > 5 }
            val presenter = if (isLong.isEmpty()) {
                EpisodePresenter()
            } else {
                EpisodePresenter(200f, 60f, true)
            }
            mEpisodeAdapter = ArrayObjectAdapter(presenter)
            val itemClickAdapter = ItemClickBridgeAdapter(mEpisodeAdapter!!)
            // A click tells the listener which episode to play, marks only that uniqueID as
            // playing, and closes the menu.
            itemClickAdapter.setOnItemClickListener { _, item, _, _ ->
                val video = item as VideoModel
                onPlayerSelectedListener?.onEpisodeSelected(video)
                mEpisodeAdapter?.let { adapter ->
                    adapter.unmodifiableList<Any>().forEach {
                        val tmpModel = it as VideoModel
                        tmpModel.isPlaying = tmpModel.uniqueID == video.uniqueID
                    }
                }
                hide()
            }
            mMenuCoverBinding.showsGrid.adapter = itemClickAdapter

            // Registered only once, so it keeps the horizontalNumber of the first call. It shows
            // or hides the arrows from the item count and the selected position.
            mMenuCoverBinding.showsGrid.addOnChildViewHolderSelectedListener(object :
                OnChildViewHolderSelectedListener() {
                override fun onChildViewHolderSelected(
                    parent: RecyclerView,
                    child: RecyclerView.ViewHolder?,
                    position: Int,
                    subposition: Int
                ) {
                    super.onChildViewHolderSelected(parent, child, position, subposition)
                    VideoDetailViewModel.checkArrowsVisibility(
                        parent.adapter?.itemCount ?: 0,
                        position, mMenuCoverBinding.arrowLeft, mMenuCoverBinding.arrowRight,
                        horizontalNumber
                    )
                }
            })
        }
        mEpisodeAdapter?.clear()
        mEpisodeAdapter?.addAll(0, showsList)

        // Positions the grid and arrows on the current episode. When there is no model, uniqueID 0
        // is passed.
        VideoDetailViewModel.checkEpisodeShowIndex(
            showsList, mMenuCoverBinding.showsGrid,
            mMenuCoverBinding.arrowLeft, mMenuCoverBinding.arrowRight,
            currentModel?.uniqueID ?: 0,
            horizontalNumber
        )
    }

    private fun setClarityGrid(currentClarity: ClarityModel?, clarityList: MutableList<ClarityModel>) {
        // An empty list hides the clarity row. The non-empty path does not change the row's
        // visibility.
        if (clarityList.isNullOrEmpty()) {
            mMenuCoverBinding.clarityTitle.isVisible = false
            mMenuCoverBinding.clarityGrid.isVisible = false
            return
        }
        var selectedIndex = 0

        // The default entry is the one whose episodeId matches the current clarity. If several
        // match, the last one is selected; if none match, index 0 is selected.
        clarityList.forEachIndexed { index, model ->
            model.isDefault = model.episodeId == currentClarity?.episodeId

            if (model.isDefault == true) {
                selectedIndex = index
            }
        }

        if (mClarityAdapter == null) {
            mClarityAdapter = ArrayObjectAdapter(ClarityPresenter())
            val itemClickAdapter = ItemClickBridgeAdapter(mClarityAdapter!!)
            // Choosing a clarity notifies the listener and closes the menu.
            itemClickAdapter.setOnItemClickListener { _, item, _, _ ->
                onPlayerSelectedListener?.onClaritySelected(item as ClarityModel)
                hide()
            }
            mMenuCoverBinding.clarityGrid.adapter = itemClickAdapter
        }
        mClarityAdapter?.clear()
        mClarityAdapter?.addAll(0, clarityList)

        mMenuCoverBinding.clarityGrid.setSelectedPosition(selectedIndex)
        mMenuCoverBinding.clarityGrid.adapter?.notifyDataSetChanged()
    }

    private fun setLanguageGrid(lang: String, languageList: MutableList<LanguageModel>) {
        // A single language hides the row, which makes hasLanguage false. Empty lists never arrive
        // here because onValueUpdate returns early on them.
        if (languageList.size == 1) {
            mMenuCoverBinding.languageTitle.isVisible = false
            mMenuCoverBinding.languageGrid.isVisible = false
            return
        }

        mMenuCoverBinding.languageTitle.isVisible = true
        mMenuCoverBinding.languageGrid.isVisible = true


        // Only entries whose name equals lang are marked current. The grid reuses ClarityPresenter
        // to draw the entries.
        languageList.forEach { model ->
            model.isCurrent = model.name == lang
        }

        if (mLanguageAdapter == null) {
            mLanguageAdapter = ArrayObjectAdapter(ClarityPresenter())
            val itemClickAdapter = ItemClickBridgeAdapter(mLanguageAdapter!!)
            itemClickAdapter.setOnItemClickListener { _, item, _, _ ->
                onPlayerSelectedListener?.onLanguageSelect(item as LanguageModel)
                hide()
            }
            mMenuCoverBinding.languageGrid.adapter = itemClickAdapter
        }
        mLanguageAdapter?.clear()
        mLanguageAdapter?.addAll(0, languageList)
        // Selects each matching index in turn, so the last match wins.
        languageList.forEachIndexed { index, languageModel ->
            if (languageModel.name == lang) {
                mMenuCoverBinding.languageGrid.setSelectedPosition(index)
            }
        }

        mMenuCoverBinding.languageGrid.adapter?.notifyDataSetChanged()
    }

    private fun setTopMargin(margin: Float) {
        val layoutParams = mMenuCoverBinding.functionText.layoutParams as ConstraintLayout.LayoutParams
        // Movies get 30 dp more, e.g. 130 becomes 160 dp, since they have no episode row above.
        layoutParams.topMargin = SizeUtils.dp2px(if (isMovie()) margin + 30 else margin)
        mMenuCoverBinding.functionText.layoutParams = layoutParams
    }

    /**
     * Shows the function grid and re-shows the episode, clarity and speed grids below it. Focus is
     * requested only while the cover is visible.
     */
    private fun firstState() {
        mMenuState = MenuState.FIRST_STATE

        mMenuCoverBinding.functionText.visibility = View.INVISIBLE
        mMenuCoverBinding.selectShowTitle.setTextColor(ColorUtils.getColor(R.color.white_40))
        setSecondGone(false)
        setThirdGone(false)
        setFourthGone(false)
        setTopMargin(130f)
        mMenuCoverBinding.functionGrid.visibility = VISIBLE
        if (isShow()) {
            mMenuCoverBinding.functionGrid.requestFocus()
        }
    }

    /**
     * Collapsing the first row swaps the function grid for its text label and dims the clarity
     * title.
     */
    private fun setFirstGone(isGone: Boolean) {
        if (isGone) {
            mMenuCoverBinding.functionText.visibility = VISIBLE
            mMenuCoverBinding.functionGrid.visibility = GONE
            mMenuCoverBinding.clarityTitle.setTextColor(ColorUtils.getColor(R.color.white_40))
        } else {
            mMenuCoverBinding.functionText.visibility = INVISIBLE
            mMenuCoverBinding.functionGrid.visibility = VISIBLE
        }
    }

    /**
     * When groups exist, isDown picks the target: true focuses the episode grid and false focuses
     * the group row. Without groups, the episode grid always gets focus.
     */
    private fun secondState(isDown: Boolean) {
        mMenuState = MenuState.SECOND_STATE
        setTopMargin(130f)

        setFirstGone(true)
        setThirdGone(false)

        mMenuCoverBinding.selectShowTitle.setTextColor(ColorUtils.getColor(R.color.white_80))
        mMenuCoverBinding.showsGrid.visibility = View.VISIBLE

        if (hasGroup()) {
            mMenuCoverBinding.showsGroup.visibility = VISIBLE
            if (isDown) {
                mMenuCoverBinding.showsGrid.requestFocus()
            } else {
                mMenuCoverBinding.showsGroup.requestFocus()
            }
        } else {
            mMenuCoverBinding.showsGroup.visibility = GONE
            mMenuCoverBinding.showsGrid.requestFocus()
        }
    }

    /**
     * Hiding dims both the episode title and the speed title. Showing restores the grid and arrows
     * only for non-movies, and the group row only when hasGroup holds.
     */
    private fun setSecondGone(isGone: Boolean) {
        if (isGone) {
            mMenuCoverBinding.showsGrid.visibility = GONE
            mMenuCoverBinding.showsGroup.visibility = GONE
            mMenuCoverBinding.arrowLeft.visibility = GONE
            mMenuCoverBinding.arrowRight.visibility = GONE
            mMenuCoverBinding.selectShowTitle.setTextColor(ColorUtils.getColor(R.color.white_40))
            mMenuCoverBinding.speedTitle.setTextColor(ColorUtils.getColor(R.color.white_40))
        } else {
            if (!isMovie()) {
                mMenuCoverBinding.showsGrid.visibility = VISIBLE
                mMenuCoverBinding.arrowLeft.visibility = VISIBLE
                mMenuCoverBinding.arrowRight.visibility = VISIBLE
            } else {
                mMenuCoverBinding.arrowLeft.visibility = GONE
                mMenuCoverBinding.arrowRight.visibility = GONE
            }

            if (hasGroup()) {
                mMenuCoverBinding.showsGroup.visibility = VISIBLE
            } else {
                mMenuCoverBinding.showsGroup.visibility = GONE
            }
        }
    }

    /**
     * Shows clarity as the active row and keeps the speed grid visible below it, except for live
     * streams, which have no speed row.
     */
    private fun thirdState() {
        mMenuState = MenuState.THIRD_STATE

        setFirstGone(true)
        setSecondGone(true)
        setTopMargin(130f)
        setFourthGone(isLive)

        mMenuCoverBinding.clarityTitle.setTextColor(ColorUtils.getColor(R.color.white_80))
        mMenuCoverBinding.clarityGrid.visibility = VISIBLE
        mMenuCoverBinding.clarityGrid.requestFocus()
    }

    private fun setThirdGone(isGone: Boolean) {
        if (isGone) {
            mMenuCoverBinding.clarityGrid.visibility = GONE
            mMenuCoverBinding.clarityTitle.setTextColor(ColorUtils.getColor(R.color.white_40))
            mMenuCoverBinding.barrageTitle.setTextColor(ColorUtils.getColor(R.color.white_40))
        } else {
            mMenuCoverBinding.clarityGrid.visibility = VISIBLE
        }
    }

    /**
     * Below speed, the language grid is shown if that row exists, otherwise the barrage grid, so
     * one next row stays visible.
     */
    private fun fourthState() {
        mMenuState = MenuState.FOUR_STATE

        setFirstGone(true)
        setSecondGone(true)
        setThirdGone(true)
        if (hasLanguage()) setFifthGone(false) else setSixGone(false)
        setTopMargin(80f)

        mMenuCoverBinding.speedTitle.setTextColor(ColorUtils.getColor(R.color.white_80))
        mMenuCoverBinding.speedGrid.visibility = VISIBLE
        mMenuCoverBinding.speedGrid.requestFocus()
    }

    private fun setFourthGone(isGone: Boolean) {
        if (isGone) {
            mMenuCoverBinding.speedGrid.visibility = GONE
            mMenuCoverBinding.speedTitle.setTextColor(ColorUtils.getColor(R.color.white_40))
        } else {
            mMenuCoverBinding.speedGrid.visibility = VISIBLE
        }
    }

    /**
     * Language keeps the speed grid visible for non-live content, and the margin shrinks to 50 dp
     * so the lower rows fit.
     */
    private fun fifthState() {
        mMenuState = MenuState.FIFTH_STATE

        setFirstGone(true)
        setSecondGone(true)
        setThirdGone(true)
        setFourthGone(isLive)
        setTopMargin(50f)

        mMenuCoverBinding.languageTitle.setTextColor(ColorUtils.getColor(R.color.white_80))
        mMenuCoverBinding.languageGrid.visibility = VISIBLE
        mMenuCoverBinding.languageGrid.requestFocus()
    }

    private fun setFifthGone(isGone: Boolean) {
        if (isGone) {
            mMenuCoverBinding.languageGrid.visibility = GONE
            mMenuCoverBinding.languageTitle.setTextColor(ColorUtils.getColor(R.color.white_40))
        } else {
            mMenuCoverBinding.languageGrid.visibility = VISIBLE
        }
    }

    /**
     * Barrage is the last row, so all rows above it are collapsed.
     */
    private fun sixState() {
        mMenuState = MenuState.SIX_STATE

        setFirstGone(true)
        setSecondGone(true)
        setThirdGone(true)
        setFourthGone(true)
        setFifthGone(true)
        // The margin depends on which rows remain. For example, a movie without language gets 80
        // dp plus 30, which is 110 dp.
        val margin = when {
            hasLanguage() -> 30f
            isLive -> 120f
            else -> 80f
        }
        setTopMargin(margin)

        mMenuCoverBinding.barrageTitle.setTextColor(ColorUtils.getColor(R.color.white_80))
        mMenuCoverBinding.barrageGrid.visibility = VISIBLE
        mMenuCoverBinding.barrageGrid.requestFocus()
    }

    private fun setSixGone(isGone: Boolean) {
        if (isGone) {
            mMenuCoverBinding.barrageGrid.visibility = GONE
            mMenuCoverBinding.barrageTitle.setTextColor(ColorUtils.getColor(R.color.white_40))
        } else {
            mMenuCoverBinding.barrageGrid.visibility = VISIBLE
        }
    }

    override fun getCoverLevel() = 64

    /**
     * Only updates under these keys are handled by onValueUpdate.
     */
    override fun getFilterKeys(): Array<String> {
        return arrayOf(
            "event_menu_event",
            "event_menu_type",
            "event_menu_data",
            "event_menu_listener",
            "event_barrage_status",
            "event_play_speed",
            "event_key_event"
        )
    }
}
