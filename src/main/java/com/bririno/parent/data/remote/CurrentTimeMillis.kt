/*
 * A function object delegating to System.currentTimeMillis, for code that takes a clock.
 */
package com.bririno.parent.data.remote

internal object CurrentTimeMillis : () -> Long by System::currentTimeMillis
