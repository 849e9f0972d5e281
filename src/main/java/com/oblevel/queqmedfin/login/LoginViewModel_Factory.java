/*
 * Builds LoginViewModel instances for Dagger from eight providers: a Context, a MedFinPreference,
 * two ApiServiceFinancePharmacy services, a DataSourceImpl, an AccountManager, an Authentication
 * and a QueueSelectStatusViewModel. get() passes the stored providers to provideInstance, which
 * resolves each one and hands the results to the LoginViewModel constructor in a fixed order.
 * create only stores providers, and newLoginViewModel takes values that are already resolved. Each
 * get() constructs a new LoginViewModel; whether its dependencies are shared with other objects
 * depends on what each provider returns.
 */
package com.oblevel.queqmedfin.login;

import android.content.Context;

import com.oblevel.queqmedfin.MedFinPreference;
import com.oblevel.queqmedfin.api.DataSourceImpl;
import com.oblevel.queqmedfin.auth.Authentication;
import com.oblevel.queqmedfin.main.dialog.QueueSelectStatusViewModel;
import com.oblevel.queqmedfin.network.ApiServiceFinancePharmacy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<MedFinPreference> mPrefProvider;

  /**
   * The demo and production services share a type, so only argument position tells them apart
   * throughout this class. Swapping either pair of arguments would silently give the view model
   * the wrong service, with no compile error.
   */
  private final Provider<ApiServiceFinancePharmacy> mLoginDemoApiServiceProvider;

  private final Provider<ApiServiceFinancePharmacy> mLoginProductionApiServiceProvider;

  private final Provider<DataSourceImpl> mDataSourceImplProvider;

  private final Provider<AccountManager> mAccountManagerProvider;

  private final Provider<Authentication> mAuthenticationProvider;

  private final Provider<QueueSelectStatusViewModel> mQueueSelectStatusViewModelProvider;

  /**
   * Parameters are stored as given; a null provider is only noticed when get() later dereferences
   * it.
   */
  public LoginViewModel_Factory(
      Provider<Context> contextProvider,
      Provider<MedFinPreference> mPrefProvider,
      Provider<ApiServiceFinancePharmacy> mLoginDemoApiServiceProvider,
      Provider<ApiServiceFinancePharmacy> mLoginProductionApiServiceProvider,
      Provider<DataSourceImpl> mDataSourceImplProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<Authentication> mAuthenticationProvider,
      Provider<QueueSelectStatusViewModel> mQueueSelectStatusViewModelProvider) {
    this.contextProvider = contextProvider;
    this.mPrefProvider = mPrefProvider;
    this.mLoginDemoApiServiceProvider = mLoginDemoApiServiceProvider;
    this.mLoginProductionApiServiceProvider = mLoginProductionApiServiceProvider;
    this.mDataSourceImplProvider = mDataSourceImplProvider;
    this.mAccountManagerProvider = mAccountManagerProvider;
    this.mAuthenticationProvider = mAuthenticationProvider;
    this.mQueueSelectStatusViewModelProvider = mQueueSelectStatusViewModelProvider;
  }

  @Override
  public LoginViewModel get() {
    // Forwards providers rather than values, so nothing is resolved until provideInstance runs.
    return provideInstance(
        contextProvider,
        mPrefProvider,
        mLoginDemoApiServiceProvider,
        mLoginProductionApiServiceProvider,
        mDataSourceImplProvider,
        mAccountManagerProvider,
        mAuthenticationProvider,
        mQueueSelectStatusViewModelProvider);
  }

  public static LoginViewModel provideInstance(
      Provider<Context> contextProvider,
      Provider<MedFinPreference> mPrefProvider,
      Provider<ApiServiceFinancePharmacy> mLoginDemoApiServiceProvider,
      Provider<ApiServiceFinancePharmacy> mLoginProductionApiServiceProvider,
      Provider<DataSourceImpl> mDataSourceImplProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<Authentication> mAuthenticationProvider,
      Provider<QueueSelectStatusViewModel> mQueueSelectStatusViewModelProvider) {
    // The get() calls run left to right, so the Context provider is queried first and the
    // QueueSelectStatusViewModel provider last. A provider that throws stops construction before
    // the later ones are asked.
    return new LoginViewModel(
        contextProvider.get(),
        mPrefProvider.get(),
        mLoginDemoApiServiceProvider.get(),
        mLoginProductionApiServiceProvider.get(),
        mDataSourceImplProvider.get(),
        mAccountManagerProvider.get(),
        mAuthenticationProvider.get(),
        mQueueSelectStatusViewModelProvider.get());
  }

  /**
   * Calling create twice yields two factories over the same providers; neither caches a
   * LoginViewModel.
   */
  public static LoginViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<MedFinPreference> mPrefProvider,
      Provider<ApiServiceFinancePharmacy> mLoginDemoApiServiceProvider,
      Provider<ApiServiceFinancePharmacy> mLoginProductionApiServiceProvider,
      Provider<DataSourceImpl> mDataSourceImplProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<Authentication> mAuthenticationProvider,
      Provider<QueueSelectStatusViewModel> mQueueSelectStatusViewModelProvider) {
    return new LoginViewModel_Factory(
        contextProvider,
        mPrefProvider,
        mLoginDemoApiServiceProvider,
        mLoginProductionApiServiceProvider,
        mDataSourceImplProvider,
        mAccountManagerProvider,
        mAuthenticationProvider,
        mQueueSelectStatusViewModelProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold every dependency. Argument order
   * must still match the constructor, with the demo service third and production fourth.
   */
  public static LoginViewModel newLoginViewModel(
      Context context,
      MedFinPreference mPref,
      ApiServiceFinancePharmacy mLoginDemoApiService,
      ApiServiceFinancePharmacy mLoginProductionApiService,
      DataSourceImpl mDataSourceImpl,
      AccountManager mAccountManager,
      Authentication mAuthentication,
      QueueSelectStatusViewModel mQueueSelectStatusViewModel) {
    return new LoginViewModel(
        context,
        mPref,
        mLoginDemoApiService,
        mLoginProductionApiService,
        mDataSourceImpl,
        mAccountManager,
        mAuthentication,
        mQueueSelectStatusViewModel);
  }
}
