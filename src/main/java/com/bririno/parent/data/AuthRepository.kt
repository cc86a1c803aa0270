package com.bririno.parent.data

import com.bririno.parent.data.model.Account
import kotlinx.coroutines.flow.Flow

/** Sign-in, sign-up and the signed-in account. */
interface AuthRepository {
    /** The signed-in account; null when signed out. */
    val account: Flow<Account?>

    suspend fun login(email: String, password: String): Account
    suspend fun register(name: String, email: String, password: String): Account
    suspend fun signInWithGoogle(idToken: String): Account
    suspend fun sendPasswordReset(email: String)
    suspend fun logout()

    /** Confirmed by the [password], or by the typed [confirmation] word for accounts without one. */
    suspend fun deleteAccount(password: String?, confirmation: String?)
}
