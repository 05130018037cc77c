/*
 * Declares no members beyond those inherited from BaseViewModel.
 */
package com.brilerex.android.tv.activity.viewmodel

import com.base.library.base.viewmodel.BaseViewModel

class LoginViewModel : BaseViewModel() {

}
