package com.bririno.parent.data

/** The server refused the request; [fieldErrors] holds its messages per request field. */
internal class ApiException(
    val fieldErrors: Map<String, List<String>>,
    message: String?,
) : RuntimeException(message)
