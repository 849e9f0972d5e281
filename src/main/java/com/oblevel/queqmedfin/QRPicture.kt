/*
 * Renders text as a fixed 200×200 QR bitmap, with a Canvas helper that draws a nullable bitmap at
 * integer coordinates and does nothing on null.
 */
package com.oblevel.queqmedfin

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

fun Canvas.drawBitmap(resultBitmap: Bitmap?, x: Int, y: Int, paint: Paint?) {
    if (resultBitmap != null) drawBitmap(resultBitmap, x.toFloat(), y.toFloat(), paint)
}

object QRPicture {
    private const val SIZE = 200

    /**
     * The QR code of text, its dark modules in color, on white or, when transparent, on nothing.
     */
    fun productNormal(text: String, transparent: Boolean, color: Int): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE)
        // Pixel i maps to column i % SIZE and row i / SIZE, so index 401 reads module (1, 2).
        val pixels = IntArray(SIZE * SIZE) { i ->
            if (matrix.get(i % SIZE, i / SIZE)) color else if (transparent) Color.TRANSPARENT else Color.WHITE
        }
        val code = Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888)
        // The pixel-array bitmap is drawn onto this new mutable ARGB bitmap, which is returned.
        val result = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888)
        Canvas(result).drawBitmap(code, 0, 0, null)
        return result
    }
}
