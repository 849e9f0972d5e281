package com.oblevel.queqmedfin.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.ContextCompat
import com.oblevel.queqmedfin.Constants
import com.oblevel.queqmedfin.R
import java.io.File
import java.net.URL
import timber.log.Timber

/**
 * The hospital's logos, kept as files in the app folder: the app logo and the one printed on
 * tickets.
 */
class ImageFile {

    private val folder get() = File(Constants.PATH_FILE, "logo")

    fun ClearAllLogo() {
        folder.deleteRecursively()
    }

    fun MakeDefaultFolder() {
        folder.mkdirs()
    }

    fun SaveLogoApp(url: String) = save(url, LOGO_APP)

    fun SaveLogoPrinter(url: String) = save(url, LOGO_PRINTER)

    // Downloads off the main thread; a failed download leaves no file, and the default logo is used.
    private fun save(url: String, name: String) {
        Thread {
            try {
                MakeDefaultFolder()
                URL(url).openStream().use { input -> File(folder, name).outputStream().use { input.copyTo(it) } }
            } catch (e: Exception) {
                Timber.e("logo not saved: ${e.message}")
            }
        }.start()
    }

    /**
     * The printer logo in one colour, on white or, when transparent, on nothing; the app's own logo
     * when none was saved.
     */
    fun logoPrinterBitmap(transparent: Boolean, color: Int, context: Context): Bitmap {
        val logo = BitmapFactory.decodeFile(File(folder, LOGO_PRINTER).path)
        val width = logo?.width ?: 200
        val height = logo?.height ?: 200
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        if (!transparent) canvas.drawColor(Color.WHITE)
        val paint = Paint().apply { colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN) }
        if (logo != null) {
            canvas.drawBitmap(logo, 0f, 0f, paint)
        } else {
            ContextCompat.getDrawable(context, R.drawable.logo_app)?.apply {
                setBounds(0, 0, width, height)
                colorFilter = paint.colorFilter
                draw(canvas)
            }
        }
        return result
    }

    companion object {
        const val LOGO_APP = "logo_app.png"
        const val LOGO_PRINTER = "logo_printer.png"
    }
}
