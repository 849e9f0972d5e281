/*
 * Dagger MembersInjector that fills five fields of a MedFinApp instance from providers given once
 * to the constructor or create. injectMembers calls get on each provider in turn and passes the
 * value to a static setter that writes the field directly. Those fields must therefore be
 * reachable from this package. The static setters can also be called alone to set a single field.
 */
package com.oblevel.queqmedfin;

import android.app.Activity;

import com.oblevel.queqmedfin.login.AccountManager;
import com.oblevel.queqmedfin.util.BatteryUtil;
import com.oblevel.queqmedfin.util.ConnectionUtil;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MedFinApp_MembersInjector implements MembersInjector<MedFinApp> {
  /**
   * Providers are kept rather than values, so each injectMembers call fetches fresh results.
   * Whether that yields the same object each time depends on each provider.
   */
  private final Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider;

  private final Provider<CompositeDisposable> mGlobalCompositeDisposableProvider;

  private final Provider<ConnectionUtil> mConnectionUtilProvider;

  private final Provider<BatteryUtil> mBatteryUtilProvider;

  private final Provider<AccountManager> mAccountManagerProvider;

  public MedFinApp_MembersInjector(Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider, Provider<CompositeDisposable> mGlobalCompositeDisposableProvider, Provider<ConnectionUtil> mConnectionUtilProvider, Provider<BatteryUtil> mBatteryUtilProvider, Provider<AccountManager> mAccountManagerProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.mGlobalCompositeDisposableProvider = mGlobalCompositeDisposableProvider;
    this.mConnectionUtilProvider = mConnectionUtilProvider;
    this.mBatteryUtilProvider = mBatteryUtilProvider;
    this.mAccountManagerProvider = mAccountManagerProvider;
  }

  /**
   * Static entry point that is equivalent to the constructor, taking the providers in the same
   * order.
   */
  public static MembersInjector<MedFinApp> create(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider, Provider<CompositeDisposable> mGlobalCompositeDisposableProvider, Provider<ConnectionUtil> mConnectionUtilProvider, Provider<BatteryUtil> mBatteryUtilProvider, Provider<AccountManager> mAccountManagerProvider) {
    return new MedFinApp_MembersInjector(dispatchingAndroidInjectorProvider, mGlobalCompositeDisposableProvider, mConnectionUtilProvider, mBatteryUtilProvider, mAccountManagerProvider);
  }

  @Override
  public void injectMembers(MedFinApp instance) {
    // There is one get per field per call, and whatever a provider returns, null included, is
    // assigned without checks.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectMGlobalCompositeDisposable(instance, mGlobalCompositeDisposableProvider.get());
    injectMConnectionUtil(instance, mConnectionUtilProvider.get());
    injectMBatteryUtil(instance, mBatteryUtilProvider.get());
    injectMAccountManager(instance, mAccountManagerProvider.get());
  }

  public static void injectDispatchingAndroidInjector(MedFinApp instance,
      DispatchingAndroidInjector<Activity> dispatchingAndroidInjector) {
    // This is a plain field write, so calling it again replaces the earlier value.
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectMGlobalCompositeDisposable(MedFinApp instance,
      CompositeDisposable mGlobalCompositeDisposable) {
    instance.mGlobalCompositeDisposable = mGlobalCompositeDisposable;
  }

  public static void injectMConnectionUtil(MedFinApp instance, ConnectionUtil mConnectionUtil) {
    instance.mConnectionUtil = mConnectionUtil;
  }

  public static void injectMBatteryUtil(MedFinApp instance, BatteryUtil mBatteryUtil) {
    instance.mBatteryUtil = mBatteryUtil;
  }

  public static void injectMAccountManager(MedFinApp instance, AccountManager mAccountManager) {
    instance.mAccountManager = mAccountManager;
  }
}
