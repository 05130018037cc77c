/*
 * Gives fragments a shared base that builds their view binding and view model through
 * IViewModelBinding and turns the view model's baseAction events into loading, toast, failure and
 * empty-state UI. Setup follows the lifecycle order: onAttach keeps the host if it is a
 * BaseActivity, onCreate creates the view model and starts observing, onCreateView inflates the
 * binding, onViewCreated calls setUp, and onActivityCreated calls initDataObserver. Visibility
 * callbacks update mIsFragmentVisible before running the subclass hooks.
 */
package com.base.library.base.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.base.library.base.activity.BaseActivity
import com.base.library.base.dialog.LoadingDialog
import com.base.library.base.interfaces.IKeyEventListener
import com.base.library.base.interfaces.IPageLoadingController
import com.base.library.base.interfaces.IViewModelBinding
import com.base.library.base.viewmodel.BaseAction
import com.base.library.base.viewmodel.BaseViewModel
import com.gyf.immersionbar.components.ImmersionFragment

abstract class BaseFragment<V : BaseViewModel, VB : ViewBinding> : ImmersionFragment(),
    IPageLoadingController, IKeyEventListener {
    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: V
        protected set
    /**
     * Set in onCreateView; it is uninitialized until then.
     */
    lateinit var mViewBinding: VB
    /**
     * Stays null when the host activity is not a BaseActivity, so toasts and dialog loading are
     * then skipped and isSafe returns false.
     */
    var activity: BaseActivity<*, *>? = null

    var mIsFragmentVisible = false

    companion object {
        /**
         * One flag shared by every subclass; it gates only the lifecycle Log.d calls.
         */
        var ENABLE_BASE_FRAGMENT_DEBUG = false
    }

    private fun initViewModelEvent() {
        // Observed with this fragment as lifecycle owner; action codes not listed below are
        // ignored.
        mViewModel.baseAction.observe(this) {
            when(it.action) {
                BaseAction.ACTION_SHOW_LOADING -> showLoading(it)
                BaseAction.ACTION_DISMISS_LOADING -> dismissLoading()
                BaseAction.ACTION_SHOW_TOAST -> activity?.showToast(it.message)
                BaseAction.ACTION_SHOW_FAILED -> showFailed(it.listener)
                BaseAction.ACTION_SHOW_EMPTY -> showEmpty()
            }
        }
    }

    open fun onBackPressed(): Boolean {
        return false
    }

    override fun onKeyEvent(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    /**
     * The default repeats the reflective lookup from onCreateView, so it only adds something when
     * a subclass overrides it.
     */
    open fun getViewBinding(layoutInflater: LayoutInflater, container: ViewGroup?): VB? {
        return IViewModelBinding.createBaseBinding(javaClass, layoutInflater)
    }

    protected open fun setUp() {}

    @CallSuper
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding = IViewModelBinding.createBaseBinding<VB>(javaClass, layoutInflater)
        // The reflective binding wins; the override is consulted only when that returns null, and
        // if both are null no view is created.
        mViewBinding = (if (binding != null) binding else run {
            getViewBinding(inflater, container) ?: return null
        }) as VB
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (ENABLE_BASE_FRAGMENT_DEBUG) Log.d(javaClass.name, "onAttach...")
        context.let {
            if (it is BaseActivity<*, *>) {
                activity = it
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ENABLE_BASE_FRAGMENT_DEBUG) Log.d(javaClass.name, "onCreate...")

        // Runs before initViewModelEvent, which reads mViewModel.
        mViewModel = IViewModelBinding.createViewModel(this, javaClass) as V
        initViewModelEvent()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (ENABLE_BASE_FRAGMENT_DEBUG) Log.d(javaClass.name, "onActivityCreated...")

        initDataObserver()
    }

    protected open fun initDataObserver() {}

    /**
     * All of these checks guard UI work driven by asynchronous view model events that may arrive
     * after the fragment is detached or its view destroyed.
     */
    fun isSafe(): Boolean {
        return !isRemoving && getActivity() != null && !isDetached && isAdded && view != null && activity != null
    }

    private fun showLoading(action: BaseAction) {
        if (isSafe()) {
            // TYPE_PAGE shows loading inside the page; any other type shows the host activity's
            // dialog, honoring cancelable.
            if (action.loadingType == BaseAction.LoadingType.TYPE_PAGE) {
                showPageLoading(action.message)
            } else {
                activity?.showLoading(action.message, action.cancelable)
            }
        }
    }

    private fun dismissLoading() {
        if (isSafe()) {
            // Both kinds are closed because the type shown earlier is not tracked.
            LoadingDialog.dismissLoading()
            dismissPageLoading()
        }
    }

    override fun onResume() {
        super.onResume()
        if (ENABLE_BASE_FRAGMENT_DEBUG) Log.d(javaClass.name, "onResume...")
    }

    open fun visibleToUser() {

    }

    open fun invisibleToUser() {

    }

    /**
     * Final so the flag always stays in sync; subclasses override visibleToUser and
     * invisibleToUser instead.
     */
    final override fun onVisible() {
        mIsFragmentVisible = true
        visibleToUser()
    }

    final override fun onInvisible() {
        mIsFragmentVisible = false
        invisibleToUser()
    }

    override fun onPause() {
        super.onPause()
        if (ENABLE_BASE_FRAGMENT_DEBUG) Log.d(javaClass.name, "onPause...")
    }

    override fun onStop() {
        super.onStop()
        if (ENABLE_BASE_FRAGMENT_DEBUG) Log.d(javaClass.name, "onStop...")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (ENABLE_BASE_FRAGMENT_DEBUG) Log.d(javaClass.name, "onDestroyView...")
        try {
            super.onDestroyView()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        userVisibleHint = false
    }

    override fun onDestroy() {
        super.onDestroy()
        if (ENABLE_BASE_FRAGMENT_DEBUG) Log.d(javaClass.name, "onDestroy...")
    }

    abstract override fun initImmersionBar()

    private fun <T : ViewModel> createViewModel(
        fragment: Fragment,
        modelClass: Class<T>
    ): T {
        // Scoped to the fragment's ViewModelStore, so repeated calls return the same instance
        // until the fragment is finally destroyed.
        return ViewModelProvider(fragment).get(modelClass)
    }
}
