package com.daltatra.android.tv.adapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

abstract class SmartFragmentStatePagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    private val fragments = SparseArray<Fragment>()

    // Called when a Fragment is destroyed
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Do Nothing
    }

    // Returns the fragment for the position (if instantiated)
    fun getFragment(position: Int): Fragment? {
        return fragments[position]
    }

    // Here we can finally safely save a reference to the created
    // Fragment, no matter where it came from (either getItem() or
    // restored from fragment manager).
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val obj = getFragment(position) ?: super.instantiateItem(container, position) as Fragment
        fragments.put(position, obj)
        return obj
    }
}
