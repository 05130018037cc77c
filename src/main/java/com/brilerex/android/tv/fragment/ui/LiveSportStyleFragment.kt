/*
 * Runs a TV screen that plays a shared live or on-demand player, lists playable items in a paged
 * grid, and shows one clickable image advert. Choosing an item hides and destroys any advert
 * player. It then calls checkListener, which attaches a LiveProgressListener only when the current
 * clarity is not live, so advert points are tracked for on-demand streams only. Between
 * visibleToUser and invisibleToUser the fragment is registered on EventBus and swaps between the
 * live and advert players when a SharePlayerEvent arrives on the main thread. The listener's
 * advert schedule goes into the detail-activity intent under three keys, and onActivityResult
 * reads the same keys back.
 */
package com.brilerex.android.tv.fragment.ui

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.android.tv.activity.model.AdvertModel
import com.brilerex.android.tv.activity.model.AdvertPlayPointModel
import com.brilerex.android.tv.activity.model.ClarityModel
import com.brilerex.android.tv.activity.ui.LiveDetailActivity
import com.brilerex.android.tv.activity.ui.MainActivity
import com.brilerex.android.tv.activity.ui.VideoDetailActivity
import com.brilerex.android.tv.activity.ui.WebViewActivity
import com.brilerex.android.tv.adapter.ItemClickBridgeAdapter
import com.brilerex.android.tv.base.ui.LiveBaseFragment
import com.brilerex.android.tv.databinding.FragmentLiveSportStyleBinding
import com.brilerex.android.tv.event.SharePlayerEvent
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.fragment.viewmodel.LiveSportStyleViewModel
import com.brilerex.android.tv.presenter.LiveItemPresenter
import com.brilerex.android.tv.utils.ImageUtil
import com.brilerex.android.tv.utils.NormalUtil
import com.brilerex.android.tv.video.player.IProgressCallBack
import com.brilerex.android.tv.video.player.LiveProgressListener
import com.brilerex.android.tv.video.player.PlayerType
import com.brilerex.android.tv.video.player.SharePlayer
import com.kk.taurus.playerbase.entity.DataSource
import java.io.Serializable
import kotlin.random.Random
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements IProgressCallBack so the progress listener can report advert start and stop, once
 * onLazyAfterView has set this fragment as its callback.
 */
class LiveSportStyleFragment : LiveBaseFragment<LiveSportStyleViewModel>(), IProgressCallBack {
    /**
     * Stays null until getBodyView runs, so every view access goes through safe calls and does
     * nothing before inflation.
     */
    private var mLiveBinding: FragmentLiveSportStyleBinding? = null
    /**
     * Set when the advert link is opened and the live player is paused; visibleToUser resumes the
     * live player once and clears the flag.
     */
    private var mShowAdvert = false
    /**
     * A single instance is attached and detached repeatedly; its mAdvertController holds the
     * advert point list, the next advert and the countdown.
     */
    private var mProgressListener: LiveProgressListener = LiveProgressListener()

    override fun getBodyView(layoutInflater: LayoutInflater): View? {
        mLiveBinding = FragmentLiveSportStyleBinding.inflate(layoutInflater)
        return mLiveBinding?.root
    }

