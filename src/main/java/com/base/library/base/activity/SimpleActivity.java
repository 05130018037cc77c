package com.base.library.base.activity;

import androidx.viewbinding.ViewBinding;

public abstract class SimpleActivity<VB extends ViewBinding> extends BaseActivity {

}
