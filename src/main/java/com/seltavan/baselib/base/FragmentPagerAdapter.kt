package com.seltavan.baselib.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * ViewPager 的 Fragment 适配器。Pages are kept in the order they were added, and only the
 * current page is resumed.
 */
class FragmentPagerAdapter<F : Fragment>(activity: FragmentActivity) :
    androidx.fragment.app.FragmentPagerAdapter(
        activity.supportFragmentManager,
        androidx.fragment.app.FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {

    private val fragments = ArrayList<F>()

    fun addFragment(fragment: F) {
        fragments.add(fragment)
    }

    override fun getItem(position: Int): F = fragments[position]

    override fun getCount(): Int = fragments.size
}
