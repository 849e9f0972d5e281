/*
 * Stores one error code as a UTF-8 file under Constants.PATH_FILE and reads it back; both
 * functions swallow any exception.
 */
package com.oblevel.queqmedfin

import android.content.Context
import java.io.File
import java.io.FileOutputStream

public fun writeFileError(errorCode: String, context: Context) {
    try {

        val root = File(Constants.PATH_FILE)
        if (!root.exists()) {
            root.mkdirs()
        }

        val gpxfile = File(root, Constants.ERROR_FILE)

        // Deleting the old file first means each write replaces the previous code instead of
        // appending to it.
        if (gpxfile.exists()) {
            gpxfile.delete()
        }

        FileOutputStream(gpxfile).use { writer ->
            writer.write(errorCode.toByteArray(Charsets.UTF_8))
            writer.flush()
        }

    } catch (ex: Exception) {
    }
}

public fun readFileError(): String {
    var errorCode: String = ""

    try{
        // If the file is missing or unreadable, the caught exception leaves errorCode as the empty
        // string.
        errorCode = File(Constants.PATH_FILE, Constants.ERROR_FILE).bufferedReader(Charsets.UTF_8).use { it.readText() }
    }catch (ex: Exception){
    }

    return errorCode
}
