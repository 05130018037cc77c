package com.brilerex.android.tv.adapter

import android.util.SparseArray
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

@Suppress("DEPRECATION")
abstract class SmartFragmentStatePagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager) {
    // Sparse array to keep track of registered fragments in memory
    private val registeredFragments = SparseArray<Fragment>()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val f = (getRegisteredFragment(position)) ?: super.instantiateItem(
            container,
            position
        ) as Fragment
        registeredFragments.put(position, f)
        return f
    }

    // Pages are never destroyed, so registered fragments stay in place
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
    }

    fun getRegisteredFragment(position: Int): Fragment? {
        return registeredFragments[position]
    }
}
