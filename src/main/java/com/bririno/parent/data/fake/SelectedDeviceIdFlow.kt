/*
 * Narrows a session state flow to its selected device id. Each collect subscribes to the source
 * through SelectedDeviceIdCollector and yields one id per state.
 */
package com.bririno.parent.data.fake

import com.bririno.parent.utilities.datastore.SessionState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class SelectedDeviceIdFlow(
    private val source: Flow<SessionState>,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(SelectedDeviceIdCollector(collector))
    }
}
