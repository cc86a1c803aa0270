/*
 * Pairs each status with three colour resources: the pill's container tint, its text colour, and
 * the tint of its dot mark.
 */
package com.bririno.parent.ui.common

import com.bririno.parent.R

/**
 * Ties a status to its background, text and mark colours.
 */
enum class StatusKind(
    val container: Int,
    val content: Int,
    val mark: Int
) {
    SUCCESS(R.color.success_container, R.color.on_success_container, R.color.success),
    WARNING(R.color.warning_container, R.color.on_warning_container, R.color.warning),
    DANGER(R.color.danger_container, R.color.on_danger_container, R.color.danger),
    BRAND(R.color.brand_container, R.color.on_brand_container, R.color.brand),
    /**
     * Uses the same colour for text and mark, unlike the other kinds, which use a separate mark
     * colour.
     */
    NEUTRAL(R.color.surface_variant, R.color.text_muted, R.color.text_muted)
}
