/*
 * Fills the three injected fields of a BackgroundService for Dagger. injectMembers resolves the
 * queue repository, the main activity and the queue manager fragment from their providers, in that
 * order. It then writes each one straight into the instance's field. The static inject methods set
 * one field each, so a single field can be injected without the providers.
 */
package com.oblevel.queqmedfin.service;

import com.oblevel.queqmedfin.main.ActivityMain;
import com.oblevel.queqmedfin.main.queueManager.FragmentQueueManager;
import com.oblevel.queqmedfin.main.queueManager.QueueRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackgroundService_MembersInjector implements MembersInjector<BackgroundService> {
  private final Provider<QueueRepository> mQueueRepositoryProvider;

  private final Provider<ActivityMain> mActivityMainProvider;

  private final Provider<FragmentQueueManager> mFragmentQueueManagerProvider;

  public BackgroundService_MembersInjector(Provider<QueueRepository> mQueueRepositoryProvider,
      Provider<ActivityMain> mActivityMainProvider,
      Provider<FragmentQueueManager> mFragmentQueueManagerProvider) {
    this.mQueueRepositoryProvider = mQueueRepositoryProvider;
    this.mActivityMainProvider = mActivityMainProvider;
    this.mFragmentQueueManagerProvider = mFragmentQueueManagerProvider;
  }

  public static MembersInjector<BackgroundService> create(
      Provider<QueueRepository> mQueueRepositoryProvider,
      Provider<ActivityMain> mActivityMainProvider,
      Provider<FragmentQueueManager> mFragmentQueueManagerProvider) {
    return new BackgroundService_MembersInjector(mQueueRepositoryProvider, mActivityMainProvider, mFragmentQueueManagerProvider);
  }

  /**
   * Each call resolves all three providers again, so whatever the providers return decides whether
   * the service gets shared or fresh objects.
   */
  @Override
  public void injectMembers(BackgroundService instance) {
    injectMQueueRepository(instance, mQueueRepositoryProvider.get());
    injectMActivityMain(instance, mActivityMainProvider.get());
    injectMFragmentQueueManager(instance, mFragmentQueueManagerProvider.get());
  }

  public static void injectMQueueRepository(BackgroundService instance,
      QueueRepository mQueueRepository) {
    // Writes the field directly, which requires the field to be visible from this package.
    instance.mQueueRepository = mQueueRepository;
  }

  public static void injectMActivityMain(BackgroundService instance, ActivityMain mActivityMain) {
    instance.mActivityMain = mActivityMain;
  }

  public static void injectMFragmentQueueManager(BackgroundService instance,
      FragmentQueueManager mFragmentQueueManager) {
    instance.mFragmentQueueManager = mFragmentQueueManager;
  }
}
