package com.base.library.base.fragment;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public abstract class SimpleFragment<VB extends ViewBinding> extends BaseFragment {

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

    @Override
    public void showFailed(View.OnClickListener onClickListener) {

    }

}
