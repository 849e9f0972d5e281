/*
 * Root Dagger graph for the app. Its builder must receive the Application before build(), and
 * inject(MedFinApp) then fills the app's fields from the app-wide and activity-binding modules.
 */
package com.oblevel.queqmedfin.app

import android.app.Application

import com.oblevel.queqmedfin.MedFinApp

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule

import javax.inject.Singleton

@Singleton
@Component(modules = [AndroidInjectionModule::class, AppModule::class, BindActivityModule::class])
interface AppComponent {
    @Component.Builder
    interface Builder{
        fun build(): AppComponent
        @BindsInstance
        fun application(application: Application):Builder
    }
    fun inject(app: MedFinApp)
}
