/*
 * Creates QueueManagerViewModel from an AccountManager, a QueueSelectStatusViewModel, a
 * ScanQRRepository and a QueueRepository. get() passes the four stored providers to
 * provideInstance, which resolves them in that order and calls the constructor, so nothing is
 * cached here. create() builds the factory, and newQueueManagerViewModel constructs a view model
 * from ready values.
 */
package com.oblevel.queqmedfin.main.queueManager;

import com.oblevel.queqmedfin.login.AccountManager;
import com.oblevel.queqmedfin.main.dialog.QueueSelectStatusViewModel;
import com.oblevel.queqmedfin.main.scanQR.ScanQRRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds QueueManagerViewModel from four providers and returns a new view model on every get().
 */
public final class QueueManagerViewModel_Factory implements Factory<QueueManagerViewModel> {
  private final Provider<AccountManager> mAccountManagerProvider;

  /**
   * Supplies a view model that is held inside another view model.
   * QueueSelectStatusViewModel_Factory returns a new instance on each get(), so unless this
   * provider is scoped, the nested view model is not shared with QueueAdapter or QueueRepository.
   */
  private final Provider<QueueSelectStatusViewModel> mQueueSelectStatusViewModelProvider;

  private final Provider<ScanQRRepository> mScanQRRepositoryProvider;

  /**
   * If this provider is backed directly by QueueRepository_Factory, each repository is new and
   * gets its own QueueSelectStatusViewModel. That instance is separate from the one passed beside
   * it unless the view model binding is scoped.
   */
  private final Provider<QueueRepository> mQueueRepositoryProvider;

  public QueueManagerViewModel_Factory(
      Provider<AccountManager> mAccountManagerProvider,
      Provider<QueueSelectStatusViewModel> mQueueSelectStatusViewModelProvider,
      Provider<ScanQRRepository> mScanQRRepositoryProvider,
      Provider<QueueRepository> mQueueRepositoryProvider) {
    this.mAccountManagerProvider = mAccountManagerProvider;
    this.mQueueSelectStatusViewModelProvider = mQueueSelectStatusViewModelProvider;
    this.mScanQRRepositoryProvider = mScanQRRepositoryProvider;
    this.mQueueRepositoryProvider = mQueueRepositoryProvider;
  }

  @Override
  public QueueManagerViewModel get() {
    return provideInstance(
        mAccountManagerProvider,
        mQueueSelectStatusViewModelProvider,
        mScanQRRepositoryProvider,
        mQueueRepositoryProvider);
  }

  /**
   * Asks each provider once per call, in parameter order; an exception from any of them aborts
   * construction.
   */
  public static QueueManagerViewModel provideInstance(
      Provider<AccountManager> mAccountManagerProvider,
      Provider<QueueSelectStatusViewModel> mQueueSelectStatusViewModelProvider,
      Provider<ScanQRRepository> mScanQRRepositoryProvider,
      Provider<QueueRepository> mQueueRepositoryProvider) {
    return new QueueManagerViewModel(
        mAccountManagerProvider.get(),
        mQueueSelectStatusViewModelProvider.get(),
        mScanQRRepositoryProvider.get(),
        mQueueRepositoryProvider.get());
  }

  public static QueueManagerViewModel_Factory create(
      Provider<AccountManager> mAccountManagerProvider,
      Provider<QueueSelectStatusViewModel> mQueueSelectStatusViewModelProvider,
      Provider<ScanQRRepository> mScanQRRepositoryProvider,
      Provider<QueueRepository> mQueueRepositoryProvider) {
    return new QueueManagerViewModel_Factory(
        mAccountManagerProvider,
        mQueueSelectStatusViewModelProvider,
        mScanQRRepositoryProvider,
        mQueueRepositoryProvider);
  }

  public static QueueManagerViewModel newQueueManagerViewModel(
      AccountManager mAccountManager,
      QueueSelectStatusViewModel mQueueSelectStatusViewModel,
      ScanQRRepository mScanQRRepository,
      QueueRepository mQueueRepository) {
    return new QueueManagerViewModel(
        mAccountManager, mQueueSelectStatusViewModel, mScanQRRepository, mQueueRepository);
  }
}
