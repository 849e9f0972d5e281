/*
 * Fills four fields of an existing ActivityLogin with values from Dagger providers: the view model
 * factory, a Context, an AccountManager and an Authentication. injectMembers pulls one value from
 * each provider and writes it straight into the activity's field through the static inject
 * methods. Those methods need the fields to be non-private and visible from this package. The
 * activity sees these values only after injectMembers has run on it, so injection must come before
 * the activity uses any of them.
 */
package com.oblevel.queqmedfin.login;

import android.content.Context;

import com.oblevel.queqmedfin.MedFinViewModelFactory;
import com.oblevel.queqmedfin.auth.Authentication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityLogin_MembersInjector implements MembersInjector<ActivityLogin> {
  private final Provider<MedFinViewModelFactory> medFinViewModelFactoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Authentication> mAuthenticationProvider;

  public ActivityLogin_MembersInjector(
      Provider<MedFinViewModelFactory> medFinViewModelFactoryProvider,
      Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Authentication> mAuthenticationProvider) {
    this.medFinViewModelFactoryProvider = medFinViewModelFactoryProvider;
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.mAuthenticationProvider = mAuthenticationProvider;
  }

  public static MembersInjector<ActivityLogin> create(
      Provider<MedFinViewModelFactory> medFinViewModelFactoryProvider,
      Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Authentication> mAuthenticationProvider) {
    return new ActivityLogin_MembersInjector(
        medFinViewModelFactoryProvider,
        contextProvider,
        accountManagerProvider,
        mAuthenticationProvider);
  }

  @Override
  public void injectMembers(ActivityLogin instance) {
    // Assignments happen in the order written, and each provider is asked once per call, so
    // injecting again replaces all four fields with fresh provider results.
    injectMedFinViewModelFactory(instance, medFinViewModelFactoryProvider.get());
    injectContext(instance, contextProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectMAuthentication(instance, mAuthenticationProvider.get());
  }

  public static void injectMedFinViewModelFactory(
      ActivityLogin instance, MedFinViewModelFactory medFinViewModelFactory) {
    instance.medFinViewModelFactory = medFinViewModelFactory;
  }

  /**
   * Each static inject method sets a single field, letting one dependency be replaced without
   * touching the others.
   */
  public static void injectContext(ActivityLogin instance, Context context) {
    instance.context = context;
  }

  public static void injectAccountManager(
      ActivityLogin instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectMAuthentication(
      ActivityLogin instance, Authentication mAuthentication) {
    instance.mAuthentication = mAuthentication;
  }
}
