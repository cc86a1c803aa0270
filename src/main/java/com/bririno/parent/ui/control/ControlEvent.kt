package com.bririno.parent.ui.control

import com.bririno.parent.ui.common.FailureReason

/**
 * Outcomes of the control screen's actions, for the screen to report.
 */
sealed interface ControlEvent {
	data class Saved(val childName: String) : ControlEvent
	/**
	 * blocked is the requested state, sent only after the repository call succeeded.
	 */
	data class Blocked(val appName: String, val childName: String, val blocked: Boolean) : ControlEvent
	data class Failed(val reason: FailureReason) : ControlEvent
}
