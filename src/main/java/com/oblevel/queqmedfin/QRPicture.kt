package com.oblevel.queqmedfin

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

// Currently draws nothing
fun Canvas.drawBitmap(resultBitmap: Bitmap?, x: Int, y: Int, paint: Paint?) {
}
