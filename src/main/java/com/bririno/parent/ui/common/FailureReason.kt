/*
 * Enumerates seven kinds of failure the UI can report.
 */
package com.bririno.parent.ui.common

enum class FailureReason {
    GENERIC, OFFLINE, UNREACHABLE, LOCKED, UNAVAILABLE, NO_RESPONSE, DECLINED,
}
