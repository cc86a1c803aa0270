/*
 * Defines four data modes as plain enum constants with no behavior.
 */
package com.bririno.parent.data.model

enum class DemoDataMode { NORMAL, EMPTY, ERROR, OFFLINE }
