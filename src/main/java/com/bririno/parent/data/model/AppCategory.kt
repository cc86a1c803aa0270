/*
 * Lists the fixed categories that each AppUsage's category field takes.
 */
package com.bririno.parent.data.model

/**
 * Declaration order sets each ordinal, from GAME as 0 to OTHER as 4.
 */
enum class AppCategory { GAME, SOCIAL, VIDEO, EDUCATION, OTHER }
