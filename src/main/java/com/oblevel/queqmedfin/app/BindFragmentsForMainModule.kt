/*
 * Registers the fragments hosted by ActivityMain, each with its own generated subcomponent nested
 * in ActivityMain's, so every fragment can use the activity's bindings. Fragments without a scope
 * get new instances of unscoped objects on each injection.
 */
package com.oblevel.queqmedfin.app

import com.oblevel.queqmedfin.main.ConfirmReceiveMedicineFragment
import com.oblevel.queqmedfin.main.ConfirmReceiveMedicineFragment2
import com.oblevel.queqmedfin.main.dialog.QueueConfirmFragment
import com.oblevel.queqmedfin.main.dialog.QueueSelectStatusFragment
import com.oblevel.queqmedfin.main.dialog.SelectQueueSuccessDialogFragment
import com.oblevel.queqmedfin.main.history.HistoryQueueFragment
import com.oblevel.queqmedfin.main.queueManager.FragmentQueueManager
import com.oblevel.queqmedfin.main.queueManager.QueueManagerModule
import com.oblevel.queqmedfin.main.scanQR.FragmentScanQR
import com.oblevel.queqmedfin.main.updateStatusQueue.ConfirmSendQueueMedicineProvidingFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class BindFragmentsForMainModule {

    /**
     * ScanQRScope ties scoped objects to the scanner fragment's own subcomponent.
     */
    @ScanQRScope
    @ContributesAndroidInjector
    abstract fun contributeFragmentScanQR(): FragmentScanQR

    /**
     * No scope or extra modules here, so this fragment and the others like it draw only on
     * bindings from ActivityMain's subcomponent and above.
     */
    @ContributesAndroidInjector
    abstract fun contributeQueueConfirmFragment(): QueueConfirmFragment

    @ContributesAndroidInjector
    abstract fun contributeSelectQueueSuccessDialogFragment(): SelectQueueSuccessDialogFragment

    @ContributesAndroidInjector
    abstract fun contributeConfirmReceiveMedicineFragment(): ConfirmReceiveMedicineFragment

    @ContributesAndroidInjector
    abstract fun contributeConfirmReceiveMedicineFragment2(): ConfirmReceiveMedicineFragment2

    /**
     * These three fragments share the scope annotation and QueueManagerModule, but each gets its
     * own subcomponent. A QueueManagerScope object is therefore created separately for each
     * fragment rather than shared among them.
     */
    @QueueManagerScope
    @ContributesAndroidInjector(modules = [QueueManagerModule::class])
    abstract fun contributeFragmentQueueManager(): FragmentQueueManager

    @QueueManagerScope
    @ContributesAndroidInjector(modules = [QueueManagerModule::class])
    abstract fun contributeHistoryQueueFragment(): HistoryQueueFragment

    @QueueManagerScope
    @ContributesAndroidInjector(modules = [QueueManagerModule::class])
    abstract fun contributeQueueSelectStatusFragment(): QueueSelectStatusFragment

    @ContributesAndroidInjector
    abstract fun contributeConfirmSendQueueMedicineProvidingFragment(): ConfirmSendQueueMedicineProvidingFragment
}
