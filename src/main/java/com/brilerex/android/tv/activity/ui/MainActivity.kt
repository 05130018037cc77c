/*
 * Runs the TV home screen: a horizontal row of tabs with a pager of page fragments underneath. The
 * view model loads the tab list, and its observer calls setTabs. setTabs fills the tab adapter and
 * builds a new pager adapter. After that, a selection listener keeps the checked tab, the pager
 * page and mCurrentPageIndex in step. Key handlers move D-pad focus between the header buttons,
 * the tab row and the first item of the current page. EventBus handlers, registered in onCreate
 * and unregistered in onDestroy, swap the screen background and refresh the token.
 */
package com.brilerex.android.tv.activity.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.leanback.app.BackgroundManager
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView

import com.base.library.base.activity.BaseActivity
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.brilerex.android.tv.R
import com.brilerex.android.tv.SocketClient
import com.brilerex.android.tv.activity.model.TabItemModel
import com.brilerex.android.tv.activity.model.UserStatusChangeModel
import com.brilerex.android.tv.activity.viewmodel.MainViewModel
import com.brilerex.android.tv.adapter.HomePagerAdapter
import com.brilerex.android.tv.base.ui.BaseMainScrollListenerFragment
import com.brilerex.android.tv.databinding.ActivityMainBinding
import com.brilerex.android.tv.event.BackgroundEvent
import com.brilerex.android.tv.imp.OnShowChangedListener
import com.brilerex.android.tv.imp.OnTabFocusDownListener
import com.brilerex.android.tv.net.RetrofitHelper
import com.brilerex.android.tv.presenter.TabItemPresenter
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.utils.ImageUtil
import com.brilerex.android.tv.utils.Keys
import com.brilerex.android.tv.utils.TextGradient
import com.brilerex.android.tv.video.player.SharePlayer
import com.brilerex.android.tv.widget.TabHorizontalGridView
import com.brilerex.android.tv.widget.dialog.ExitAppDialog

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>(),
	View.OnKeyListener,
	OnShowChangedListener, OnTabFocusDownListener {

	companion object {
		/**
		 * Shared by every instance through the companion object. The observer overwrites it with
		 * the index of the first checked tab. If no tab is checked, it keeps its earlier value,
		 * starting at 2. It is both the tab selected after loading and the target of back presses.
		 */
		var TAB_DEFAULT_POSITION = 2
	}

	private var mTabAdapter: ArrayObjectAdapter? = null

	/**
	 * -1 means no tab has been selected yet. The selection listener then only records the position
	 * and does not move the isCheck flag.
	 */
	private var mCurrentPageIndex = -1

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		EventBus.getDefault().register(this)

		SharePlayer.get()?.destroy()
		SharePlayer.getLive()?.destroy()
		SharePlayer.getAdvert()?.destroy()
	}

	override fun onResume() {
		super.onResume()
		BackgroundManager.getInstance(this)?.let { backgroundManager ->
			if (!backgroundManager.isAttached) {
				backgroundManager.attach(window)
			}
		}

		// Runs on every resume, not just the first, so the token and user state are checked again
		// each time the screen comes back.
		mViewModel.refreshToken()
		mViewModel.checkUserActive()
	}

	override fun onNewIntent(intent: Intent?) {
		super.onNewIntent(intent)
		// A missing extra or a null intent gives -1 or null. Both fail the range check against the
		// adapter size, as does an index past the last tab, so the selection is left alone.
		val tabIndex = intent?.getIntExtra("position", -1)
		if (mTabAdapter != null && tabIndex != null && tabIndex >= 0 && tabIndex < mTabAdapter!!.size()) {
			mViewBinding.tabMain.selectedPosition = tabIndex
		}
	}

	override fun getBinding(): ActivityMainBinding {
		return ActivityMainBinding.inflate(layoutInflater)
	}

	val tab: TabHorizontalGridView
		get() = mViewBinding.tabMain


	override fun initDataObserver() {
		super.initDataObserver()

		mViewModel.mHomeTabItems.observe(this) {
			// The first checked tab becomes the default one
			for ((index, item) in it.withIndex()) {
				if (item.isCheck) {
					TAB_DEFAULT_POSITION = index
					break
				}
			}

			setTabs(it)
		}
	}


	override fun setUpPage() {
		mViewBinding.header.viewModel = mViewModel

		mViewBinding.header.topSearch.setOnKeyListener(this)
		mViewBinding.header.topHistory.setOnKeyListener(this)
		mViewBinding.header.topMine.setOnKeyListener(this)
		mViewBinding.header.topVip.setOnKeyListener(this)
		// Long press on the VIP entry toggles the advert area selector
		mViewBinding.header.topVip.setOnLongClickListener {
			// The toggled flag is stored in preferences, so it persists. checkAreaSwitch then
			// shows or hides the area selector to match.
			val switch = Keys.sp.getBoolean("keyAdAreaSwitch", false)
			Keys.sp.put("keyAdAreaSwitch", !switch)
			checkAreaSwitch()
			true
		}

		mViewBinding.header.selectArea.setOnClickListener {
			startActivity(Intent(this, AdvertAreaActivity::class.java))
		}

		checkAreaSwitch()

		initAppData()
	}

	private fun checkAreaSwitch() {
		val keyAdAreaSwitch = Keys.sp.getBoolean("keyAdAreaSwitch", false)
		mViewBinding.header.selectArea.visibility = if (keyAdAreaSwitch) View.VISIBLE else View.GONE
	}

	private fun initAppData() {
		mViewModel.getHomeTabItems()
		mViewModel.checkVersion(this, true)
		mViewModel.getAgreement()
	}


	private fun setTabs(tabItems: List<TabItemModel>?) {
		tabItems ?: return

		// The grid setup runs only for the first list. Later emissions reuse the same adapter and
		// just replace its items.
		if (mTabAdapter == null) {
			mViewBinding.tabMain.onFocusDown = this
			mViewBinding.tabMain.setExtraLayoutSpace(300)
			mViewBinding.tabMain.setOnChildViewHolderSelectedListener(onChildViewHolderSelectedListener)
			mViewBinding.tabMain.setHorizontalSpacing(SizeUtils.dp2px(6f))
			mTabAdapter = ArrayObjectAdapter(TabItemPresenter())
			val adapter = ItemBridgeAdapter(mTabAdapter as ObjectAdapter)
			mViewBinding.tabMain.adapter = adapter
		}
		mTabAdapter?.clear()
		mTabAdapter?.addAll(0, tabItems)

		// The old pager adapter and its views are dropped before a new HomePagerAdapter is built
		// for the new list.
		mViewBinding.tabPager.adapter = null
		mViewBinding.tabPager.removeAllViews()
		setPager(tabItems)

		// Selecting the tab fires the selection listener. On the first load mCurrentPageIndex is
		// -1, so the listener only stores this position.
		mViewBinding.tabMain.selectedPosition = TAB_DEFAULT_POSITION
		mViewBinding.tabPager.currentItem = TAB_DEFAULT_POSITION
	}


	override fun onDestroy() {
		// The selection listener is removed, and the socket, global values and Retrofit helper are
		// released before the superclass teardown.
		EventBus.getDefault().unregister(this)
		mViewBinding.tabMain.removeOnChildViewHolderSelectedListener(onChildViewHolderSelectedListener)

		SocketClient.disconnect()

		GlobalValue.destroy()

		RetrofitHelper.release()

		super.onDestroy()
	}

	override fun onBackPressed() {
		// On the default tab, a back press opens the exit dialog only when that tab's own item
		// view has focus. Otherwise it first moves focus to the grid if the grid is not focused,
		// and then scrolls back to the default tab. On any other tab, the same two steps apply
		// without the dialog.
		if (mCurrentPageIndex == TAB_DEFAULT_POSITION) {
			if (mViewBinding.tabMain.layoutManager?.findViewByPosition(TAB_DEFAULT_POSITION)?.isFocused == true) {
				showExitDialog()
			} else if (!mViewBinding.tabMain.isFocused) {
				mViewBinding.tabMain.requestFocus()
			} else {
				mViewBinding.tabMain.setSelectedPositionSmooth(TAB_DEFAULT_POSITION)
			}
		} else {
			if (!mViewBinding.tabMain.isFocused) {
				mViewBinding.tabMain.requestFocus()
			} else {
				mViewBinding.tabMain.setSelectedPositionSmooth(TAB_DEFAULT_POSITION)
			}
		}
	}

	public fun exitApp() {
		// Calls the superclass handler directly, which skips the tab-focus logic in onBackPressed
		// above.
		super.onBackPressed()
	}

	private fun setPager(tabItems: List<TabItemModel>) {
		mViewBinding.tabPager.adapter = HomePagerAdapter(
			supportFragmentManager,
			tabItems.size, tabItems, this
		)
	}


	override fun onShowChanged(isShow: Boolean, requestFocus: Boolean) {
		tab.isVisible = isShow

		if (requestFocus) {
			mViewBinding.tabMain.requestFocus()
		}
	}

	override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
		if (event.action == KeyEvent.ACTION_DOWN) {
			when (keyCode) {
				// DPAD_DOWN or BACK on any of the four header buttons sends focus down to the tab
				// row and consumes the key. Every other key or view returns false, so normal
				// handling continues.
				KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_BACK -> {
					when (v.id) {
						R.id.top_search,
						R.id.top_history,
						R.id.top_mine,
						R.id.top_vip -> {
							mViewBinding.tabMain.requestFocus()
							return true
						}
					}
				}
			}
		}
		return false
	}


	private fun showExitDialog() {
		ExitAppDialog(this).setOnClickCallback(object : ExitAppDialog.OnClickCallback {
			override fun onGoOnCallBack() {
			}

			override fun onLeaveCallBack() {
				exitApp()
			}
		}).show()
	}

	override fun onFocusDown(): Boolean {
		// The tab row calls this on a down press. The fragment is looked up by mCurrentPageIndex,
		// so the current page is asked to focus its first item. Returning false tells the caller
		// the press was not handled.
		val adapter = mViewBinding.tabPager.adapter as HomePagerAdapter
		val fragment = adapter.getRegisteredFragment(mCurrentPageIndex)
		if (fragment is BaseMainScrollListenerFragment<*>) {
			return fragment.focusOnFirstItem()
		}

		return false
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onBackgroundChange(event: BackgroundEvent) {
		// A null or empty URL restores the bundled background. Otherwise the image is downloaded
		// at screen size.
		if (event.background.isNullOrEmpty()) {
			mViewBinding.mainRoot.setBackgroundResource(R.mipmap.image_main_bg)
		} else {
			val displayMetrics = resources.displayMetrics

			ImageUtil.downloadOnly(
				this,
				event.background,
				object : CustomTarget<File>(displayMetrics.widthPixels, displayMetrics.heightPixels) {
					override fun onResourceReady(
						resource: File,
						transition: Transition<in File>?
					) {
						// The image is applied only if the fragment that sent the event is still
						// visible, so a slow download does not overwrite the background of a page
						// the user has left.
						if (event.fragment.mIsFragmentVisible)
							mViewBinding.mainRoot.background = ImageUtils.bitmap2Drawable(ImageUtils.getBitmap(resource))
					}

					// A failed or cleared load falls back to the bundled background.
					override fun onLoadFailed(errorDrawable: Drawable?) {
						mViewBinding.mainRoot.setBackgroundResource(R.mipmap.image_main_bg)
					}

					override fun onLoadCleared(placeholder: Drawable?) {
						mViewBinding.mainRoot.setBackgroundResource(R.mipmap.image_main_bg)
					}
				})
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onUserStatusChange(status: UserStatusChangeModel) {
		// Only action 0 triggers a token refresh; other values are ignored.
		if (status.action == 0) {
			mViewModel.refreshToken()
		}
	}

	// Fades the title of the last tab when it is only partly visible
	private fun checkTabLastItem() {
		// The last attached child is the rightmost tab currently laid out. Example: a 200px item
		// with 120px on screen gives 120 < 200, so the gradient is applied. An item with none of
		// it on screen also makes getGlobalVisibleRect return false, so it gets the gradient too.
		val layoutManager = mViewBinding.tabMain.layoutManager as RecyclerView.LayoutManager
		val lastView = layoutManager.getChildAt(layoutManager.childCount - 1)
		val lastViewTitle = lastView?.findViewById<TextView>(R.id.tv_main_title)

		val rect = Rect()
		lastView?.getGlobalVisibleRect(rect)
		val rectWidth = rect.right - rect.left
		val itemWidth = lastView?.width ?: 0

		if (rectWidth >= itemWidth && lastView?.getGlobalVisibleRect(rect) == true) {
			lastViewTitle?.let {
				TextGradient.clearGradient(it)
			}
			lastViewTitle?.setTextColor(ColorUtils.getColor(R.color.white_80))
		} else {
			lastViewTitle?.let {
				TextGradient.change(
					it,
					intArrayOf(Color.parseColor("#E3E3E5"), Color.parseColor("#000000"))
				)
			}
		}
	}

	private val onChildViewHolderSelectedListener =
		object : OnChildViewHolderSelectedListener() {
			override fun onChildViewHolderSelected(
				parent: RecyclerView,
				child: RecyclerView.ViewHolder?,
				position: Int,
				subposition: Int
			) {
				// RecyclerView rejects notifyItemChanged while it is computing a layout, so the
				// swap is skipped then. Example: moving from tab 2 to tab 3 unchecks item 2,
				// checks item 3, redraws both and shows pager page 3.
				if (!parent.isComputingLayout && mCurrentPageIndex != -1 && position != mCurrentPageIndex) {
					(mTabAdapter!!.get(mCurrentPageIndex) as TabItemModel).isCheck = false
					parent.adapter?.notifyItemChanged(mCurrentPageIndex)
					(mTabAdapter!!.get(position) as TabItemModel).isCheck = true
					parent.adapter?.notifyItemChanged(position)

					mViewBinding.tabPager.currentItem = position
					mViewBinding.tabMain.selectedPosition = position
				}

				// Recorded on every callback, even when the swap was skipped, so the next
				// selection unchecks the right tab.
				mCurrentPageIndex = position

			}
		}
}
