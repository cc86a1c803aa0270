/*
 * Turns a flow of session states into a cold flow of device ids by wrapping each downstream
 * collector in a PairedSelectedDeviceIdCollector.
 */
package com.bririno.parent.data.remote

import com.bririno.parent.utilities.datastore.SessionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PairedSelectedDeviceIdFlow(
    private val upstream: Flow<SessionState>
) : Flow<String?> {
    /**
     * Each collect starts a new upstream collection and maps every state, including repeats of the
     * same id.
     */
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(PairedSelectedDeviceIdCollector(collector))
    }
}