    override fun setUp() {
        super.setUp()
        // Pressing up on the advert moves focus to the host activity's tab and consumes the key;
        // other keys fall through.
        mLiveBinding?.advertLayout?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                (activity as MainActivity).tab.requestFocus()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        mLiveBinding?.advertLayout?.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    mLiveBinding?.advertFocus?.visibility = View.VISIBLE
                } else {
                    mLiveBinding?.advertFocus?.visibility = View.GONE
                }
            }

        // The tag is only an AdvertModel after setAdvert has picked an advert with an image, so
        // clicks do nothing before then. Setting isToFull keeps invisibleToUser from resetting the
        // advert controller while the web page is open.
        mLiveBinding?.advertLayout?.setOnClickListener {
            if (it.tag is AdvertModel) {
                SharePlayer.getLive()?.isToFull = true
                mShowAdvert = true
                SharePlayer.getLive()?.pause()
                (it.tag as AdvertModel).linkURL?.let { url -> WebViewActivity.launch(requireContext(), url) }
            }
        }

        mLiveBinding?.playerLayout?.setOnClickListener {
            showFull()
        }
        // Focus changes go to the advert player while it is in a playback state, otherwise to the
        // live player.
        mLiveBinding?.playerLayout?.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                val advertPlayer = SharePlayer.getAdvert()
                if (advertPlayer != null && advertPlayer.isInPlaybackState()) {
                    advertPlayer.onFocusChanged(hasFocus)
                } else {
                    SharePlayer.getLive()?.onFocusChanged(hasFocus)
                }
            }
        setEpisode()
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // Every clarity change re-runs checkListener, because whether advert tracking applies
        // depends on the clarity being live.
        mViewModel.mPlayClarity.observe(this) {
            checkListener()
        }
    }

    override fun visibleToUser() {
        super.visibleToUser()
        // Paired with the unregister in invisibleToUser, so events are only handled while the
        // fragment is visible.
        EventBus.getDefault().register(this)
        if (mShowAdvert) {
            mShowAdvert = false
            SharePlayer.getLive()?.resume()
        }
        val advertPlayer = SharePlayer.getAdvert()
        val playerContainer = mLiveBinding?.videoPlayer
        // The container's player type and the live badge follow whichever player is actually
        // playing, so a running advert hides the badge.
        if (advertPlayer != null && advertPlayer.isInPlaybackState()) {
            playerContainer?.mPlayerType = PlayerType.TYPE_ADVERT
        } else {
            playerContainer?.mPlayerType = PlayerType.TYPE_LIVE
        }
        checkLiveTag(advertPlayer != null && advertPlayer.isInPlaybackState())
        mLiveBinding?.playerLayout?.requestFocus()
    }

    override fun invisibleToUser() {
        EventBus.getDefault().unregister(this)
        SharePlayer.getLive()?.removePlayerEventListener(mProgressListener)
        mProgressListener.removeAdvertListener()
        // The schedule is kept when isToFull is true and also when there is no live player,
        // because null == false is false; otherwise it is reset.
        if (SharePlayer.getLive()?.isToFull == false) {
            mProgressListener.mAdvertController.reset()
        }
        super.invisibleToUser()
    }

    override fun onLazyAfterView() {
        super.onLazyAfterView()
        // Must be set before the listener fires advert callbacks, or onAdvertStart and
        // onAdvertStop would not reach this fragment.
        mProgressListener.progressCallBack = this
        mViewModel.getAdvert()
    }

    override fun getPlayerContainer(): FrameLayout? {
        return mLiveBinding?.videoPlayer
    }

    override fun setEpisode() {
        mLiveBinding?.episodeGrid?.horizontalSpacing = SizeUtils.dp2px(15f)

        mLiveBinding?.episodeGrid?.setOnChildViewHolderSelectedListener(object :
            OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(
                parent: RecyclerView,
                child: RecyclerView.ViewHolder?,
                position: Int,
                subposition: Int
            ) {
                super.onChildViewHolderSelected(parent, child, position, subposition)
                val count = parent.adapter?.itemCount ?: 0
                // Load the next page when the selection gets close to the end of a full list
                if (!parent.isComputingLayout && count >= 30 && count - position <= 5) {
                    mViewModel.getLiveData(requestUrl)
                }
            }
        })

        mAdapter = ArrayObjectAdapter(LiveItemPresenter())
        val bridge = ItemClickBridgeAdapter(mAdapter)
        bridge.setOnItemClick(object : ItemClickBridgeAdapter.OnItemClick {
            override fun onItemClick(viewHolder: ItemBridgeAdapter.ViewHolder?) {
                viewHolder?.apply {
                    // Items come from the presenter's adapter and are treated as VideoModel.
                    playItem(viewHolder.item as VideoModel)
                }
            }
        })
        mLiveBinding?.episodeGrid?.adapter = bridge
    }

    override fun playItem(videoModel: VideoModel) {
        super.playItem(videoModel)
        // Any running advert is hidden and destroyed before the new item plays, and the live badge
        // follows the item's isLive.
        mLiveBinding?.advertContainer?.visibility = View.GONE
        SharePlayer.getAdvert()?.destroy()
        if (videoModel.isLive()) {
            mLiveBinding?.imageLive?.visibility = View.VISIBLE
        } else {
            mLiveBinding?.imageLive?.visibility = View.GONE
        }
        checkListener()
    }

    override fun setPlayState(uniqueId: Int): Int {
        val index = super.setPlayState(uniqueId)
        // Uses the index returned by the base class to move both the selection and the scroll
        // position of the grid.
        mLiveBinding?.episodeGrid?.setSelectedPosition(index)
        mLiveBinding?.episodeGrid?.smoothScrollToPosition(index)
        return index
    }

    override fun setAdvert(advertList: List<AdvertModel>?) {
        // An empty or null list makes the advert INVISIBLE, which keeps its space. An advert
        // without showURL makes it GONE, which collapses it.
        if (advertList.isNullOrEmpty()) {
            mLiveBinding?.advertLayout?.visibility = View.INVISIBLE
        } else {
            // A new random advert is picked on each call; its model is stored as the view tag for
            // the click handler.
            val advert = advertList.random()
            if (advert.showURL.isNullOrEmpty()) {
                mLiveBinding?.advertLayout?.visibility = View.GONE
            } else {
                mLiveBinding?.advertLayout?.visibility = View.VISIBLE
                mLiveBinding?.advertLayout?.tag = advert
                mLiveBinding?.advertImage?.let {
                    ImageUtil.loadImage(
                        this,
                        advert.showURL,
                        it,
                        10
                    )
                }
            }
        }
    }

    override fun getIntent(): Intent {
        return Intent(context, LiveDetailActivity::class.java).apply {
            putExtra(
                LiveDetailActivity.POINT_LIST,
                mProgressListener.mAdvertController.adPointList as Serializable?
            )
            putExtra(
                LiveDetailActivity.NEXT_ADVERT,
                mProgressListener.mAdvertController.nextPlayAdvertBean
            )
            putExtra(
                LiveDetailActivity.COUNT_TIME,
                mProgressListener.mAdvertController.countDownTime
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with data replaces the schedule; a missing countdown extra becomes -1.
        if (resultCode == Activity.RESULT_OK && data != null) {
            mProgressListener.mAdvertController.adPointList =
                data.getSerializableExtra(LiveDetailActivity.POINT_LIST) as MutableList<AdvertPlayPointModel>?
            mProgressListener.mAdvertController.nextPlayAdvertBean =
                data.getSerializableExtra(LiveDetailActivity.NEXT_ADVERT) as AdvertModel?
            mProgressListener.mAdvertController.countDownTime =
                data.getIntExtra(LiveDetailActivity.COUNT_TIME, -1)
        }
    }

    override fun hasHighClarity(): Boolean {
        return VideoDetailActivity.hasHighClarity(mViewModel.mClarityList)
    }

    override fun hasNext(): Boolean {
        return mViewModel.hasNextPlayItem()
    }

    override fun getCurrentClarity(): ClarityModel? {
        return mViewModel.mPlayClarity.value
    }

    override fun playNext() {
        // Calls the view model only when hasNextPlayItem reports a following item.
        if (hasNext()) {
            mViewModel.playNext()
        }
    }

    override fun onAdvertStart() {
        checkLiveTag(true)
    }

    override fun onAdvertStop() {
        checkLiveTag(false)
    }

    private fun checkLiveTag(startAdvert: Boolean) {
        // The badge shows only when no advert is starting and the current clarity exists and is
        // live; a null clarity hides it.
        if (!startAdvert && mViewModel.mPlayClarity.value != null && mViewModel.mPlayClarity.value!!.isLive()) {
            mLiveBinding?.imageLive?.visibility = View.VISIBLE
        } else {
            mLiveBinding?.imageLive?.visibility = View.GONE
        }
    }

    private fun checkListener() {
        // For example, a non-live clarity attaches both the player listener and the advert
        // listener, while a live or null clarity detaches both.
        if (mViewModel.mPlayClarity.value != null && !mViewModel.mPlayClarity.value!!.isLive()) {
            SharePlayer.getLive()?.addOnPlayerEventListener(mProgressListener)
            mProgressListener.addAdvertListener()
        } else {
            SharePlayer.getLive()?.removePlayerEventListener(mProgressListener)
            mProgressListener.removeAdvertListener()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayerTypeChange(event: SharePlayerEvent) {
        val type = event.playerType
        // Switching back to live hides the advert container, reattaches the live player to the
        // main container without a new data source, and resumes it.
        if (type == PlayerType.TYPE_LIVE) {
            mLiveBinding?.advertContainer?.visibility = View.GONE
            mLiveBinding?.videoPlayer?.mPlayerType = PlayerType.TYPE_LIVE
            SharePlayer.getLive()?.hideTopTip()
            SharePlayer.getLive()?.hideBottomTip()
            SharePlayer.getLive()?.play(mLiveBinding?.videoPlayer, null)
            SharePlayer.getLive()?.resume()
        } else {
            // Any other player type acts only when the event carries an advert: the live player is
            // paused and the advert plays in its own container.
            if (event.advertModel != null) {
                SharePlayer.getLive()?.pause()
                mLiveBinding?.advertContainer?.visibility = View.VISIBLE
                mLiveBinding?.advertContainer?.mPlayerType = PlayerType.TYPE_ADVERT
                SharePlayer.getAdvert()?.setErrorTime(event.errorTime)
                val url =
                    if (event.advertModel?.localCachePath.isNullOrEmpty()) event.advertModel?.showURL else event.advertModel?.localCachePath
                val dataSource = DataSource(NormalUtil.urlEncode(url))
                // Each advert play gets a random id from 0 to 99999, and the advert model rides
                // along as the data source tag.
                dataSource.uniqueId = Random.nextInt(100000)
                dataSource.tag = event.advertModel
                SharePlayer.getAdvert()?.play(mLiveBinding?.advertContainer, dataSource)
            }
        }
    }
}
