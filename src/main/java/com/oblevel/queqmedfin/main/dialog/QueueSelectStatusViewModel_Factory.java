/*
 * Creates QueueSelectStatusViewModel instances from an AccountManager, a Context and a
 * DataSourceImpl. get() passes the stored providers to the static provideInstance, which takes one
 * value from each provider and hands them to the constructor in that order. create() wraps three
 * providers in a factory, and newQueueSelectStatusViewModel builds a view model from values
 * already in hand.
 */
package com.oblevel.queqmedfin.main.dialog;

import android.content.Context;

import com.oblevel.queqmedfin.api.DataSourceImpl;
import com.oblevel.queqmedfin.login.AccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Unscoped: every get() builds a new QueueSelectStatusViewModel.
 */
public final class QueueSelectStatusViewModel_Factory implements Factory<QueueSelectStatusViewModel> {
  private final Provider<AccountManager> mAccountManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DataSourceImpl> mDataSourceImplProvider;

  public QueueSelectStatusViewModel_Factory(
      Provider<AccountManager> mAccountManagerProvider,
      Provider<Context> contextProvider,
      Provider<DataSourceImpl> mDataSourceImplProvider) {
    this.mAccountManagerProvider = mAccountManagerProvider;
    this.contextProvider = contextProvider;
    this.mDataSourceImplProvider = mDataSourceImplProvider;
  }

  @Override
  public QueueSelectStatusViewModel get() {
    return provideInstance(mAccountManagerProvider, contextProvider, mDataSourceImplProvider);
  }

  /**
   * Calls get() on each provider at call time, so whether the view model shares its AccountManager
   * or DataSourceImpl with other objects depends on how those providers are bound.
   */
  public static QueueSelectStatusViewModel provideInstance(
      Provider<AccountManager> mAccountManagerProvider,
      Provider<Context> contextProvider,
      Provider<DataSourceImpl> mDataSourceImplProvider) {
    return new QueueSelectStatusViewModel(
        mAccountManagerProvider.get(), contextProvider.get(), mDataSourceImplProvider.get());
  }

  public static QueueSelectStatusViewModel_Factory create(
      Provider<AccountManager> mAccountManagerProvider,
      Provider<Context> contextProvider,
      Provider<DataSourceImpl> mDataSourceImplProvider) {
    return new QueueSelectStatusViewModel_Factory(
        mAccountManagerProvider, contextProvider, mDataSourceImplProvider);
  }

  /**
   * Uses no providers; the arguments must follow the constructor's order: account manager, then
   * context, then data source.
   */
  public static QueueSelectStatusViewModel newQueueSelectStatusViewModel(
      AccountManager mAccountManager, Context context, DataSourceImpl mDataSourceImpl) {
    return new QueueSelectStatusViewModel(mAccountManager, context, mDataSourceImpl);
  }
}
