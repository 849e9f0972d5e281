/*
 * Shares one Gson instance and parses raw JSON resources into a reified type.
 */
package com.oblevel.queqmedfin

import android.content.Context
import androidx.annotation.RawRes
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.InputStreamReader

val gson = Gson()

private inline fun <reified T : Any?> Context.getJson(@RawRes jsonFileRes:Int):T{
    val inputStream = this.resources.openRawResource(jsonFileRes)
    val bufferReader = BufferedReader(InputStreamReader(inputStream))
    // use closes reader and stream even if parsing throws.
    return bufferReader.use { gson.fromJson(it,T::class.java) }
}
