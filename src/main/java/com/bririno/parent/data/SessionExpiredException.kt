package com.bririno.parent.data

/** The session has expired. */
internal class SessionExpiredException : RuntimeException("Session expired")
