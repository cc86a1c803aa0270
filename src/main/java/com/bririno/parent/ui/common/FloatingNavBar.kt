package com.bririno.parent.ui.common

import android.animation.ValueAnimator
import android.content.Context
import android.transition.ChangeBounds
import android.transition.Fade
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.bririno.parent.R
import com.bririno.parent.databinding.ItemNavTabBinding
import com.bririno.parent.databinding.ViewBottomNavBinding
import com.bririno.parent.utilities.colorList

/**
 * The parent app's nav bar — no `BottomNavigationView`. Tab switches cross-fade
 * ([TransitionManager] with ChangeBounds + Fade).
 *
 * The caller pushes the system bar's height in through [setBottomInset] so the icons clear it.
 */
class FloatingNavBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    data class Tab(
        val id: Int,
        @param:DrawableRes val icon: Int,
        @param:DrawableRes val iconSelected: Int,
        @param:StringRes val label: Int,
    )

    /**
     * Inflating with this frame as parent attaches the bar's layout to it directly.
     */
    private val binding = ViewBottomNavBinding.inflate(LayoutInflater.from(context), this)

    /** Bottom padding the bar keeps to itself when there's no system nav bar to clear. */
    private val baseBottomPadding =
        resources.getDimensionPixelSize(R.dimen.nav_margin_bottom)

    private val entries = mutableListOf<Entry>()

    /** Tracked so [setTabs] can paint the right tab selected when it is called late; -1 means none. */
    private var selectedId = -1

    var onTabClick: ((Int) -> Unit)? = null

    private class Entry(val tab: Tab, val view: ItemNavTabBinding) {
        /**
         * mutate() so changing this tab's fill alpha doesn't also change other backgrounds
         * inflated from the same drawable.
         */
        val fill = view.root.background.mutate()
        var fillAnimator: ValueAnimator? = null
    }

    init {
        // Don't clip children, so the tab pills and their transitions aren't cut off at the frame's edges.
        clipChildren = false
        clipToPadding = false
        // This padding holds the icon row above the bottom edge.
        setPadding(paddingLeft, paddingTop, paddingRight, baseBottomPadding)
    }

    /** Builds the tabs, replacing any built before. */
    fun setTabs(items: List<Tab>) {
        // Views and entries are cleared together so entries stays in step with the children of
        // navTabs.
        binding.navTabs.removeAllViews()
        entries.clear()
        val inflater = LayoutInflater.from(context)
        items.forEach { tab ->
            val view = ItemNavTabBinding.inflate(inflater, binding.navTabs, true)
            view.label.setText(tab.label)
            view.root.contentDescription = context.getString(tab.label)
            // Only reports the id; the selection changes when the caller calls select.
            view.root.setOnClickListener { onTabClick?.invoke(tab.id) }
            val entry = Entry(tab, view)
            entries += entry
            // Drawn without animation, so a tab already chosen through select before setTabs
            // appears selected at once.
            render(entry, tab.id == selectedId, animate = false)
        }
    }

    fun select(id: Int, animate: Boolean = true) {
        // Picking the current tab again does nothing, not even a redraw.
        if (id == this.selectedId) return
        // The first selection (from -1) is never animated, so the initial state appears without a
        // fade.
        val animate = animate && this.selectedId != -1
        this.selectedId = id
        if (animate) {
            // Must start before render changes visibility and bounds, so the transition can record
            // the before and after states.
            TransitionManager.beginDelayedTransition(this, switchTransition())
        }
        entries.forEach { entry -> render(entry, entry.tab.id == id, animate) }
    }

    /** Pushes the system nav-bar height in, so the icon row clears it. */
    fun setBottomInset(inset: Int) {
        // Always the base plus the inset, never added to the current padding, e.g. 16 + 48 = 64 on
        // every call.
        setPadding(paddingLeft, paddingTop, paddingRight, baseBottomPadding + inset)
    }

    private fun render(entry: Entry, selected: Boolean, animate: Boolean) {
        with(entry.view) {
            root.isSelected = selected
            icon.setImageResource(if (selected) entry.tab.iconSelected else entry.tab.icon)
            icon.imageTintList = context.colorList(
                if (selected) R.color.on_brand else R.color.text_muted,
            )
            label.isVisible = selected
        }
        // The selected pill is an alpha reveal of the tab's background fill.
        val targetAlpha = if (selected) OPAQUE else TRANSPARENT
        // Stops a running fade so it can't keep writing alpha over a snap or a new target.
        entry.fillAnimator?.cancel()
        if (!animate) {
            entry.fill.alpha = targetAlpha
            return
        }
        // Starts from the current alpha, so a tab reversed halfway (say at 128) fades back from
        // there instead of jumping.
        entry.fillAnimator = ValueAnimator.ofInt(entry.fill.alpha, targetAlpha).apply {
            duration = DURATION
            interpolator = DecelerateInterpolator()
            addUpdateListener { entry.fill.alpha = it.animatedValue as Int }
            start()
        }
    }

    private fun switchTransition() = TransitionSet().apply {
        ordering = TransitionSet.ORDERING_TOGETHER
        addTransition(ChangeBounds())
        addTransition(Fade())
        duration = DURATION
        interpolator = DecelerateInterpolator()
    }

    private companion object {
        const val OPAQUE = 255
        const val TRANSPARENT = 0
        const val DURATION = 220L
    }
}
