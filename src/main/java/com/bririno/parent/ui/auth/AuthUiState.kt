/*
 * Auth screen states: idle, loading, success with a destination id, error with a string resource
 * and optional text, or reset sent.
 */
package com.bririno.parent.ui.auth

import androidx.annotation.IdRes
import androidx.annotation.StringRes

sealed interface AuthUiState {
    data object Idle : AuthUiState
    data object Loading : AuthUiState
    data class Success(@IdRes val nextDestination: Int) : AuthUiState
    data class Error(@StringRes val message: Int, val text: String? = null) : AuthUiState
    /** Password recovery was requested. */
    data object ResetSent : AuthUiState
}
