package com.bririno.parent.ui.common

import android.view.View
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bririno.parent.R
import com.bririno.parent.utilities.collectWhenStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

/**
 * Wires a pull-to-refresh layout to [state] and [refreshing]: a pull is ignored while either
 * reports loading, and the spinner is cleared once neither does.
 *
 * Pass [scrollTarget] when the scrolling list isn't the layout's own scrolling child: while that
 * list is shown and can still scroll up, pulling scrolls it instead of refreshing.
 */
fun Fragment.setupPullToRefresh(
    layout: SwipeRefreshLayout,
    state: StateFlow<UiState<*>>,
    refreshing: StateFlow<Boolean>,
    onRefresh: () -> Unit,
    scrollTarget: View? = null,
) {
    layout.setColorSchemeResources(R.color.brand)
    layout.setProgressBackgroundColorSchemeResource(R.color.surface)

    if (scrollTarget != null) {
        // Returning true makes the layout treat the pull as a scroll; a hidden target never blocks
        // refresh.
        layout.setOnChildScrollUpCallback { _, _ ->
            scrollTarget.isShown && scrollTarget.canScrollVertically(-1)
        }
    }

    layout.setOnRefreshListener {
        // A pull during any loading starts no second reload, and its spinner is left for the
        // collector to clear.
        if (!isLoading(state.value, refreshing.value)) {
            onRefresh()
            // A reload may settle without any new emission, so check again once this pass is
            // done and clear the spinner if nothing is loading.
            layout.post {
                if (!isLoading(state.value, refreshing.value)) {
                    layout.isRefreshing = false
                }
            }
        }
    }

    // Only clears the spinner, never shows it; collected only while started.
    collectWhenStarted(
        combine(state, refreshing) { uiState, isRefreshing -> isLoading(uiState, isRefreshing) },
    ) { loading ->
        if (!loading) layout.isRefreshing = false
    }
}

/**
 * A Loading state counts as loading whatever the refreshing flag says.
 */
private fun isLoading(uiState: UiState<*>, refreshing: Boolean) =
    uiState is UiState.Loading || refreshing
