package com.bririno.parent.ui.common

import androidx.annotation.DrawableRes

/** An iconed bullet row. */
data class Bullet(@DrawableRes val icon: Int, val text: CharSequence)
