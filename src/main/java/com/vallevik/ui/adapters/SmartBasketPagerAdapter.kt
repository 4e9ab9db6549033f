/*
 * Supplies a view pager with three fixed listing pages, each built once at construction with a
 * different "type" argument (1, 2, 3), returned by position and titled by position.
 */
package com.vallevik.ui.adapters

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.vallevik.ui.fragments.SmartBasketListingFragment

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is moved to the resumed
 * state; neighbouring pages stop at started.
 */
class SmartBasketPagerAdapter(childFragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(childFragmentManager,
        BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {

    val fragList = arrayListOf<SmartBasketListingFragment>().apply {
        add(
            SmartBasketListingFragment
                .getInstance(
                    bundleOf(
                        Pair(
                            "type",
                            1
                        )
                    )
                )
        )
        add(
            SmartBasketListingFragment
                .getInstance(
                    bundleOf(
                        Pair(
                            "type",
                            2
                        )
                    )
                )
        )
        add(
            SmartBasketListingFragment
                .getInstance(
                    bundleOf(
                        Pair(
                            "type",
                            3
                        )
                    )
                )
        )
    }

    override fun getItem(position: Int): Fragment {
        // Returns the prebuilt instance rather than creating one, so the order of fragList fixes
        // which type sits at each position.
        return fragList[position]
    }

    override fun getCount(): Int {
        return fragList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Titles line up with fragList by index: position 0 is type 1 "All", position 1 is type 2;
        // every other position, including 2, takes the else title.
        return when (position) {
            0 -> "All"
            1 -> "Buy Again"
            else -> "Recommended For You"
        }
    }

}
