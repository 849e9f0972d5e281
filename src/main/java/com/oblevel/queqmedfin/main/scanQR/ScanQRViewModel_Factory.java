/*
 * Supplies ScanQRViewModel instances from providers for the scan-QR repository, the queue
 * repository, the account manager and a context. get() forwards to the static provideInstance(),
 * which resolves each provider and passes the values, in that order, to the constructor. create()
 * wraps four providers without resolving them, and newScanQRViewModel() takes ready objects.
 */
package com.oblevel.queqmedfin.main.scanQR;

import android.content.Context;

import com.oblevel.queqmedfin.login.AccountManager;
import com.oblevel.queqmedfin.main.queueManager.QueueRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds ScanQRViewModel from four providers and returns a new view model on every get().
 */
public final class ScanQRViewModel_Factory implements Factory<ScanQRViewModel> {
  /**
   * Re-resolved on every get(), so two view models share a ScanQRRepository only if this provider
   * returns the same instance each time.
   */
  private final Provider<ScanQRRepository> mScanQRRepositoryProvider;

  private final Provider<QueueRepository> mQueueRepositoryProvider;

  private final Provider<AccountManager> mAccountManagerProvider;

  private final Provider<Context> mContextProvider;

  public ScanQRViewModel_Factory(
      Provider<ScanQRRepository> mScanQRRepositoryProvider,
      Provider<QueueRepository> mQueueRepositoryProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<Context> mContextProvider) {
    this.mScanQRRepositoryProvider = mScanQRRepositoryProvider;
    this.mQueueRepositoryProvider = mQueueRepositoryProvider;
    this.mAccountManagerProvider = mAccountManagerProvider;
    this.mContextProvider = mContextProvider;
  }

  @Override
  public ScanQRViewModel get() {
    return provideInstance(
        mScanQRRepositoryProvider,
        mQueueRepositoryProvider,
        mAccountManagerProvider,
        mContextProvider);
  }

  public static ScanQRViewModel provideInstance(
      Provider<ScanQRRepository> mScanQRRepositoryProvider,
      Provider<QueueRepository> mQueueRepositoryProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<Context> mContextProvider) {
    // Resolves all four providers in parameter order each time a view model is built. Nothing is
    // cached between calls.
    return new ScanQRViewModel(
        mScanQRRepositoryProvider.get(),
        mQueueRepositoryProvider.get(),
        mAccountManagerProvider.get(),
        mContextProvider.get());
  }

  /**
   * Keeps the providers unresolved; values are fetched only when get() runs.
   */
  public static ScanQRViewModel_Factory create(
      Provider<ScanQRRepository> mScanQRRepositoryProvider,
      Provider<QueueRepository> mQueueRepositoryProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<Context> mContextProvider) {
    return new ScanQRViewModel_Factory(
        mScanQRRepositoryProvider,
        mQueueRepositoryProvider,
        mAccountManagerProvider,
        mContextProvider);
  }

  public static ScanQRViewModel newScanQRViewModel(
      ScanQRRepository mScanQRRepository,
      QueueRepository mQueueRepository,
      AccountManager mAccountManager,
      Context mContext) {
    // Direct path for callers that already hold the four objects, with the same order as
    // provideInstance().
    return new ScanQRViewModel(mScanQRRepository, mQueueRepository, mAccountManager, mContext);
  }
}
