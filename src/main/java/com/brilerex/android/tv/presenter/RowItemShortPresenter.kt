/*
 * Reuses RowItemPresenter unchanged, passing both layout parameter sets straight to its
 * constructor and adding no behaviour.
 */
package com.brilerex.android.tv.presenter

import androidx.constraintlayout.widget.ConstraintLayout

class RowItemShortPresenter(
    imageParams: ConstraintLayout.LayoutParams,
    itemParams: ConstraintLayout.LayoutParams
) : RowItemPresenter(imageParams, itemParams)
