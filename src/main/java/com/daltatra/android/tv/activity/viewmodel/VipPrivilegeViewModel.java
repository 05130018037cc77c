/*
 * A BaseViewModel subclass that adds no members, relying wholly on inherited behaviour.
 */
package com.daltatra.android.tv.activity.viewmodel;

import com.base.library.base.viewmodel.BaseViewModel;

public final class VipPrivilegeViewModel extends BaseViewModel {
}
