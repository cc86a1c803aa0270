/*
 * Picks the device matching selectedDeviceId, otherwise the first device, and returns null for an
 * empty list.
 */
package com.bririno.parent.data.fake

import com.bririno.parent.data.model.ChildDevice

private class SelectedDevice(
    val devices: List<ChildDevice>,
    val selectedDeviceId: String?,
) {
    suspend operator fun invoke(): ChildDevice? =
        devices.firstOrNull { it.id == selectedDeviceId } ?: devices.firstOrNull()
}
