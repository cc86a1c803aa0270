/*
 * Maps session states to paired device lists. Each collect subscribes to the source through
 * PairedDevicesCollector and emits one list per state, built from the repository seeds.
 */
package com.bririno.parent.data.fake

import com.bririno.parent.data.model.ChildDevice
import com.bririno.parent.utilities.datastore.SessionState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class PairedDevicesFlow(
    private val source: Flow<SessionState>,
    private val repository: FakeFamilyRepository,
) : Flow<List<ChildDevice>> {
    override suspend fun collect(collector: FlowCollector<List<ChildDevice>>) {
        source.collect(PairedDevicesCollector(collector, repository))
    }
}
