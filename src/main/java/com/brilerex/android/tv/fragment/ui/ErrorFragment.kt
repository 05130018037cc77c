package com.brilerex.android.tv.fragment.ui

import com.brilerex.android.tv.base.ui.MainBaseFragment
import com.brilerex.android.tv.fragment.model.RowModel

class ErrorFragment : MainBaseFragment() {

    override fun onDataResponse(response: List<RowModel>) {
    }
}
