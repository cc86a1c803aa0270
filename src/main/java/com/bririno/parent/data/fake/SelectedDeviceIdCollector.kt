/*
 * Forwards only the selectedDeviceId of each session state to the downstream collector, null
 * included, and drops every other field.
 */
package com.bririno.parent.data.fake

import com.bririno.parent.utilities.datastore.SessionState

import kotlinx.coroutines.flow.FlowCollector

internal class SelectedDeviceIdCollector(
    private val collector: FlowCollector<String?>,
) : FlowCollector<SessionState> {
    override suspend fun emit(value: SessionState) {
        collector.emit(value.selectedDeviceId)
    }
}
