/*
 * Base activity for screens that use a view binding with the plain BaseViewModel.
 */
package com.base.library.base.activity;

import androidx.viewbinding.ViewBinding;

import com.base.library.base.viewmodel.BaseViewModel;

public abstract class SimpleActivity<VB extends ViewBinding> extends BaseActivity<BaseViewModel, VB> {

}
