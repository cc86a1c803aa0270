package com.bririno.parent.data

import java.io.IOException

/** The server was reached but did not answer in time. */
internal class NoResponseException : IOException("No response from server")
