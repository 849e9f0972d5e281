/*
 * Builds ScanQRRepository instances for the injection graph from five providers. get() forwards to
 * the static provideInstance(), which asks each provider for a value and passes the values to the
 * constructor, so every get() makes a new repository. create() only wraps providers, and
 * newScanQRRepository() takes objects the caller already holds. Every path ends in the same
 * five-argument constructor call, so argument position is all that links a provider to its
 * parameter.
 */
package com.oblevel.queqmedfin.main.scanQR;

import android.content.Context;

import com.oblevel.queqmedfin.api.DataSourceImpl;
import com.oblevel.queqmedfin.login.AccountManager;
import com.oblevel.queqmedfin.network.ApiServiceFinancePharmacy;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds ScanQRRepository. The production and Sit services share one type, so only their positions,
 * which must match ScanQRRepository's constructor, tell them apart.
 */
public final class ScanQRRepository_Factory implements Factory<ScanQRRepository> {
  /**
   * Feeds the first ApiServiceFinancePharmacy argument, which lines up with the constructor's
   * Production parameter.
   */
  private final Provider<ApiServiceFinancePharmacy> mApiServicePharmacyProductionProvider;

  /**
   * Same type as the field above, so swapping the two would still compile and would hand each
   * service to the other slot.
   */
  private final Provider<ApiServiceFinancePharmacy> mApiServicePharmacyDemoProvider;

  private final Provider<DataSourceImpl> mDataSourceImplProvider;

  private final Provider<AccountManager> mAccountManagerProvider;

  private final Provider<Context> contextProvider;

  public ScanQRRepository_Factory(
      Provider<ApiServiceFinancePharmacy> mApiServicePharmacyProductionProvider,
      Provider<ApiServiceFinancePharmacy> mApiServicePharmacyDemoProvider,
      Provider<DataSourceImpl> mDataSourceImplProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<Context> contextProvider) {
    this.mApiServicePharmacyProductionProvider = mApiServicePharmacyProductionProvider;
    this.mApiServicePharmacyDemoProvider = mApiServicePharmacyDemoProvider;
    this.mDataSourceImplProvider = mDataSourceImplProvider;
    this.mAccountManagerProvider = mAccountManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ScanQRRepository get() {
    // Delegates to the static builder, so the instance path and the static path share one argument
    // order.
    return provideInstance(
        mApiServicePharmacyProductionProvider,
        mApiServicePharmacyDemoProvider,
        mDataSourceImplProvider,
        mAccountManagerProvider,
        contextProvider);
  }

  public static ScanQRRepository provideInstance(
      Provider<ApiServiceFinancePharmacy> mApiServicePharmacyProductionProvider,
      Provider<ApiServiceFinancePharmacy> mApiServicePharmacyDemoProvider,
      Provider<DataSourceImpl> mDataSourceImplProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<Context> contextProvider) {
    // Calls get() on each provider in parameter order, once per repository. A provider that throws
    // stops construction before the constructor runs.
    return new ScanQRRepository(
        mApiServicePharmacyProductionProvider.get(),
        mApiServicePharmacyDemoProvider.get(),
        mDataSourceImplProvider.get(),
        mAccountManagerProvider.get(),
        contextProvider.get());
  }

  /**
   * Stores the providers only; nothing is resolved until get() is called on the returned factory.
   */
  public static ScanQRRepository_Factory create(
      Provider<ApiServiceFinancePharmacy> mApiServicePharmacyProductionProvider,
      Provider<ApiServiceFinancePharmacy> mApiServicePharmacyDemoProvider,
      Provider<DataSourceImpl> mDataSourceImplProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<Context> contextProvider) {
    return new ScanQRRepository_Factory(
        mApiServicePharmacyProductionProvider,
        mApiServicePharmacyDemoProvider,
        mDataSourceImplProvider,
        mAccountManagerProvider,
        contextProvider);
  }

  /**
   * Skips providers for callers that already hold the five objects, and keeps the same positional
   * order as the constructor.
   */
  public static ScanQRRepository newScanQRRepository(
      ApiServiceFinancePharmacy mApiServicePharmacyProduction,
      ApiServiceFinancePharmacy mApiServicePharmacyDemo,
      DataSourceImpl mDataSourceImpl,
      AccountManager mAccountManager,
      Context context) {
    return new ScanQRRepository(
        mApiServicePharmacyProduction,
        mApiServicePharmacyDemo,
        mDataSourceImpl,
        mAccountManager,
        context);
  }
}
