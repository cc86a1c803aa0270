/*
 * Defines the two device kinds, PHONE and TABLET, as plain constants.
 */
package com.bririno.parent.data.model

enum class DeviceType { PHONE, TABLET }
