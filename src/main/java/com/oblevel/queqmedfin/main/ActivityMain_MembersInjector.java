/*
 * Fills ActivityMain's injected fields from seven providers. create or the constructor stores the
 * providers, and injectMembers asks each one for a value and hands it to the matching static
 * inject method. Nothing is cached here, so whether the same instance is shared between activities
 * depends on how each provider is scoped. The static inject methods can also be called on their
 * own to set a single field.
 */
package com.oblevel.queqmedfin.main;

import androidx.fragment.app.Fragment;

import com.oblevel.queqmedfin.MedFinViewModelFactory;
import com.oblevel.queqmedfin.login.AccountManager;
import com.oblevel.queqmedfin.main.dialog.QueueSelectStatusViewModel;
import com.oblevel.queqmedfin.main.queueManager.QueueRepository;
import com.oblevel.queqmedfin.main.scanQR.ScanQRRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Sets ActivityMain's seven injected fields. The fields are assigned directly, so they must stay
 * non-private and keep these types.
 */
public final class ActivityMain_MembersInjector implements MembersInjector<ActivityMain> {
  /**
   * The provider fields are set once in the constructor and read on every injectMembers call.
   */
  private final Provider<MedFinViewModelFactory> mViewModelFactoryProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<AccountManager> mAccountManagerProvider;

  private final Provider<QueueSelectStatusViewModel> mQueueSelectStatusViewModelProvider;

  private final Provider<QueueRepository> mQueueRepositoryProvider;

  private final Provider<ScanQRRepository> mScanQRRepositoryProvider;

  private final Provider<MainViewPagerAdapter> mMainViewPagerAdapterProvider;

  /**
   * The providers are stored but not invoked, so building the injector touches no dependency;
   * values are fetched only in injectMembers.
   */
  public ActivityMain_MembersInjector(
      Provider<MedFinViewModelFactory> mViewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<QueueSelectStatusViewModel> mQueueSelectStatusViewModelProvider,
      Provider<QueueRepository> mQueueRepositoryProvider,
      Provider<ScanQRRepository> mScanQRRepositoryProvider,
      Provider<MainViewPagerAdapter> mMainViewPagerAdapterProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.mAccountManagerProvider = mAccountManagerProvider;
    this.mQueueSelectStatusViewModelProvider = mQueueSelectStatusViewModelProvider;
    this.mQueueRepositoryProvider = mQueueRepositoryProvider;
    this.mScanQRRepositoryProvider = mScanQRRepositoryProvider;
    this.mMainViewPagerAdapterProvider = mMainViewPagerAdapterProvider;
  }

  /**
   * Static equivalent of the constructor, returning the injector under its MembersInjector
   * interface.
   */
  public static MembersInjector<ActivityMain> create(
      Provider<MedFinViewModelFactory> mViewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<QueueSelectStatusViewModel> mQueueSelectStatusViewModelProvider,
      Provider<QueueRepository> mQueueRepositoryProvider,
      Provider<ScanQRRepository> mScanQRRepositoryProvider,
      Provider<MainViewPagerAdapter> mMainViewPagerAdapterProvider) {
    return new ActivityMain_MembersInjector(
        mViewModelFactoryProvider,
        dispatchingAndroidInjectorProvider,
        mAccountManagerProvider,
        mQueueSelectStatusViewModelProvider,
        mQueueRepositoryProvider,
        mScanQRRepositoryProvider,
        mMainViewPagerAdapterProvider);
  }

  /**
   * Fields are set in this fixed order. If a provider throws, the fields before it stay set and
   * the rest keep their previous values.
   */
  @Override
  public void injectMembers(ActivityMain instance) {
    // Each provider's get() runs exactly once per injection; whether the result is shared with
    // other objects depends on that provider.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    // dagger.android uses a DispatchingAndroidInjector<Fragment> to look up and run the injector
    // for a given fragment class.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectMAccountManager(instance, mAccountManagerProvider.get());
    injectMQueueSelectStatusViewModel(instance, mQueueSelectStatusViewModelProvider.get());
    injectMQueueRepository(instance, mQueueRepositoryProvider.get());
    injectMScanQRRepository(instance, mScanQRRepositoryProvider.get());
    injectMMainViewPagerAdapter(instance, mMainViewPagerAdapterProvider.get());
  }

  /**
   * Each static inject method is a plain field assignment with no null check, so a null argument
   * leaves the field null.
   */
  public static void injectMViewModelFactory(
      ActivityMain instance, MedFinViewModelFactory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  public static void injectDispatchingAndroidInjector(
      ActivityMain instance, DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectMAccountManager(ActivityMain instance, AccountManager mAccountManager) {
    instance.mAccountManager = mAccountManager;
  }

  public static void injectMQueueSelectStatusViewModel(
      ActivityMain instance, QueueSelectStatusViewModel mQueueSelectStatusViewModel) {
    instance.mQueueSelectStatusViewModel = mQueueSelectStatusViewModel;
  }

  public static void injectMQueueRepository(
      ActivityMain instance, QueueRepository mQueueRepository) {
    instance.mQueueRepository = mQueueRepository;
  }

  public static void injectMScanQRRepository(
      ActivityMain instance, ScanQRRepository mScanQRRepository) {
    instance.mScanQRRepository = mScanQRRepository;
  }

  /**
   * Because it is static, this method lets a caller set the pager adapter alone without building
   * the other six providers.
   */
  public static void injectMMainViewPagerAdapter(
      ActivityMain instance, MainViewPagerAdapter mMainViewPagerAdapter) {
    instance.mMainViewPagerAdapter = mMainViewPagerAdapter;
  }
}
