/*
 * Shows a fixed list of orientation pages in a swipeable pager with dot indicators. When the user
 * finishes or skips, it records onboarding as done and navigates to the consent screen. The pages
 * list is the single source for the adapter's item count, the dot labels and the last-page checks.
 * The inner adapter binds each page and hands its two chips to bindChip. The Next button on the
 * last page and the Skip button both end in finish.
 */
package com.bririno.parent.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bririno.parent.R
import com.bririno.parent.ServiceLocator
import com.bririno.parent.databinding.FragmentOnboardingBinding
import com.bririno.parent.databinding.ItemOnboardingPageBinding
import com.bririno.parent.ui.common.BindingFragment
import com.bririno.parent.ui.common.centerText
import com.bririno.parent.utilities.Formatters
import com.bririno.parent.utilities.dp
import com.bririno.parent.utilities.navigateAsRoot
import com.bririno.parent.utilities.setSafeOnClickListener
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch

/**
 * Three-step orientation, shown once before consent.
 */
class OnboardingFragment : BindingFragment<FragmentOnboardingBinding>(FragmentOnboardingBinding::inflate) {

    private data class Page(
        @DrawableRes val icon: Int,
        @StringRes val title: Int,
        @StringRes val body: Int,
        val top: Chip,
        val bottom: Chip,
    )

    /**
     * Chip text is a lambda taking the bound view, so strings are resolved with that view's
     * context at bind time rather than when the fragment is constructed.
     */
    private data class Chip(@DrawableRes val icon: Int, val text: (View) -> CharSequence)

    /**
     * List order is page order; with three entries lastIndex is 2, which the button logic in
     * onViewCreated compares against.
     */
    private val pages = listOf(
        Page(R.drawable.ic_insights, R.string.onboarding_1_title, R.string.onboarding_1_body,
            top = Chip(R.drawable.ic_hourglass_top) { Formatters.duration(it.context, 2 * 60 + 15) },
            bottom = Chip(R.drawable.ic_location_on) { it.context.getString(R.string.onboarding_chip_home) },
        ),
        Page(R.drawable.ic_qr_code_2, R.string.onboarding_2_title, R.string.onboarding_2_body,
            top = Chip(R.drawable.ic_key) { it.context.getString(R.string.onboarding_chip_code) },
            bottom = Chip(R.drawable.ic_smartphone) { "QR" },
        ),
        Page(R.drawable.ic_notifications_active, R.string.onboarding_3_title, R.string.onboarding_3_body,
            top = Chip(R.drawable.ic_visibility) { it.context.getString(R.string.live_badge_notified) },
            bottom = Chip(R.drawable.ic_verified_user) { it.context.getString(R.string.onboarding_chip_visible) },
        ),
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.pager.adapter = PageAdapter()
        // Each dot gets a spoken label such as "2/3" for the second of three pages.
        TabLayoutMediator(binding.dots, binding.pager) { tab, pos ->
            tab.contentDescription = "${pos + 1}/${pages.size}"
        }.attach()
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // On the last page, Next becomes the get-started label and Skip turns INVISIBLE rather
            // than GONE, so it keeps its layout space. Moving back restores both.
            override fun onPageSelected(position: Int) {
                val last = position == pages.lastIndex
                binding.next.setText(if (last) R.string.action_get_started else R.string.action_next)
                binding.skip.visibility = if (last) View.INVISIBLE else View.VISIBLE
            }
        })
        binding.next.setSafeOnClickListener {
            val current = binding.pager.currentItem
            // From position 0 or 1 this advances one page. At position 2 the same button calls
            // finish instead.
            if (current < pages.lastIndex) binding.pager.currentItem = current + 1 else finish()
        }
        binding.skip.setSafeOnClickListener { finish() }
    }

    private fun finish() {
        // Launched in the view lifecycle scope, so it is cancelled if the view is destroyed.
        // Marking onboarding done comes before navigation in the same coroutine.
        viewLifecycleOwner.lifecycleScope.launch {
            ServiceLocator.session.setOnboardingDone()
            findNavController().navigateAsRoot(R.id.consentFragment)
        }
    }

    private inner class PageAdapter : RecyclerView.Adapter<PageAdapter.Holder>() {
        inner class Holder(val b: ItemOnboardingPageBinding) : RecyclerView.ViewHolder(b.root)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            ItemOnboardingPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
        override fun getItemCount() = pages.size
        /**
         * Binds by position from the same list that sizes the adapter, so every position has a
         * page.
         */
        override fun onBindViewHolder(holder: Holder, position: Int) {
            val page = pages[position]
            holder.b.run {
                icon.setImageResource(page.icon)
                title.setText(page.title)
                body.setText(page.body)
                bindChip(chipTop, page.top)
                bindChip(chipBottom, page.bottom)
            }
        }
    }

    /** Sets the chip's text and a leading icon tinted with the brand color. */
    private fun bindChip(tv: TextView, chip: Chip) {
        tv.text = chip.text(tv)
        tv.centerText()
        // mutate keeps the tint from changing other users of the same shared drawable state.
        // Explicit bounds are needed because setCompoundDrawablesRelative uses the drawable's
        // current bounds rather than its intrinsic size.
        val icon = ContextCompat.getDrawable(tv.context, chip.icon)?.mutate()?.also {
            it.setBounds(0, 0, 18.dp, 18.dp)
            it.setTint(ContextCompat.getColor(tv.context, R.color.brand))
        }
        tv.setCompoundDrawablesRelative(icon, null, null, null)
    }
}
