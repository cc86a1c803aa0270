package com.bririno.parent.ui.common

/**
 * Shared load-state wrapper for screens backed by a fetch: what a screen shows
 * while it loads, on content or empty, and when the fetch fails. Failures carry
 * the [FailureReason] so the screen can render a matching error.
 */
sealed interface UiState<out T> {
    /**
     * T is covariant, so the Nothing-typed states fit any UiState<T>.
     */
    data object Loading : UiState<Nothing>
    data class Content<T>(val data: T) : UiState<T>
    data object Empty : UiState<Nothing>
    data class Failure(val reason: FailureReason) : UiState<Nothing>
}
