/*
 * ViewPager2 adapter over a list of fragments that attaches itself to the pager as soon as it is
 * constructed. updateFragments recomputes the offscreen page limit and derives item ids from
 * fragment hash codes. createdItemIds records which ids have been created, and containsItem
 * reports only those. After a list change, ids whose fragments were dropped no longer count as
 * present.
 */
package com.tornebex.common.ui.adapter

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

class CustomFragmentStateAdapter(
    fragment: Fragment,
    private val viewPager2: ViewPager2,
    fragments: List<Fragment>,
    private val maxOffscreenPageLimit: Int? = null,
    private val callback: FragmentCreatedListener? = null
) : FragmentStateAdapter(fragment) {

    /**
     * Holds the current list; only a non-empty list in updateFragments replaces it.
     */
    private var updatedFragments: List<Fragment> = fragments
    private val createdItemIds = ArrayList<Long>()
    private val itemIds = ArrayList<Long>()

    init {
        viewPager2.adapter = this
        updateFragments(updatedFragments)
    }

    fun updateFragments(fragments: List<Fragment>) {
        // An empty list is ignored, so the previous fragments, ids and page limit stay in place.
        if (fragments.isEmpty()) return

        updatedFragments = fragments

        // Example: 5 fragments with maxOffscreenPageLimit 2 give a limit of 2; with no maximum the
        // limit is 5.
        val offscreenPageLimit = updatedFragments.size.let { count ->
            maxOffscreenPageLimit?.let { count.coerceAtMost(it) } ?: count
        }
        viewPager2.offscreenPageLimit = offscreenPageLimit

        if (itemIds.isNotEmpty()) {
            itemIds.clear()
        }
        updatedFragments.forEach {
            // Each id is the fragment's hashCode, so the same fragment instance keeps its id
            // across updates.
            itemIds.add(it.hashCode().toLong())
        }
        // Drops the created ids whose fragments are no longer listed, so containsItem returns
        // false for them after the refresh.
        createdItemIds.retainAll(itemIds)

        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        itemIds.getOrNull(position)?.let { itemId ->
            if (!createdItemIds.contains(itemId)) {
                createdItemIds.add(itemId)
            }
        }

        // A position past the list yields a new empty Fragment, and the callback is still told
        // about it.
        val fragment = updatedFragments.getOrNull(position) ?: Fragment()
        callback?.onFragmentCreated(fragment, position)
        return fragment
    }

    override fun containsItem(itemId: Long): Boolean {
        return createdItemIds.contains(itemId)
    }

    override fun getItemCount(): Int {
        return updatedFragments.size
    }

    fun interface FragmentCreatedListener {
        fun onFragmentCreated(fragment: Fragment, position: Int)
    }

    override fun getItemId(position: Int): Long {
        // Out-of-range positions get RecyclerView.NO_ID.
        return itemIds.getOrNull(position) ?: RecyclerView.NO_ID
    }
}
