/*
 * Holds four injected pharmacy API clients and hands out one at a time, chosen by
 * GlobalVar.select_server: 0 picks the demo pair and any other value picks the production pair.
 * apiPharmacy serves the queue calls and loginPharmacy serves login.
 */
package com.oblevel.queqmedfin.network

import com.oblevel.queqmedfin.GlobalVar
import com.oblevel.queqmedfin.app.Demo
import com.oblevel.queqmedfin.app.LoginDemo
import com.oblevel.queqmedfin.app.LoginProduction
import com.oblevel.queqmedfin.app.Production

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ApiServiceFactoryPharmacy @Inject
constructor(@Demo private val demoPharmacy : ApiServicePharmacy, @Production private val prodPharmacy : ApiServicePharmacy, @LoginProduction private val loginProduction : ApiServicePharmacy, @LoginDemo private val loginDemo : ApiServicePharmacy) {

    val apiPharmacy: ApiServicePharmacy
        get() {
            return if (GlobalVar.select_server == 0) {
                demoPharmacy
            } else {
                prodPharmacy
            }
        }
    // The server value is read on each call, so switching servers takes effect here without
    // rebuilding this singleton.
    fun loginPharmacy(): ApiServicePharmacy {
        return if (GlobalVar.select_server == 0) {
            loginDemo
        } else {
            loginProduction
        }
    }
}
