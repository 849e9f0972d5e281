/*
 * Picks between two injected finance API clients, demo and production: apiFinance reads
 * GlobalVar.select_server on every access, so 0 yields demo and any other value yields production.
 */
package com.oblevel.queqmedfin.network

import com.oblevel.queqmedfin.GlobalVar
import com.oblevel.queqmedfin.app.Demo
import com.oblevel.queqmedfin.app.Production

import javax.inject.Inject

class ApiServiceFactoryFinance @Inject
internal constructor(@Demo val demoFinance: ApiServiceFinance, @Production val prodFinance: ApiServiceFinance) {


    val apiFinance: ApiServiceFinance
        get() {
            return if (GlobalVar.select_server == 0) {
                demoFinance
            } else {
                prodFinance
            }
        }

}
