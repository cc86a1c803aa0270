package com.bririno.parent.ui.common

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bririno.parent.MainViewModel
import com.bririno.parent.TabRequest
import com.bririno.parent.databinding.FragmentTabsBinding
import com.bririno.parent.utilities.collectWhenStarted
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Shared shell for a destination with inner tabs: a TabLayout over a
 * ViewPager2 of fragments created on demand. Subclasses declare only their
 * page list and destination; tab requests aimed at this destination select
 * the requested inner tab.
 */
abstract class TabsFragment : BindingFragment<FragmentTabsBinding>(FragmentTabsBinding::inflate) {

    /** One inner tab: a title-string resource and the content it shows. */
    data class Page(@StringRes val title: Int, val create: () -> Fragment)

    /**
     * List order sets each tab's index, which is what a request's innerTab selects.
     */
    protected abstract val pages: List<Page>

    /** The nav destination this shell renders; only tab requests for it are handled here. */
    protected abstract val destinationId: Int

    protected val mainViewModel: MainViewModel by activityViewModels()

    override val motion = Motion.FADE_THROUGH

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pages live in childFragmentManager and follow the view lifecycle, so they are rebuilt
        // with the view. Each create call must return a new Fragment instance.
        binding.pager.adapter = object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
            override fun getItemCount() = pages.size
            override fun createFragment(position: Int) = pages[position].create()
        }
        // Keep the neighbouring page alive.
        binding.pager.offscreenPageLimit = 1
        // attach() needs the pager's adapter already set, so this must follow the adapter
        // assignment.
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            tab.setText(pages[position].title)
        }.attach()

        // Jump to the requested inner tab; requests without a live part are consumed once handled.
        collectWhenStarted(mainViewModel.tabRequest) { request: TabRequest? ->
            if (request != null && request.destination == destinationId) {
                // Out-of-range indices are clamped: innerTab 5 with three pages selects 2, and -1
                // selects 0. pages must not be empty, or coerceIn(0, -1) throws. The jump is not
                // animated.
                binding.pager.setCurrentItem(request.innerTab.coerceIn(0, pages.lastIndex), false)
                if (request.live == null) mainViewModel.consumeTabRequest()
            }
        }
    }
}
