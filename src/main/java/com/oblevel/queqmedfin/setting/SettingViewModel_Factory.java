/*
 * Builds SettingViewModel objects for Dagger from four providers: preferences, connection utility,
 * account manager and authentication. create stores the providers. get resolves all four and calls
 * the constructor through provideInstance. newSettingViewModel builds one from values already in
 * hand.
 */
package com.oblevel.queqmedfin.setting;

import com.oblevel.queqmedfin.MedFinPreference;
import com.oblevel.queqmedfin.auth.Authentication;
import com.oblevel.queqmedfin.login.AccountManager;
import com.oblevel.queqmedfin.util.ConnectionUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingViewModel_Factory implements Factory<SettingViewModel> {

    private final Provider<MedFinPreference> mPrefProvider;

    private final Provider<ConnectionUtil> mConnectionUtilProvider;

    private final Provider<AccountManager> mAccountManagerProvider;

    private final Provider<Authentication> mAuthenticationProvider;

    public SettingViewModel_Factory(Provider<MedFinPreference> mPrefProvider, Provider<ConnectionUtil> mConnectionUtilProvider, Provider<AccountManager> mAccountManagerProvider, Provider<Authentication> mAuthenticationProvider) {
        this.mPrefProvider = mPrefProvider;
        this.mConnectionUtilProvider = mConnectionUtilProvider;
        this.mAccountManagerProvider = mAccountManagerProvider;
        this.mAuthenticationProvider = mAuthenticationProvider;
    }

    @Override
    public SettingViewModel get() {
        // Each call builds a new SettingViewModel; nothing is cached here.
        return provideInstance(mPrefProvider, mConnectionUtilProvider, mAccountManagerProvider, mAuthenticationProvider);
    }

    public static SettingViewModel provideInstance(Provider<MedFinPreference> mPrefProvider, Provider<ConnectionUtil> mConnectionUtilProvider, Provider<AccountManager> mAccountManagerProvider, Provider<Authentication> mAuthenticationProvider) {
        // Providers are resolved in constructor argument order on every call. If one of them
        // throws, construction stops before the view model exists.
        return new SettingViewModel(mPrefProvider.get(), mConnectionUtilProvider.get(), mAccountManagerProvider.get(), mAuthenticationProvider.get());
    }

    public static SettingViewModel_Factory create(Provider<MedFinPreference> mPrefProvider, Provider<ConnectionUtil> mConnectionUtilProvider, Provider<AccountManager> mAccountManagerProvider, Provider<Authentication> mAuthenticationProvider) {
        // Only stores the providers, and none are resolved until get is called.
        return new SettingViewModel_Factory(mPrefProvider, mConnectionUtilProvider, mAccountManagerProvider, mAuthenticationProvider);
    }

    public static SettingViewModel newSettingViewModel(MedFinPreference mPref, ConnectionUtil mConnectionUtil, AccountManager mAccountManager, Authentication mAuthentication) {
        // Bypasses the providers entirely and takes the four dependencies as given.
        return new SettingViewModel(mPref, mConnectionUtil, mAccountManager, mAuthentication);
    }
}
