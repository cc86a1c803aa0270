package com.bririno.parent.data.model

/** Which camera (or the screen) a snapshot comes from. */
enum class SnapshotSource { SCREEN, FRONT_CAMERA, BACK_CAMERA }
