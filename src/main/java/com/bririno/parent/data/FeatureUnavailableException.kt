package com.bririno.parent.data

/** The server does not offer this feature. */
internal class FeatureUnavailableException : RuntimeException("Feature unavailable")
