package com.bririno.parent.data

import java.io.IOException

/** The device has no network connection. */
internal class OfflineException : IOException("No network connection")
