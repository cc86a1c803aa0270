/*
 * Lazily maps a device flow to ids: each collect subscribes to the source through
 * ChildDeviceIdCollector, forwarding null as null.
 */
package com.bririno.parent.data.fake

import com.bririno.parent.data.model.ChildDevice

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ChildDeviceIdFlow(
    private val source: Flow<ChildDevice?>,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(ChildDeviceIdCollector(collector))
    }
}
