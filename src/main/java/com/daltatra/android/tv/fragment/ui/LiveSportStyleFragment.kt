/*
 * Plays a grid of live and recorded items in one shared live player, shows one image advert, and
 * swaps in a separate advert video player when an event bus message asks for it. Changes to the
 * view model's clarity attach or detach the advert helper from the live player, and grid clicks go
 * through playVideo. The helper's advertManager state (ad points, next advert, countdown) goes to
 * the detail screen as intent extras and is restored from the returned result. The fragment
 * registers on the event bus in visibleToUser and unregisters in invisibleToUser, and setUp wires
 * every listener before it calls initPlayer.
 */
package com.daltatra.android.tv.fragment.ui

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.i0_2
import com.daltatra.android.tv.activity.model.AdvertModel
import com.daltatra.android.tv.activity.model.ClarityModel
import com.daltatra.android.tv.activity.ui.LiveDetailActivity
import com.daltatra.android.tv.activity.ui.MainActivity
import com.daltatra.android.tv.activity.ui.VideoDetailActivity
import com.daltatra.android.tv.adapter.ItemClickBridgeAdapter
import com.daltatra.android.tv.base.ui.LiveBaseFragment
import com.daltatra.android.tv.databinding.FragmentLiveSportStyleBinding
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.fragment.viewmodel.LiveSportStyleViewModel
import com.daltatra.android.tv.presenter.LiveItemPresenter
import com.daltatra.android.tv.utils.AdvertClickHandler
import com.daltatra.android.tv.utils.CountFormatter
import com.daltatra.android.tv.utils.ImageLoader
import com.kk.taurus.playerbase.entity.DataSource
import events.EventMessage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import playback.AdPlaybackCallback
import playback.AdPlaybackHandler
import video.player.AdvertVideoPlayer
import video.player.BaseVideoPlayer
import video.player.LiveVideoPlayer
import video.player.PlaybackType
import java.io.Serializable
import kotlin.random.Random

