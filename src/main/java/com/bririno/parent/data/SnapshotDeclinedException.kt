package com.bririno.parent.data

/** A snapshot request was declined. */
internal class SnapshotDeclinedException : RuntimeException("Snapshot declined")
