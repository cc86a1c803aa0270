/*
 * Declares storage for the session's access and refresh tokens, which are saved as a pair and
 * cleared together.
 */
package com.bririno.parent.data.remote

/** Keeps the signed-in session's access and refresh tokens. */
interface TokenStore {
    /** Null when signed out. */
    val accessToken: String?
    val refreshToken: String?

    fun save(accessToken: String, refreshToken: String)
    fun clear()
}
