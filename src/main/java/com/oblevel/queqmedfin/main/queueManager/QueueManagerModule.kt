/*
 * Dagger bindings that supply the child FragmentManager of either the queue-manager fragment or
 * the status-selection dialog fragment.
 */
package com.oblevel.queqmedfin.main.queueManager

import androidx.fragment.app.FragmentManager

import com.oblevel.queqmedfin.app.QueueManagerScope
import com.oblevel.queqmedfin.app.SupportFragmentManagerForQueueManager
import com.oblevel.queqmedfin.main.dialog.QueueSelectStatusFragment

import dagger.Module
import dagger.Provides

@Module

class QueueManagerModule{

    /**
     * Qualified, so only injection points that carry the same qualifier receive this fragment's
     * child manager.
     */
    @QueueManagerScope
    @SupportFragmentManagerForQueueManager
    @Provides
    fun provideChildFragmentManager(fragmentQueue: FragmentQueueManager): FragmentManager {
        return fragmentQueue.childFragmentManager
    }

    /**
     * Unqualified, so a plain FragmentManager request resolves to the dialog fragment's child
     * manager.
     */
    @QueueManagerScope
    @Provides
    fun provideChildQueueSelectStatusFragmentManager(fragmentQueue: QueueSelectStatusFragment): FragmentManager {
        return fragmentQueue.childFragmentManager
    }
}
