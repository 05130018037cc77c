/*
 * Base fragment that places a subclass's own view binding inside the shared FragmentNormalBinding
 * layout and sends page-state calls (progress, empty, failed) to a PageLoadingView. Both views go
 * into bodyContainer during setUp, so the state overrides need setUp to have run first.
 */
package com.base.library.base.fragment

import android.view.View
import androidx.viewbinding.ViewBinding
import com.base.library.base.interfaces.IViewModelBinding
import com.base.library.base.viewmodel.BaseViewModel
import com.base.library.databinding.FragmentNormalBinding
import com.base.library.view.PageLoadingView

abstract class NormalFragment<V : BaseViewModel, BB : ViewBinding> :
    BaseFragment<V, FragmentNormalBinding>() {
    /**
     * Set only in setUp; any page-state call before that throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mPageLoading: PageLoadingView
    var mBodyBinding: BB? = null

    override fun setUp() {
        super.setUp()
        // Built from this subclass's class; when it is null, no body is added and only the loading
        // view goes into the container.
        mBodyBinding = IViewModelBinding.createBodyBinding(javaClass, layoutInflater)
        mBodyBinding?.let {
            mViewBinding.bodyContainer.addView(it.root)
        }
        // Added after the body, so it comes later in the container's child order.
        mPageLoading = PageLoadingView(requireContext())
        mViewBinding.bodyContainer.addView(mPageLoading)
    }

    /**
     * The message is ignored; only the progress state is shown.
     */
    override fun showPageLoading(message: String?) {
        mPageLoading.showProgress()
    }

    override fun dismissPageLoading() {
        mPageLoading.dismissProgress()
    }

    override fun showEmpty() {
        mPageLoading.showEmpty()
    }

    override fun showFailed(listener: View.OnClickListener?) {
        mPageLoading.showFailed(listener)
    }

    /**
     * Left empty, so this fragment does no immersion bar setup.
     */
    override fun initImmersionBar() {}
}
