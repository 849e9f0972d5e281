/*
 * Wires the view-model factory and the app's view models into Dagger; each IntoMap binding adds
 * one entry to the Class-to-Provider map that FinanceViewModel receives, so a view model left out
 * here cannot be built by that factory.
 */
package com.oblevel.queqmedfin.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.oblevel.queqmedfin.login.LoginViewModel
import com.oblevel.queqmedfin.main.MainViewModel
import com.oblevel.queqmedfin.main.dialog.QueueConfirmViewModel
import com.oblevel.queqmedfin.main.dialog.QueueSelectStatusViewModel
import com.oblevel.queqmedfin.main.queueManager.QueueManagerViewModel
import com.oblevel.queqmedfin.main.scanQR.ScanQRViewModel
import com.oblevel.queqmedfin.setting.SettingViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelModule {

    /**
     * Any request for ViewModelProvider.Factory is met by the singleton FinanceViewModel.
     */
    @Binds
    abstract fun bindViewModelFactory(factory: FinanceViewModel): ViewModelProvider.Factory

    /**
     * Each key must name the same class as its parameter: FinanceViewModel tries the exact key
     * first, so a mismatched key would return an instance of another class; Dagger rejects two
     * entries with the same key.
     */
    @IntoMap
    @ViewModelKey(LoginViewModel::class)
    @Binds
    abstract fun bindLoginViewModel(loginViewModel: LoginViewModel): ViewModel

    @IntoMap
    @ViewModelKey(MainViewModel::class)
    @Binds
    abstract fun bindMainViewModel(mainViewModel: MainViewModel): ViewModel

    @IntoMap
    @ViewModelKey(ScanQRViewModel::class)
    @Binds
    abstract fun bindScanQRViewModel(scanQRViewModel: ScanQRViewModel): ViewModel

    @IntoMap
    @ViewModelKey(QueueManagerViewModel::class)
    @Binds
    abstract fun bindQueueManagerViewModel(queueManagerViewModel: QueueManagerViewModel): ViewModel

    @IntoMap
    @ViewModelKey(QueueSelectStatusViewModel::class)
    @Binds
    abstract fun bindQueueSelectStatusViewModel(queueSelectStatusViewModel: QueueSelectStatusViewModel): ViewModel

    @IntoMap
    @ViewModelKey(QueueConfirmViewModel::class)
    @Binds
    abstract fun bindQueueConfirmViewModel(queueConfirmViewModel: QueueConfirmViewModel): ViewModel

    @IntoMap
    @ViewModelKey(SettingViewModel::class)
    @Binds
    abstract fun bindSettingViewModel(settingViewModel: SettingViewModel): ViewModel

}
