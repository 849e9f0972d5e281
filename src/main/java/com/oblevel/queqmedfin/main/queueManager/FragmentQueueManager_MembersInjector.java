/*
 * Populates FragmentQueueManager with its view model factory, scan-QR repository, queue adapter,
 * queue repository and host activity. injectMembers resolves each provider and hands the value to
 * a matching static setter, one field at a time, in this order: view model factory, scan
 * repository, adapter, queue repository, activity. create() builds the injector from the five
 * providers. Each static setter can also be called on its own to set a single field.
 */
package com.oblevel.queqmedfin.main.queueManager;

import com.oblevel.queqmedfin.MedFinViewModelFactory;
import com.oblevel.queqmedfin.main.ActivityMain;
import com.oblevel.queqmedfin.main.scanQR.ScanQRRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets FragmentQueueManager's five injected fields. The fields are assigned directly, so they must
 * stay non-private and keep these types.
 */
public final class FragmentQueueManager_MembersInjector implements MembersInjector<FragmentQueueManager> {
  private final Provider<MedFinViewModelFactory> mMedFinViewModelFactoryProvider;

  private final Provider<ScanQRRepository> mScanQRRepositoryProvider;

  private final Provider<QueueAdapter> mQueueAdapterProvider;

  private final Provider<QueueRepository> mQueueRepositoryProvider;

  private final Provider<ActivityMain> mActivityMainProvider;

  public FragmentQueueManager_MembersInjector(
      Provider<MedFinViewModelFactory> mMedFinViewModelFactoryProvider,
      Provider<ScanQRRepository> mScanQRRepositoryProvider,
      Provider<QueueAdapter> mQueueAdapterProvider,
      Provider<QueueRepository> mQueueRepositoryProvider,
      Provider<ActivityMain> mActivityMainProvider) {
    this.mMedFinViewModelFactoryProvider = mMedFinViewModelFactoryProvider;
    this.mScanQRRepositoryProvider = mScanQRRepositoryProvider;
    this.mQueueAdapterProvider = mQueueAdapterProvider;
    this.mQueueRepositoryProvider = mQueueRepositoryProvider;
    this.mActivityMainProvider = mActivityMainProvider;
  }

  /**
   * The arguments must follow the constructor's order. The five Provider types have different
   * element types, so swapping two arguments fails to compile.
   */
  public static MembersInjector<FragmentQueueManager> create(
      Provider<MedFinViewModelFactory> mMedFinViewModelFactoryProvider,
      Provider<ScanQRRepository> mScanQRRepositoryProvider,
      Provider<QueueAdapter> mQueueAdapterProvider,
      Provider<QueueRepository> mQueueRepositoryProvider,
      Provider<ActivityMain> mActivityMainProvider) {
    return new FragmentQueueManager_MembersInjector(
        mMedFinViewModelFactoryProvider,
        mScanQRRepositoryProvider,
        mQueueAdapterProvider,
        mQueueRepositoryProvider,
        mActivityMainProvider);
  }

  /**
   * Providers are resolved in the listed order. If one throws, the fields before it are already
   * set and the ones after it stay unset.
   */
  @Override
  public void injectMembers(FragmentQueueManager instance) {
    injectMMedFinViewModelFactory(instance, mMedFinViewModelFactoryProvider.get());
    injectMScanQRRepository(instance, mScanQRRepositoryProvider.get());
    // The QueueAdapter provider may itself need a FragmentQueueManager, since QueueAdapter_Factory
    // takes one. The adapter it yields therefore depends on how that binding resolves the
    // fragment.
    injectMQueueAdapter(instance, mQueueAdapterProvider.get());
    injectMQueueRepository(instance, mQueueRepositoryProvider.get());
    injectMActivityMain(instance, mActivityMainProvider.get());
  }

  public static void injectMMedFinViewModelFactory(
      FragmentQueueManager instance, MedFinViewModelFactory mMedFinViewModelFactory) {
    instance.mMedFinViewModelFactory = mMedFinViewModelFactory;
  }

  public static void injectMScanQRRepository(
      FragmentQueueManager instance, ScanQRRepository mScanQRRepository) {
    instance.mScanQRRepository = mScanQRRepository;
  }

  public static void injectMQueueAdapter(
      FragmentQueueManager instance, QueueAdapter mQueueAdapter) {
    instance.mQueueAdapter = mQueueAdapter;
  }

  public static void injectMQueueRepository(
      FragmentQueueManager instance, QueueRepository mQueueRepository) {
    instance.mQueueRepository = mQueueRepository;
  }

  public static void injectMActivityMain(
      FragmentQueueManager instance, ActivityMain mActivityMain) {
    instance.mActivityMain = mActivityMain;
  }
}
