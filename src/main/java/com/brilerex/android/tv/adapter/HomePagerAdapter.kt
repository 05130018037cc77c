/*
 * Builds one pager page per tab, choosing the fragment class from the tab model's type and passing
 * the tab's url, cover image and flags as arguments. The state pager base calls getItem when a
 * page is first needed. SmartFragmentStatePagerAdapter then keeps each fragment in a
 * position-keyed array and never destroys it.
 */
package com.brilerex.android.tv.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.brilerex.android.tv.activity.model.TabItemModel
import com.brilerex.android.tv.base.ui.BaseMainScrollListenerFragment
import com.brilerex.android.tv.fragment.ui.ErrorFragment
import com.brilerex.android.tv.fragment.ui.LiveSportStyleFragment
import com.brilerex.android.tv.fragment.ui.NormalVideoStyleFragment
import com.brilerex.android.tv.fragment.ui.ShortVideoStyleFragment
import com.brilerex.android.tv.fragment.ui.TelevisionStyleFragment
import com.brilerex.android.tv.imp.OnShowChangedListener
import com.brilerex.android.tv.utils.Constants

class HomePagerAdapter(
    fragmentManager: FragmentManager,
    private val size: Int,
    private val tabItems: List<TabItemModel>,
    private val listener: OnShowChangedListener
) :
    SmartFragmentStatePagerAdapter(fragmentManager) {

    /**
     * size must not exceed tabItems.size, because getItem indexes tabItems directly by position.
     */
    override fun getCount(): Int = size

    override fun getItem(position: Int): Fragment {
        val model = tabItems[position]
        val fragment = when (model.type) {
            // Three tab types share one fragment class, and any type not listed here gets
            // ErrorFragment.
            Constants.PAGE_TYPE_RECOMMEND, Constants.PAGE_TYPE_NORMAL, Constants.PAGE_TYPE_FILTER -> NormalVideoStyleFragment()
            Constants.PAGE_TYPE_SHORT -> ShortVideoStyleFragment()
            Constants.PAGE_TYPE_RELAY -> TelevisionStyleFragment()
            Constants.PAGE_TYPE_LIVE -> LiveSportStyleFragment()
            else -> ErrorFragment()
        }
        val bundle = Bundle()
        // Keys are written only for non-null values, so the fragment sees an absent key rather
        // than a null string.
        model.url?.let {
            bundle.putString("requestUrl", model.url)
        }
        model.coverImgUrl?.let {
            bundle.putString("background", model.coverImgUrl)
        }
        bundle.putBoolean("isPage", model.isPage)
        // refreshLeave is nullable, and null counts as false.
        bundle.putBoolean("isLeaveRefresh", model.refreshLeave == true)
        fragment.arguments = bundle

        // Only fragments extending this base receive the listener, and other fragments get none.
        if (fragment is BaseMainScrollListenerFragment<*>) {
            fragment.onShowChangedListener = listener
        }
        return fragment
    }
}
