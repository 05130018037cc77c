/*
 * Error screen built on the category view model that ignores any row data it receives.
 */
package com.brilerex.android.tv.fragment.ui

import com.brilerex.android.tv.base.ui.MainBaseFragment
import com.brilerex.android.tv.fragment.model.RowModel
import com.brilerex.android.tv.fragment.viewmodel.CategoryViewModel

class ErrorFragment : MainBaseFragment<CategoryViewModel>() {

    override fun onDataResponse(response: List<RowModel>?) {
    }
}
