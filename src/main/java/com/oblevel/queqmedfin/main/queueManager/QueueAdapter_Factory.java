/*
 * Builds QueueAdapter from seven dependencies: a FragmentManager, an AccountManager, a Context,
 * the ActivityMain, a FragmentQueueManager, a QueueSelectStatusViewModel and a QueueRepository.
 * get() hands the stored providers to provideInstance, which resolves them one by one in
 * constructor order and calls new, so each get() yields a fresh adapter. create() builds the
 * factory from providers, and newQueueAdapter builds an adapter from resolved values.
 */
package com.oblevel.queqmedfin.main.queueManager;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.oblevel.queqmedfin.login.AccountManager;
import com.oblevel.queqmedfin.main.ActivityMain;
import com.oblevel.queqmedfin.main.dialog.QueueSelectStatusViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds QueueAdapter. The FragmentManager is the SupportFragmentManagerForQueueManager one; its
 * position must match QueueAdapter's constructor.
 */
public final class QueueAdapter_Factory implements Factory<QueueAdapter> {
  private final Provider<FragmentManager> mSupportFragmentManagerProvider;

  private final Provider<AccountManager> mAccountManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ActivityMain> mActivityMainProvider;

  /**
   * Provides the fragment that also receives a QueueAdapter through
   * FragmentQueueManager_MembersInjector. Because this is a Provider, the fragment is looked up
   * only when an adapter is built, not when the factory is created.
   */
  private final Provider<FragmentQueueManager> mFragmentQueueManagerProvider;

  /**
   * Resolved again on each adapter build. QueueSelectStatusViewModel_Factory returns a new
   * instance on every get(), so whether the adapter, QueueRepository and QueueManagerViewModel
   * share one view model depends on the binding behind these providers.
   */
  private final Provider<QueueSelectStatusViewModel> mQueueSelectStatusViewModelProvider;

  private final Provider<QueueRepository> mQueueRepositoryProvider;

  public QueueAdapter_Factory(
      Provider<FragmentManager> mSupportFragmentManagerProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<Context> contextProvider,
      Provider<ActivityMain> mActivityMainProvider,
      Provider<FragmentQueueManager> mFragmentQueueManagerProvider,
      Provider<QueueSelectStatusViewModel> mQueueSelectStatusViewModelProvider,
      Provider<QueueRepository> mQueueRepositoryProvider) {
    this.mSupportFragmentManagerProvider = mSupportFragmentManagerProvider;
    this.mAccountManagerProvider = mAccountManagerProvider;
    this.contextProvider = contextProvider;
    this.mActivityMainProvider = mActivityMainProvider;
    this.mFragmentQueueManagerProvider = mFragmentQueueManagerProvider;
    this.mQueueSelectStatusViewModelProvider = mQueueSelectStatusViewModelProvider;
    this.mQueueRepositoryProvider = mQueueRepositoryProvider;
  }

  @Override
  public QueueAdapter get() {
    return provideInstance(
        mSupportFragmentManagerProvider,
        mAccountManagerProvider,
        contextProvider,
        mActivityMainProvider,
        mFragmentQueueManagerProvider,
        mQueueSelectStatusViewModelProvider,
        mQueueRepositoryProvider);
  }

  /**
   * Resolves the providers in constructor order, from FragmentManager through QueueRepository. A
   * provider that throws stops the build before later providers are asked.
   */
  public static QueueAdapter provideInstance(
      Provider<FragmentManager> mSupportFragmentManagerProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<Context> contextProvider,
      Provider<ActivityMain> mActivityMainProvider,
      Provider<FragmentQueueManager> mFragmentQueueManagerProvider,
      Provider<QueueSelectStatusViewModel> mQueueSelectStatusViewModelProvider,
      Provider<QueueRepository> mQueueRepositoryProvider) {
    return new QueueAdapter(
        mSupportFragmentManagerProvider.get(),
        mAccountManagerProvider.get(),
        contextProvider.get(),
        mActivityMainProvider.get(),
        mFragmentQueueManagerProvider.get(),
        mQueueSelectStatusViewModelProvider.get(),
        mQueueRepositoryProvider.get());
  }

  public static QueueAdapter_Factory create(
      Provider<FragmentManager> mSupportFragmentManagerProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<Context> contextProvider,
      Provider<ActivityMain> mActivityMainProvider,
      Provider<FragmentQueueManager> mFragmentQueueManagerProvider,
      Provider<QueueSelectStatusViewModel> mQueueSelectStatusViewModelProvider,
      Provider<QueueRepository> mQueueRepositoryProvider) {
    return new QueueAdapter_Factory(
        mSupportFragmentManagerProvider,
        mAccountManagerProvider,
        contextProvider,
        mActivityMainProvider,
        mFragmentQueueManagerProvider,
        mQueueSelectStatusViewModelProvider,
        mQueueRepositoryProvider);
  }

  /**
   * Uses no providers; callers pass the seven resolved values in constructor order.
   */
  public static QueueAdapter newQueueAdapter(
      FragmentManager mSupportFragmentManager,
      AccountManager mAccountManager,
      Context context,
      ActivityMain mActivityMain,
      FragmentQueueManager mFragmentQueueManager,
      QueueSelectStatusViewModel mQueueSelectStatusViewModel,
      QueueRepository mQueueRepository) {
    return new QueueAdapter(
        mSupportFragmentManager,
        mAccountManager,
        context,
        mActivityMain,
        mFragmentQueueManager,
        mQueueSelectStatusViewModel,
        mQueueRepository);
  }
}
