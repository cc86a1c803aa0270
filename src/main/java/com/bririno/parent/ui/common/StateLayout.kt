/*
 * Hosts a screen's XML children as its content and switches between them, a loading view, and a
 * single panel used for both the empty and failure states. After inflation, the XML children are
 * recorded as the content. render maps a UiState to one of the show methods. showEmpty and
 * showFailure both go through showPanel, which hides the content and loading view and fills in the
 * panel's icon, colours, texts and optional action button. The loading view and the panel are each
 * created the first time they are needed and then reused. When an inflated skeleton is shown, its
 * alpha pulses until another state is shown or the view is detached.
 */
package com.bririno.parent.ui.common

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.bririno.parent.R
import com.bririno.parent.databinding.ViewStatePanelBinding
import com.bririno.parent.utilities.colorList
import com.bririno.parent.utilities.setSafeOnClickListener
import com.google.android.material.progressindicator.CircularProgressIndicator

/**
 * A container that switches between content, loading, the empty state and failure.
 */
class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Filled once in onFinishInflate; the skeleton and panel are added after that, so they are
     * never in this list and are never toggled as content.
     */
    private val contentViews = mutableListOf<View>()

    /**
     * 0 means no skeleton layout was given, which selects the progress indicator fallback and
     * leaves it without the pulse.
     */
    private val skeletonRes: Int
    private var emptyIconRes: Int
    private var emptyTitleText: CharSequence?
    private var emptyMessageText: CharSequence?
    private var skeletonView: View? = null
    /**
     * Inflated by the first showPanel call and reused after that.
     */
    private var panel: ViewStatePanelBinding? = null
    /**
     * Set only while the skeleton pulse runs; stopPulse clears it.
     */
    private var pulse: ValueAnimator? = null

    init {
        // getResourceId yields 0 and getText yields null for attributes left out of the XML, and
        // showEmpty later replaces those with defaults.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.StateLayout)
        skeletonRes = attributes.getResourceId(R.styleable.StateLayout_skeletonLayout, 0)
        emptyIconRes = attributes.getResourceId(R.styleable.StateLayout_emptyIcon, 0)
        emptyTitleText = attributes.getText(R.styleable.StateLayout_emptyTitle)
        emptyMessageText = attributes.getText(R.styleable.StateLayout_emptyMessage)
        attributes.recycle()
    }

    /**
     * Replaces the icon, title and message used by the empty state.
     */
    fun configureEmpty(
        icon: Int,
        title: CharSequence,
        message: CharSequence?
    ) {
        // Only updates the stored defaults; an empty panel already on screen keeps its old texts
        // until showEmpty runs again.
        emptyIconRes = icon
        emptyTitleText = title
        emptyMessageText = message
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Runs after the XML children are attached, so it captures exactly the children declared
        // in the layout.
        for (index in 0 until childCount) contentViews += getChildAt(index)
    }

    /**
     * Shows the given state; the data of a Content state is handed to onContent.
     */
    fun <T> render(
        state: UiState<T>,
        onRetry: () -> Unit,
        onUnlock: (() -> Unit)? = null,
        onContent: (T) -> Unit
    ) {
        when (state) {
            // Loading and Empty are matched by equality, while Content and Failure are matched by
            // type so their data can be read.
            UiState.Loading -> showLoading()
            is UiState.Content -> {
                showContent()
                // Called after the content is made visible, so the callback binds into views that
                // are already shown.
                onContent(state.data)
            }
            UiState.Empty -> showEmpty()
            is UiState.Failure -> showFailure(state.reason, onRetry, onUnlock)
        }
    }

    /**
     * Lets the screen's XML layout take over again, with nothing laid over it.
     */
    fun showContent() {
        // Stopped first so the skeleton's alpha is reset to 1 before the skeleton is hidden.
        stopPulse()
        skeletonView?.visibility = GONE
        panel?.root?.visibility = GONE
        contentViews.forEach { it.visibility = VISIBLE }
    }

    /**
     * Shows the skeleton resolved from the XML attribute, or a fallback Material progress indicator.
     */
    fun showLoading() {
        contentViews.forEach { it.visibility = GONE }
        panel?.root?.visibility = GONE
        // Created on the first load and reused on later loads, so repeated loading never adds a
        // second loading view.
        val view = skeletonView ?: createSkeleton().also { skeletonView = it }
        view.visibility = VISIBLE
        // The fallback indicator animates by itself, so only an inflated skeleton layout gets the
        // alpha pulse.
        if (skeletonRes != 0) startPulse(view)
    }

    /**
     * Shows the standard empty state; values left out keep those of the screen's XML layout.
     */
    fun showEmpty(
        icon: Int = emptyIconRes,
        title: CharSequence? = emptyTitleText,
        message: CharSequence? = emptyMessageText,
        actionText: CharSequence? = null,
        onAction: (() -> Unit)? = null,
        actionIcon: Int = R.drawable.ic_chevron_right
    ) {
        // An icon of 0 means none was configured, so the info icon is used instead.
        val resolvedIcon = if (icon == 0) R.drawable.ic_info else icon
        val resolvedTitle = title ?: context.getString(R.string.state_empty_title)
        showPanel(
            resolvedIcon,
            R.color.brand,
            R.color.brand_soft,
            resolvedTitle,
            message,
            actionText,
            onAction,
            actionIcon
        )
    }

    /**
     * Turns each cause into a concrete remedy, offering "Retry" only where it makes sense.
     */
    fun showFailure(
        reason: FailureReason,
        onRetry: () -> Unit,
        onUnlock: (() -> Unit)? = null
    ) {
        when (reason) {
            // OFFLINE and NO_RESPONSE share one muted panel with Retry; UNREACHABLE below uses
            // other texts and the danger colours.
            FailureReason.OFFLINE, FailureReason.NO_RESPONSE -> showPanel(
                R.drawable.ic_cloud_off,
                R.color.text_muted,
                R.color.surface_variant,
                context.getString(R.string.state_offline_title),
                context.getString(R.string.state_offline_message),
                context.getString(R.string.action_retry),
                onRetry,
                R.drawable.ic_refresh
            )
            FailureReason.UNREACHABLE -> showPanel(
                R.drawable.ic_cloud_off,
                R.color.danger,
                R.color.danger_container,
                context.getString(R.string.state_unreachable_title),
                context.getString(R.string.state_unreachable_message),
                context.getString(R.string.action_retry),
                onRetry,
                R.drawable.ic_refresh
            )
            // With both the action text and the callback null, showPanel hides the button, so this
            // state offers no Retry.
            FailureReason.UNAVAILABLE -> showPanel(
                R.drawable.ic_schedule,
                R.color.brand,
                R.color.brand_soft,
                context.getString(R.string.state_unavailable_title),
                context.getString(R.string.state_unavailable_message),
                null,
                null,
                actionIcon = 0
            )
            // The button shows only when the caller passed onUnlock; render called without it
            // gives a locked panel with no action.
            FailureReason.LOCKED -> showPanel(
                R.drawable.ic_lock,
                R.color.brand,
                R.color.brand_soft,
                context.getString(R.string.state_locked_title),
                context.getString(R.string.state_locked_message),
                context.getString(R.string.action_refresh_plan),
                onUnlock,
                R.drawable.ic_refresh
            )
            FailureReason.GENERIC, FailureReason.DECLINED -> showPanel(
                R.drawable.ic_error,
                R.color.danger,
                R.color.danger_container,
                context.getString(R.string.state_error_title),
                context.getString(R.string.state_error_message),
                context.getString(R.string.action_retry),
                onRetry,
                R.drawable.ic_refresh
            )
        }
    }

    private fun showPanel(
        icon: Int,
        iconColor: Int,
        iconBoxColor: Int,
        title: CharSequence?,
        message: CharSequence?,
        action: CharSequence?,
        onAction: (() -> Unit)?,
        actionIcon: Int
    ) {
        stopPulse()
        skeletonView?.visibility = GONE
        contentViews.forEach { it.visibility = GONE }
        // Inflated with attachToRoot true, so the panel is added to this layout once; later calls
        // reuse the stored binding.
        val current = panel ?: ViewStatePanelBinding.inflate(LayoutInflater.from(context), this, true).also {
            panel = it
        }
        current.root.visibility = VISIBLE
        current.stateIcon.setImageResource(icon)
        current.stateIcon.imageTintList = context.colorList(iconColor)
        current.stateIconBox.backgroundTintList = context.colorList(iconBoxColor)
        current.stateTitle.text = title
        current.stateMessage.text = message
        // Hidden for null, empty or whitespace-only messages.
        current.stateMessage.isVisible = !message.isNullOrBlank()
        // Needs both a label and a callback, so a label with a null callback still hides the
        // button.
        current.stateAction.isVisible = action != null && onAction != null
        current.stateAction.text = action
        current.stateAction.setIconResource(actionIcon)
        // Replaced on every call, so the button always runs the callback from the latest showPanel
        // call.
        current.stateAction.setSafeOnClickListener { onAction?.invoke() }
    }

    private fun createSkeleton(): View {
        val view = if (skeletonRes != 0) {
            // Not attached here, so the skeleton root's layout params are built for this
            // FrameLayout; addView below attaches it.
            LayoutInflater.from(context).inflate(skeletonRes, this, false)
        } else {
            CircularProgressIndicator(context).apply {
                isIndeterminate = true
                layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
            }
        }
        // Keeps the loading view and all of its children out of the accessibility tree.
        view.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        view.contentDescription = context.getString(R.string.state_loading)
        addView(view)
        return view
    }

    private fun startPulse(target: View) {
        // Guards against repeated showLoading calls starting a second animator on the same view.
        if (pulse?.isRunning == true) return
        // Alpha runs from 1 to 0.45 over 750 ms, then back again, so one full pulse takes 1.5 s
        // and repeats until it is cancelled.
        pulse = ValueAnimator.ofFloat(1f, .45f).apply {
            duration = 750L
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { target.alpha = it.animatedValue as Float }
            start()
        }
    }

    private fun stopPulse() {
        // Cancelling leaves the alpha at its last animated value, so the skeleton's alpha is reset
        // to 1 below.
        pulse?.cancel()
        pulse = null
        skeletonView?.alpha = 1f
    }

    override fun onDetachedFromWindow() {
        // Stops the infinite animator when the view leaves the window, so it does not keep running
        // while detached.
        stopPulse()
        super.onDetachedFromWindow()
    }
}
