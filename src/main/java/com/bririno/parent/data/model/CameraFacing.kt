package com.bririno.parent.data.model

/** Which camera of the kid device to open on. */
enum class CameraFacing { FRONT, BACK }
