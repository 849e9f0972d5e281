/*
 * A Dagger module that gives the main scope its FragmentManager, taken from ActivityMain and
 * tagged with the SupportFragmentManagerForMain qualifier.
 */
package com.oblevel.queqmedfin.main

import androidx.fragment.app.FragmentManager

import com.oblevel.queqmedfin.app.MainScope
import com.oblevel.queqmedfin.app.SupportFragmentManagerForMain

import dagger.Module
import dagger.Provides

@Module
class MainModule {

    @Provides
    @MainScope
    @SupportFragmentManagerForMain
    fun provideSupportFragmentManager(activityMain: ActivityMain): FragmentManager {
        return activityMain.supportFragmentManager
    }

}
