package com.bririno.parent.data.model

/** Colour scheme the console renders in. */
enum class ThemeMode { SYSTEM, LIGHT, DARK }
