package com.bririno.parent.ui.live

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bririno.parent.R

/**
 * What a live page streams from the child's device, with the words and art each one shows. Declared
 * in the order of the live tab's pages, so [ordinal] is the page's index.
 */
enum class LiveMode(
    @param:DrawableRes val icon: Int,
    @param:StringRes val placeholder: Int,
    @param:StringRes val start: Int,
) {
    SCREEN(R.drawable.ic_screenshot_monitor, R.string.live_placeholder_screen, R.string.live_start_screen),
    CAMERA(R.drawable.ic_videocam, R.string.live_placeholder_camera, R.string.live_start_camera),
    AUDIO(R.drawable.ic_mic, R.string.live_placeholder_audio, R.string.live_start_audio),
}
