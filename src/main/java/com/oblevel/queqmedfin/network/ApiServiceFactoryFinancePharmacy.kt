/*
 * Picks one of six injected ApiServiceFinancePharmacy clients from GlobalVar.server, read afresh
 * on every call. A value of 0 selects the SIT clients, 1 selects the UAT clients, and any other
 * value selects production. The api property returns the client for queue calls and login()
 * returns the matching login client, so changing GlobalVar.server switches both.
 */
package com.oblevel.queqmedfin.network

import com.oblevel.queqmedfin.GlobalVar
import com.oblevel.queqmedfin.app.LoginProduction
import com.oblevel.queqmedfin.app.LoginSit
import com.oblevel.queqmedfin.app.LoginUat
import com.oblevel.queqmedfin.app.Production
import com.oblevel.queqmedfin.app.Sit
import com.oblevel.queqmedfin.app.Uat

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ApiServiceFactoryFinancePharmacy @Inject
constructor(@Sit private val sit: ApiServiceFinancePharmacy,
            @Uat private val uat: ApiServiceFinancePharmacy,
            @Production private val prod: ApiServiceFinancePharmacy,
            @LoginSit private val loginSit: ApiServiceFinancePharmacy,
            @LoginUat private val loginUat: ApiServiceFinancePharmacy,
            @LoginProduction private val loginProduction: ApiServiceFinancePharmacy
) {
    // This is a getter, so it runs on every access; a caller that keeps the returned client keeps
    // the old server. For example, server 2 or -1 returns prod.
    val api: ApiServiceFinancePharmacy
        get() {
            return when {
                GlobalVar.server == 0 -> sit
                GlobalVar.server == 1 -> uat
                else -> prod
            }
        }

    // This uses the same 0/1/other mapping as api but returns the clients injected under the Login
    // qualifiers.
    fun login(): ApiServiceFinancePharmacy {
        return when {
            GlobalVar.server == 0 -> loginSit
            GlobalVar.server == 1 -> loginUat
            else -> loginProduction
        }
    }
}
