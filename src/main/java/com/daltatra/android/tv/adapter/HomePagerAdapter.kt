/*
 * Builds one page fragment for each home tab, for a fragment state pager. The tab's type picks the
 * fragment class. The tab's url, cover image, paging flag, refresh-on-leave flag and update time
 * are passed in as arguments. The page count comes from the constructor, apart from the tab list,
 * so count must not exceed tabItems.size. Fragments based on BaseMainScrollListenerFragment also
 * get the shared show-change listener.
 */
package com.daltatra.android.tv.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.daltatra.android.tv.activity.model.TabItemModel
import com.daltatra.android.tv.base.ui.BaseMainScrollListenerFragment
import com.daltatra.android.tv.fragment.ui.ErrorFragment
import com.daltatra.android.tv.fragment.ui.LiveSportStyleFragment
import com.daltatra.android.tv.fragment.ui.NormalVideoStyleFragment
import com.daltatra.android.tv.fragment.ui.ShortVideoStyleFragment
import com.daltatra.android.tv.fragment.ui.TelevisionStyleFragment
import com.daltatra.android.tv.imp.ShowChangeListener

class HomePagerAdapter(fragmentManager: FragmentManager,
                       private val count: Int, private val tabItems: List<TabItemModel>,
                       private val listener: ShowChangeListener
) : SmartFragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        // Indexes the list directly, so a position at or beyond tabItems.size throws.
        val tabItem: TabItemModel = tabItems[position]
        // Types 0, 1 and 3 share the normal video style. Any unmapped type, for example 7, falls
        // back to ErrorFragment instead of failing.
        val fragment: Fragment = when (tabItem.type) {//根据后台分配样式创建不同的fragment
            0, 1, 3 -> {
                NormalVideoStyleFragment()
            }
            2 -> {
                ShortVideoStyleFragment()
            }
            4 -> {
                TelevisionStyleFragment()
            }
            5 -> {
                LiveSportStyleFragment()
            }
            else -> {
                ErrorFragment()
            }
        }
        val bundle = Bundle()
        // A null url or cover image leaves its key out of the bundle entirely.
        tabItem.url?.let {
            bundle.putString("requestUrl", it)
        }
        tabItem.coverImgUrl?.let {
            bundle.putString("background", it)
        }
        bundle.putBoolean("isPage", tabItem.isPage)

        // refreshLeave is nullable, and null counts as false, so only an explicit true turns on
        // refresh when leaving.
        val isLeaveRefresh = tabItem.refreshLeave == true
        bundle.putBoolean("isLeaveRefresh", isLeaveRefresh)
        bundle.putInt("updateTime", tabItem.updateTime)

        //传参
        fragment.arguments = bundle
        //将显示变化监听传给子Fragment
        if (fragment is BaseMainScrollListenerFragment) {
            fragment.setOnShowChangedListener(listener)
        }
        return fragment
    }

    override fun getCount(): Int {
        return count
    }
}
