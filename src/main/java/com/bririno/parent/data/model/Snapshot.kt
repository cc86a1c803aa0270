package com.bririno.parent.data.model

/** A screen / camera snapshot as seen by the parent. */
data class Snapshot(
    val id: String,
    val source: SnapshotSource,
    val at: Long,
    val tone: Int,
    val status: SnapshotStatus = SnapshotStatus.READY,
    /** Local path of the image, if there is one. */
    val imagePath: String? = null,
)
