/*
 * Lists three named motion kinds; no behaviour is attached to them here.
 */
package com.bririno.parent.ui.common

enum class Motion {
    NONE,
    SHARED_AXIS,
    FADE_THROUGH,
}
