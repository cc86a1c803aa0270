package com.bririno.parent.data.model

/** Lifecycle state of a remote snapshot. */
enum class SnapshotStatus {
    PENDING,

    /**
     * READY is the default status of a new Snapshot.
     */
    READY,

    DECLINED,

    EXPIRED,
}
