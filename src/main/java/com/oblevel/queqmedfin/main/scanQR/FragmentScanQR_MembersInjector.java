/*
 * Populates FragmentScanQR with its scan-QR repository, queue repository, view model factory and
 * host activity. injectMembers resolves the four providers in that order and passes each value to
 * its static setter. create() builds the injector, and each setter can be used on its own.
 * FragmentQueueManager_MembersInjector injects these same four types plus a QueueAdapter, so both
 * fragments receive whatever those bindings share.
 */
package com.oblevel.queqmedfin.main.scanQR;

import com.oblevel.queqmedfin.MedFinViewModelFactory;
import com.oblevel.queqmedfin.main.ActivityMain;
import com.oblevel.queqmedfin.main.queueManager.QueueRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets FragmentScanQR's four injected fields. The fields are assigned directly, so they must stay
 * non-private and keep these types.
 */
public final class FragmentScanQR_MembersInjector implements MembersInjector<FragmentScanQR> {
  private final Provider<ScanQRRepository> mScanQRRepositoryProvider;

  /**
   * Resolved on each injection. QueueRepository_Factory yields a new repository on every get(), so
   * this fragment shares a repository with FragmentQueueManager only if this binding is scoped.
   */
  private final Provider<QueueRepository> mQueueRepositoryProvider;

  private final Provider<MedFinViewModelFactory> mViewModelFactoryProvider;

  private final Provider<ActivityMain> mActivityMainProvider;

  public FragmentScanQR_MembersInjector(
      Provider<ScanQRRepository> mScanQRRepositoryProvider,
      Provider<QueueRepository> mQueueRepositoryProvider,
      Provider<MedFinViewModelFactory> mViewModelFactoryProvider,
      Provider<ActivityMain> mActivityMainProvider) {
    this.mScanQRRepositoryProvider = mScanQRRepositoryProvider;
    this.mQueueRepositoryProvider = mQueueRepositoryProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mActivityMainProvider = mActivityMainProvider;
  }

  public static MembersInjector<FragmentScanQR> create(
      Provider<ScanQRRepository> mScanQRRepositoryProvider,
      Provider<QueueRepository> mQueueRepositoryProvider,
      Provider<MedFinViewModelFactory> mViewModelFactoryProvider,
      Provider<ActivityMain> mActivityMainProvider) {
    return new FragmentScanQR_MembersInjector(
        mScanQRRepositoryProvider,
        mQueueRepositoryProvider,
        mViewModelFactoryProvider,
        mActivityMainProvider);
  }

  /**
   * If a provider throws partway through, the fields set before it remain and the later ones stay
   * unset. For example, a failing view model factory provider leaves mActivityMain unassigned.
   */
  @Override
  public void injectMembers(FragmentScanQR instance) {
    injectMScanQRRepository(instance, mScanQRRepositoryProvider.get());
    injectMQueueRepository(instance, mQueueRepositoryProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    injectMActivityMain(instance, mActivityMainProvider.get());
  }

  public static void injectMScanQRRepository(
      FragmentScanQR instance, ScanQRRepository mScanQRRepository) {
    instance.mScanQRRepository = mScanQRRepository;
  }

  public static void injectMQueueRepository(
      FragmentScanQR instance, QueueRepository mQueueRepository) {
    instance.mQueueRepository = mQueueRepository;
  }

  public static void injectMViewModelFactory(
      FragmentScanQR instance, MedFinViewModelFactory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  /**
   * Stores the provided ActivityMain reference as given; the fragment holds it for as long as the
   * field is kept.
   */
  public static void injectMActivityMain(FragmentScanQR instance, ActivityMain mActivityMain) {
    instance.mActivityMain = mActivityMain;
  }
}
