package com.bririno.parent.data.model

/**
 * Features a permission can be granted for.
 */
enum class Feature { LOCATION, APP_USAGE, NOTIFICATIONS, APP_BLOCKER, SCREEN, CAMERA }
