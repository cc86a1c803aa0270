package com.bririno.parent.ui.auth

/** Thrown when the returned credential is not a Google ID token. */
class GoogleSignInException : Exception("Unexpected Google credential")
