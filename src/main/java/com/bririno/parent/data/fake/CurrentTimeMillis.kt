/*
 * Supplies the system wall-clock time in milliseconds as a plain function.
 */
package com.bririno.parent.data.fake

private object CurrentTimeMillis : () -> Long {
    override fun invoke() = System.currentTimeMillis()
}
