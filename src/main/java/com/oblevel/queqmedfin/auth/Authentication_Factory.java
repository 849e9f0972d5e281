/*
 * Builds Authentication objects for Dagger from an AccountManager provider: get() and
 * provideInstance pull an AccountManager from the provider on each call, while newAuthentication
 * takes one directly.
 */
package com.oblevel.queqmedfin.auth;

import com.oblevel.queqmedfin.login.AccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Authentication_Factory implements Factory<Authentication> {
  private final Provider<AccountManager> mAccountManagerProvider;

  public Authentication_Factory(Provider<AccountManager> mAccountManagerProvider) {
    this.mAccountManagerProvider = mAccountManagerProvider;
  }

  @Override
  public Authentication get() {
    return provideInstance(mAccountManagerProvider);
  }

  public static Authentication provideInstance(
      Provider<AccountManager> mAccountManagerProvider) {
    // The provider is queried at construction time, so each returned Authentication holds whatever
    // AccountManager the provider yields at that moment.
    return new Authentication(mAccountManagerProvider.get());
  }

  public static Authentication_Factory create(
      Provider<AccountManager> mAccountManagerProvider) {
    return new Authentication_Factory(mAccountManagerProvider);
  }

  public static Authentication newAuthentication(AccountManager mAccountManager) {
    return new Authentication(mAccountManager);
  }
}
