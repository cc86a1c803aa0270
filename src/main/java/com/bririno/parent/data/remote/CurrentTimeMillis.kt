package com.bririno.parent.data.remote

/**
 * Invoking it returns System.currentTimeMillis(), usable wherever a () -> Long clock is expected.
 */
private object CurrentTimeMillis : kotlin.jvm.functions.Function0<Long> by System::currentTimeMillis
