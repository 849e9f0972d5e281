/*
 * Builds AccountManager objects for Dagger from a SharedPreferences provider. get() delegates to
 * provideInstance, which asks the provider for a SharedPreferences on every call, while
 * newAccountManager accepts one directly.
 */
package com.oblevel.queqmedfin.login;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountManager_Factory implements Factory<AccountManager> {
  private final Provider<SharedPreferences> mPrefProvider;

  public AccountManager_Factory(Provider<SharedPreferences> mPrefProvider) {
    this.mPrefProvider = mPrefProvider;
  }

  @Override
  public AccountManager get() {
    return provideInstance(mPrefProvider);
  }

  public static AccountManager provideInstance(Provider<SharedPreferences> mPrefProvider) {
    return new AccountManager(mPrefProvider.get());
  }

  /**
   * create only stores the provider; no AccountManager is built until get() runs.
   */
  public static AccountManager_Factory create(Provider<SharedPreferences> mPrefProvider) {
    return new AccountManager_Factory(mPrefProvider);
  }

  public static AccountManager newAccountManager(SharedPreferences mPref) {
    return new AccountManager(mPref);
  }
}
