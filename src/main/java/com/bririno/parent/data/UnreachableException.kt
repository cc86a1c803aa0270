package com.bririno.parent.data

import java.io.IOException

/** The server could not be reached. */
internal class UnreachableException : IOException("Server unreachable")
