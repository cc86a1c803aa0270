package com.bririno.parent.data.remote

import com.bririno.parent.data.model.ChildDevice

// Falls back to the first device when the selected id is not in the list.
internal suspend fun selectedDevice(
    devices: List<ChildDevice>,
    selectedId: String?
): ChildDevice? = devices.firstOrNull { it.id == selectedId } ?: devices.firstOrNull()
