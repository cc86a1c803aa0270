/*
 * Adapts a downstream collector of ids, so each device emitted to it is forwarded as its id, with
 * null staying null.
 */
package com.bririno.parent.data.fake

import com.bririno.parent.data.model.ChildDevice

import kotlinx.coroutines.flow.FlowCollector

internal class ChildDeviceIdCollector(
    private val collector: FlowCollector<String?>,
) : FlowCollector<ChildDevice?> {
    override suspend fun emit(value: ChildDevice?) {
        collector.emit(value?.id)
    }
}
