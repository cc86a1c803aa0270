/*
 * Turns each session state into its paired device list, built from repository seeds and the
 * session account, and emits that list downstream.
 */
package com.bririno.parent.data.fake

import com.bririno.parent.data.model.ChildDevice
import com.bririno.parent.utilities.datastore.SessionState

import kotlinx.coroutines.flow.FlowCollector

internal class PairedDevicesCollector(
    private val collector: FlowCollector<List<ChildDevice>>,
    private val repository: FakeFamilyRepository,
) : FlowCollector<SessionState> {
    override suspend fun emit(value: SessionState) {
        // The output follows seed order, and paired ids with no matching seed are dropped.
        val devices = repository.seeds
            .filter { it.id in value.pairedDeviceIds }
            .map { device ->
                repository.withYou(device, value.account)
            }
        collector.emit(devices)
    }
}
