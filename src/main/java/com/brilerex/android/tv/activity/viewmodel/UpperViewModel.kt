package com.brilerex.android.tv.activity.viewmodel

import androidx.lifecycle.MutableLiveData
import com.base.library.base.viewmodel.BaseViewModel
import com.brilerex.android.tv.activity.model.UserInfoModel
import io.reactivex.disposables.Disposable

// focusUpper, getUpperInfo, removeBlack and showBlackTips use the interface's default implementations
class UpperViewModel : BaseViewModel(), IUpperViewModel {

    override var mUpperInfo = MutableLiveData<UserInfoModel>()

    override var upperDisposable: Disposable? = null

}
