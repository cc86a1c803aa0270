/*
 * Turns a text payload into a QR bitmap: ZXing encodes it into a module matrix scaled to the
 * requested size with a one-module margin, and each matrix cell becomes one pixel in the dark or
 * light colour.
 */
package com.bririno.parent.ui.pairing

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/** Draws a QR code for a payload. */
object QrGenerator {

    /** A [sizePx] square bitmap of [payload]'s QR code, [dark] modules on [light]. */
    fun create(payload: String, sizePx: Int, dark: Int, light: Int): Bitmap {
        val matrix = QRCodeWriter().encode(
            payload, BarcodeFormat.QR_CODE, sizePx, sizePx, mapOf(EncodeHintType.MARGIN to 1),
        )
        val width = matrix.width
        val height = matrix.height
        // Pixels are row-major as createBitmap expects, so index i is column i % width and row i /
        // width; with width 3, i = 5 is cell (2, 1).
        val pixels = IntArray(width * height) { i -> if (matrix[i % width, i / width]) dark else light }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}