class LiveSportStyleFragment : LiveBaseFragment<LiveSportStyleViewModel, FragmentLiveSportStyleBinding>(),
    AdPlaybackCallback {

    /**
     * Built with whatever LiveVideoPlayer.instance holds when the fragment is constructed. Its
     * advertManager holds the ad schedule that is passed to and from the detail screen.
     */
    private val advertHelper = AdPlaybackHandler(LiveVideoPlayer.instance)
    /**
     * Set when an advert click pauses the live player. visibleToUser reads it once to resume
     * playback.
     */
    private var needsPlayerResume = false

    /**
     * The helper listens to player events only when a clarity exists and is not live. For live
     * items or a null clarity it is removed, so ad points only run during recorded playback. This
     * runs from the clarity observer and at the end of playVideo.
     */
    private fun updateAdvertPlayback() {
        val player: BaseVideoPlayer? = LiveVideoPlayer.instance
        val clarity = mViewModel.mPlayClarity.value
        if (clarity != null && !clarity.isLive) {
            player?.addOnPlayerEventListener(advertHelper)
            advertHelper.attachAdvertListener()
        } else {
            player?.removeOnPlayerEventListener(advertHelper)
            advertHelper.detachAdvertListener()
        }
    }

    /**
     * The flag is inverted: true always hides the badge. The badge shows only when false is passed
     * and the current clarity is live. visibleToUser passes whether the advert video is playing,
     * so the badge stays hidden over an advert.
     */
    private fun setLiveImageVisible(visible: Boolean) {
        val binding = mBodyBinding
        val currentIsLive = mViewModel.mPlayClarity.value?.isLive == true
        if (!visible && currentIsLive) {
            binding?.imageLive?.visibility = View.VISIBLE
        } else {
            binding?.imageLive?.visibility = View.GONE
        }
    }

    override fun getCurrentClarity(): ClarityModel? = mViewModel.mPlayClarity.value as ClarityModel?

    override fun createDetailIntent(): Intent {
        val intent = Intent(context, LiveDetailActivity::class.java)
        val dataKey = LiveDetailActivity.EXTRA_KEYS
        // The detail screen writes these same keys back, and onActivityResult restores them, so
        // the ad schedule carries on across both screens.
        intent.putExtra(dataKey.pointListKey, advertHelper.advertManager.getAdPointList() as Serializable?)
        intent.putExtra(dataKey.nextAdvertKey, advertHelper.advertManager.getNextPlayAdvertBean())
        intent.putExtra(dataKey.countTimeKey, advertHelper.advertManager.getCountDownTime())
        return intent
    }

    override fun shouldAutoPlayFirst(): Boolean = true

    override fun hasNext(): Boolean = mViewModel.hasNextPlayItem()

    override fun getPlayer(): BaseVideoPlayer? = LiveVideoPlayer.instance

    override fun initDataObserver() {
        super.initDataObserver()
        // The observer is bound to this fragment's lifecycle, so it stops with the fragment.
        mViewModel.mPlayClarity.observe(this) { updateAdvertPlayback() }
    }

    override fun invisibleToUser() {
        EventBus.getDefault().unregister(this)
        LiveVideoPlayer.instance?.removeOnPlayerEventListener(advertHelper)
        advertHelper.detachAdvertListener()
        // The ad state is reset only when the player is not dirty. An advert click marks it dirty,
        // so the schedule survives a trip to the advert's target.
        if (LiveVideoPlayer.instance?.isDirty() == false) {
            advertHelper.advertManager.reset()
        }
        super.invisibleToUser()
    }

    override fun showLiveImage() {
        setLiveImageVisible(true)
    }

    override fun refreshLiveImage() {
        setLiveImageVisible(false)
    }

    override fun recordPlayCount() {
        // A play is counted only when the player has a data source with a media id.
        LiveVideoPlayer.instance?.dataSource?.mediaId?.let { mViewModel.addPlayCount(it) }
    }

    override fun hasClarityList(): Boolean {
        val list = mViewModel.mClarityList.value
        return VideoDetailActivity.isClarityListValid(list)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data leave the manager's current state untouched.
        if (resultCode == Activity.RESULT_OK && data != null) {
            advertHelper.advertManager.apply {
                val dataKey = LiveDetailActivity.EXTRA_KEYS

                setAdPointList(data.getSerializableExtra(dataKey.pointListKey) as MutableList<Long>?)
                setNextPlayAdvertBean(data.getSerializableExtra(dataKey.nextAdvertKey) as AdvertModel?)
                // A missing countdown extra comes back as -1.
                setCountDownTime(data.getIntExtra(dataKey.countTimeKey, -1))
            }
        }
    }

    override fun onLazyAfterView() {
        super.onLazyAfterView()
        // The callback is attached before the advert request starts.
        advertHelper.setCallback(this)
        mViewModel.getAdvert()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayerTypeChange(messageEvent: EventMessage) {
        // A live-type message hides the advert container, rebinds the live player to its own
        // container with no new data source, and resumes it.
        if (messageEvent.playerType == PlaybackType.TYPE_LIVE) {
            mBodyBinding?.advertContainer?.visibility = View.GONE
            LiveVideoPlayer.instance?.stop()
            LiveVideoPlayer.instance?.pause()
            LiveVideoPlayer.instance?.bindContainer(mBodyBinding?.videoPlayer, null)
            LiveVideoPlayer.instance?.resumePlayback()
            return
        }
        // Any other type only acts when the message carries an advert. The live player is paused,
        // and the advert plays from its local cache path when that path is non-empty, otherwise
        // from its show URL.
        messageEvent.advert?.let { advert ->
            LiveVideoPlayer.instance?.pausePlayback()
            mBodyBinding?.advertContainer?.visibility = View.VISIBLE
            AdvertVideoPlayer.instance?.setErrorTime(messageEvent.errorTime)
            val dataSource = DataSource(CountFormatter.toPlayUrl(if (!advert.getLocalCachePath().isNullOrEmpty()) advert.getLocalCachePath() else advert.getShowURL()))
            dataSource.setUniqueId(Random.nextInt(100000))
            dataSource.setTag(advert)
            AdvertVideoPlayer.instance?.bindContainer(mBodyBinding?.advertContainer, dataSource)
        }
    }

    override fun getPlayerContainer(): FrameLayout? = mBodyBinding?.videoPlayer

    override fun playVideo(video: VideoModel) {
        super.playVideo(video)
        // Starting any item ends advert video playback and hides its container.
        mBodyBinding?.advertContainer?.visibility = View.GONE
        AdvertVideoPlayer.instance?.stopPlayback()
        if (video.isLive) {
            mBodyBinding?.imageLive?.visibility = View.VISIBLE
        } else {
            mBodyBinding?.imageLive?.visibility = View.GONE
        }
        updateAdvertPlayback()
    }

    override fun setUp() {
        super.setUp()
        // Pressing DPAD up moves focus to the main tab bar. The cast requires the host activity to
        // be MainActivity.
        mBodyBinding?.advertLayout?.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                (activity as MainActivity).getTabMain().requestFocus()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        mBodyBinding?.advertLayout?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                mBodyBinding?.advertFocus?.visibility = View.VISIBLE
            } else {
                mBodyBinding?.advertFocus?.visibility = View.GONE
            }
        }
        // The click acts only when the tag holds an AdvertModel, which onAdvertsLoaded sets.
        // Marking the player dirty keeps the ad state alive through invisibleToUser, and the flag
        // makes visibleToUser resume the player.
        mBodyBinding?.advertLayout?.setOnClickListener { v ->
            (v.tag as? AdvertModel)?.let {
                LiveVideoPlayer.instance?.setDirty(true)
                needsPlayerResume = true
                LiveVideoPlayer.instance?.pausePlayback()
                AdvertClickHandler.onAdvertClick(requireContext(), it)
            }
        }
        mBodyBinding?.playerLayout?.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                (activity as MainActivity).getTabMain().requestFocus()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        mBodyBinding?.playerLayout?.setOnClickListener {
            jumpToDetail()
        }
        // Focus unmutes whichever player is playing, and losing focus mutes it. The advert player
        // takes priority when it is in a playback state.
        mBodyBinding?.playerLayout?.setOnFocusChangeListener { _, hasFocus ->
            if (AdvertVideoPlayer.instance?.isInPlaybackState() == true) {
                AdvertVideoPlayer.instance?.setMuted(!hasFocus)
            } else {
                LiveVideoPlayer.instance?.setMuted(!hasFocus)
            }
        }
        // This runs after all listeners are wired.
        initPlayer()
    }

    override fun playNext() {
        if (hasNext()) {
            mViewModel.playNext()
        }
    }

    override fun visibleToUser() {
        super.visibleToUser()
        EventBus.getDefault().register(this)
        // The flag is cleared first, so each advert click causes exactly one resume.
        if (needsPlayerResume) {
            needsPlayerResume = false
            LiveVideoPlayer.instance?.resumePlayback()
        }
        setLiveImageVisible(AdvertVideoPlayer.instance?.isInPlaybackState() == true)
        // Each time the fragment becomes visible, focus returns to the player.
        mBodyBinding?.playerLayout?.requestFocus()
    }

    override fun onAdvertsLoaded(adverts: List<AdvertModel>?) {
        // A null or empty list makes the layout INVISIBLE, which keeps its space. An advert with
        // an empty show URL makes it GONE instead.
        if (adverts.isNullOrEmpty()) {
            mBodyBinding?.advertLayout?.visibility = View.INVISIBLE
            return
        }
        // One advert is picked uniformly at random. For example, with three adverts the index is
        // 0, 1 or 2.
        val advert = adverts[adverts.indices.random(Random)]
        if (advert.getShowURL().isNullOrEmpty()) {
            mBodyBinding?.advertLayout?.visibility = View.GONE
        } else {
            mBodyBinding?.advertLayout?.visibility = View.VISIBLE
            // The click listener set in setUp reads this tag back.
            mBodyBinding?.advertLayout?.setTag(advert)
            mBodyBinding?.advertImage?.let {
                ImageLoader.loadImage(
                    this,
                    advert.getShowURL(),
                    it,
                    10
                )
            }
        }
    }

    override fun initPlayer() {
        mBodyBinding?.episodeGrid?.horizontalSpacing = i0_2.a(15f)
        mBodyBinding?.episodeGrid?.setOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(parent: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
                super.onChildViewHolderSelected(parent, child, position, subposition)
                // A missing adapter counts as 0 items, so no load happens. For example, with 40
                // items, selecting position 35 leaves 5, which triggers getLiveData. Lists shorter
                // than 30 never request more.
                val itemCount = parent.adapter?.itemCount ?: 0
                // Load more once the selection gets close to the end of a long list
                if (!parent.isComputingLayout && itemCount >= 30 && itemCount - position <= 5) {
                    mViewModel.getLiveData(requestUrl)
                }
            }
        })

        // Every grid item is treated as a VideoModel when clicked.
        adapter = ArrayObjectAdapter(LiveItemPresenter())
        ItemClickBridgeAdapter(adapter).apply {
            setOnItemClickListener(object : ItemClickBridgeAdapter.OnItemClickListener {
                override fun onItemClick(holder: ItemBridgeAdapter.ViewHolder?) {
                    if (holder != null) {
                        playVideo(holder.item as VideoModel)
                    }
                }
            })
        }.also {
            mBodyBinding?.episodeGrid?.adapter = it
        }
    }

    override fun updatePlayingState(position: Int): Int {
        // The base class chooses the index. The grid then scrolls to it and selects it, so the
        // highlight follows the item that is playing.
        val index = super.updatePlayingState(position)
        mBodyBinding?.episodeGrid?.smoothScrollToPosition(index)
        mBodyBinding?.episodeGrid?.selectedPosition = index
        return index
    }
}
