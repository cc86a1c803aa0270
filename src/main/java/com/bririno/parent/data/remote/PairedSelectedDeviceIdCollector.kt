/*
 * Adapts a collector of device ids into one that takes session states: each state it receives
 * becomes one id or null and is handed to the wrapped collector within the same emit call.
 */
package com.bririno.parent.data.remote

import com.bririno.parent.utilities.datastore.SessionState
import kotlinx.coroutines.flow.FlowCollector

internal class PairedSelectedDeviceIdCollector(
    private val downstream: FlowCollector<String?>
) : FlowCollector<SessionState> {
    // Emits the selected device id while it is still paired, otherwise the first paired one.
    override suspend fun emit(value: SessionState) {
        // If no devices are paired, null is emitted even when a selected id exists.
        downstream.emit(value.selectedDeviceId?.takeIf { it in value.pairedDeviceIds }
            ?: value.pairedDeviceIds.firstOrNull())
    }
}
