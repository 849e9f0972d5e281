/*
 * Registers the four activities with Dagger's Android injector, each getting a generated
 * subcomponent under the app component.
 */
package com.oblevel.queqmedfin.app

import com.oblevel.queqmedfin.login.ActivityLogin
import com.oblevel.queqmedfin.main.ActivityMain
import com.oblevel.queqmedfin.main.ActivitySelectSelectStatus
import com.oblevel.queqmedfin.main.MainModule
import com.oblevel.queqmedfin.setting.ActivitySetting

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Suppress("unused")
@Module
abstract class BindActivityModule {
    @ContributesAndroidInjector
    abstract fun contributeActivityLogin(): ActivityLogin
    @ContributesAndroidInjector
    abstract fun contributeActivitySetting(): ActivitySetting
    @ContributesAndroidInjector
    abstract fun contributeActivitySelectSelectStatus(): ActivitySelectSelectStatus
    /**
     * Only ActivityMain gets a scope and extra modules. MainScope objects live as long as its
     * subcomponent, and its fragments' injectors nest inside it, so they see MainModule's
     * bindings.
     */
    @MainScope
    @ContributesAndroidInjector(modules = [MainModule::class, BindFragmentsForMainModule::class])
    abstract fun contributeActivityMain(): ActivityMain
}
