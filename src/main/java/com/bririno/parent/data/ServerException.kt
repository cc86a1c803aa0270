package com.bririno.parent.data

/** The server failed. */
internal class ServerException : RuntimeException("Server error")
