/*
 * Creates MainViewModel from six dependencies. The constructor or create stores the providers,
 * get() forwards them to provideInstance, and provideInstance fetches one value from each provider
 * and calls the MainViewModel constructor. newMainViewModel skips the providers and takes ready
 * values instead.
 */
package com.oblevel.queqmedfin.main;

import android.content.Context;

import com.oblevel.queqmedfin.MedFinPreference;
import com.oblevel.queqmedfin.auth.Authentication;
import com.oblevel.queqmedfin.login.AccountManager;
import com.oblevel.queqmedfin.util.BatteryUtil;
import com.oblevel.queqmedfin.util.ConnectionUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds MainViewModel from six providers and returns a new view model on every get().
 */
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * Providers are kept instead of values, so each get() reads the dependencies as the providers
   * yield them at that moment.
   */
  private final Provider<MedFinPreference> mPrefProvider;

  private final Provider<ConnectionUtil> mConnectionUtilProvider;

  private final Provider<BatteryUtil> mBatteryUtilProvider;

  private final Provider<Authentication> mAuthenticationProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AccountManager> mAccountManagerProvider;

  public MainViewModel_Factory(
      Provider<MedFinPreference> mPrefProvider,
      Provider<ConnectionUtil> mConnectionUtilProvider,
      Provider<BatteryUtil> mBatteryUtilProvider,
      Provider<Authentication> mAuthenticationProvider,
      Provider<Context> contextProvider,
      Provider<AccountManager> mAccountManagerProvider) {
    this.mPrefProvider = mPrefProvider;
    this.mConnectionUtilProvider = mConnectionUtilProvider;
    this.mBatteryUtilProvider = mBatteryUtilProvider;
    this.mAuthenticationProvider = mAuthenticationProvider;
    this.contextProvider = contextProvider;
    this.mAccountManagerProvider = mAccountManagerProvider;
  }

  @Override
  public MainViewModel get() {
    return provideInstance(
        mPrefProvider,
        mConnectionUtilProvider,
        mBatteryUtilProvider,
        mAuthenticationProvider,
        contextProvider,
        mAccountManagerProvider);
  }

  public static MainViewModel provideInstance(
      Provider<MedFinPreference> mPrefProvider,
      Provider<ConnectionUtil> mConnectionUtilProvider,
      Provider<BatteryUtil> mBatteryUtilProvider,
      Provider<Authentication> mAuthenticationProvider,
      Provider<Context> contextProvider,
      Provider<AccountManager> mAccountManagerProvider) {
    // Java evaluates these arguments from left to right, so mPrefProvider is asked first and
    // mAccountManagerProvider last. If one of them throws, the later providers are not asked and
    // no view model is built.
    return new MainViewModel(
        mPrefProvider.get(),
        mConnectionUtilProvider.get(),
        mBatteryUtilProvider.get(),
        mAuthenticationProvider.get(),
        contextProvider.get(),
        mAccountManagerProvider.get());
  }

  /**
   * Equivalent to the constructor; the providers are not invoked until get().
   */
  public static MainViewModel_Factory create(
      Provider<MedFinPreference> mPrefProvider,
      Provider<ConnectionUtil> mConnectionUtilProvider,
      Provider<BatteryUtil> mBatteryUtilProvider,
      Provider<Authentication> mAuthenticationProvider,
      Provider<Context> contextProvider,
      Provider<AccountManager> mAccountManagerProvider) {
    return new MainViewModel_Factory(
        mPrefProvider,
        mConnectionUtilProvider,
        mBatteryUtilProvider,
        mAuthenticationProvider,
        contextProvider,
        mAccountManagerProvider);
  }

  /**
   * Builds the view model directly from values. The argument order must match MainViewModel's
   * constructor: preference, connection, battery, authentication, context, then account manager.
   */
  public static MainViewModel newMainViewModel(
      MedFinPreference mPref,
      ConnectionUtil mConnectionUtil,
      BatteryUtil mBatteryUtil,
      Authentication mAuthentication,
      Context context,
      AccountManager mAccountManager) {
    // Unlike get(), this uses no providers, so the caller chooses each instance that is passed in.
    return new MainViewModel(
        mPref, mConnectionUtil, mBatteryUtil, mAuthentication, context, mAccountManager);
  }
}
