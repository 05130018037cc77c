/*
 * Base fragment for screens that use a view binding with the plain BaseViewModel. It gives empty
 * bodies to the immersion-bar, page-loading, empty and failed-state hooks, so those calls do
 * nothing.
 */
package com.base.library.base.fragment;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.base.library.base.viewmodel.BaseViewModel;

public abstract class SimpleFragment<VB extends ViewBinding> extends BaseFragment<BaseViewModel, VB> {

    @Override
    public void initImmersionBar() {

    }

    @Override
    public void showPageLoading(String content) {

    }

    @Override
    public void dismissPageLoading() {

    }

    @Override
    public void showEmpty() {

    }

    /**
     * The listener passed in is ignored, so no retry click is wired up here.
     */
    @Override
    public void showFailed(View.OnClickListener onClickListener) {

    }

}
