package com.bririno.parent.data

import com.bririno.parent.data.model.MeterLevel
import com.bririno.parent.data.model.PairingCode
import com.bririno.parent.data.model.PairingCodes
import com.bririno.parent.ui.auth.AuthValidator
import com.bririno.parent.ui.auth.AuthValidator.Problem
import java.util.Random
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The pure rules the jobs rest on: sign-in fields, the usage meter, pairing codes. */
class RulesTest {
    @Test
    fun authFieldRules() {
        assertEquals(Problem.EMAIL_REQUIRED, AuthValidator.email(" "))
        assertEquals(Problem.EMAIL_INVALID, AuthValidator.email("sari@example"))
        assertNull(AuthValidator.email(" sari@example.com "))
        assertEquals(Problem.PASSWORD_SHORT, AuthValidator.newPassword("abc"))
        assertEquals(Problem.PASSWORD_WEAK, AuthValidator.newPassword("rahasia123"))
        assertNull(AuthValidator.newPassword("Rahasia123"))
        assertEquals(Problem.PASSWORD_MISMATCH, AuthValidator.confirmation("Rahasia123", "Rahasia12"))
        assertEquals(Problem.NAME_REQUIRED, AuthValidator.name(""))
    }

    @Test
    fun meterLevels() {
        assertEquals(MeterLevel.NORMAL, MeterLevel.of(47, 60))
        assertEquals(MeterLevel.NEAR_LIMIT, MeterLevel.of(48, 60))
        assertEquals(MeterLevel.OVER_LIMIT, MeterLevel.of(60, 60))
        assertEquals(MeterLevel.NORMAL, MeterLevel.of(500, 60, limitEnabled = false))
        assertEquals(MeterLevel.NORMAL, MeterLevel.of(500, 0))
    }

    @Test
    fun pairingCodes() {
        val code = PairingCodes.generate(1_000L, Random(7))
        assertTrue(code.digits.length == 12 && code.digits.all { it.isDigit() })
        assertEquals(1_000L + 600_000L, code.expiresAt)
        assertFalse(PairingCodes.isExpired(code, code.expiresAt - 1))
        assertTrue(PairingCodes.isExpired(code, code.expiresAt))
        assertEquals("4821 9067 3315", PairingCode("482190673315", 0).formatted)
    }
}
