/*
 * Fills QueueSelectStatusFragment's five injected fields. The providers are stored at
 * construction, and injectMembers asks each one for a value and passes it to the matching static
 * inject method. One of the values is an ActivityMain, so injecting this fragment needs a provider
 * for that activity. Each static inject method can also be used alone to set one field.
 */
package com.oblevel.queqmedfin.main.dialog;

import com.oblevel.queqmedfin.MedFinViewModelFactory;
import com.oblevel.queqmedfin.main.ActivityMain;
import com.oblevel.queqmedfin.main.getStatusQueueList.GetQueueStatusListAdapter;
import com.oblevel.queqmedfin.main.queueManager.QueueRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets QueueSelectStatusFragment's five injected fields. The fields are assigned directly, so they
 * must stay non-private and keep these types.
 */
public final class QueueSelectStatusFragment_MembersInjector implements MembersInjector<QueueSelectStatusFragment> {
  /**
   * The provider fields are set in the constructor and read on every injection.
   */
  private final Provider<QueueSelectStatusViewModel> mQueueSelectStatusViewModelProvider;

  private final Provider<GetQueueStatusListAdapter> mGetQueueStatusListAdapterProvider;

  private final Provider<MedFinViewModelFactory> mViewModelFactoryProvider;

  private final Provider<ActivityMain> mActivityMainProvider;

  private final Provider<QueueRepository> mQueueRepositoryProvider;

  /**
   * The providers are only stored here; nothing is fetched until injectMembers.
   */
  public QueueSelectStatusFragment_MembersInjector(
      Provider<QueueSelectStatusViewModel> mQueueSelectStatusViewModelProvider,
      Provider<GetQueueStatusListAdapter> mGetQueueStatusListAdapterProvider,
      Provider<MedFinViewModelFactory> mViewModelFactoryProvider,
      Provider<ActivityMain> mActivityMainProvider,
      Provider<QueueRepository> mQueueRepositoryProvider) {
    this.mQueueSelectStatusViewModelProvider = mQueueSelectStatusViewModelProvider;
    this.mGetQueueStatusListAdapterProvider = mGetQueueStatusListAdapterProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mActivityMainProvider = mActivityMainProvider;
    this.mQueueRepositoryProvider = mQueueRepositoryProvider;
  }

  /**
   * Static equivalent of the constructor, returning the injector as a MembersInjector.
   */
  public static MembersInjector<QueueSelectStatusFragment> create(
      Provider<QueueSelectStatusViewModel> mQueueSelectStatusViewModelProvider,
      Provider<GetQueueStatusListAdapter> mGetQueueStatusListAdapterProvider,
      Provider<MedFinViewModelFactory> mViewModelFactoryProvider,
      Provider<ActivityMain> mActivityMainProvider,
      Provider<QueueRepository> mQueueRepositoryProvider) {
    return new QueueSelectStatusFragment_MembersInjector(
        mQueueSelectStatusViewModelProvider,
        mGetQueueStatusListAdapterProvider,
        mViewModelFactoryProvider,
        mActivityMainProvider,
        mQueueRepositoryProvider);
  }

  /**
   * Fields are assigned in this order. If a provider throws, the earlier fields are already set
   * and the later ones keep their old values.
   */
  @Override
  public void injectMembers(QueueSelectStatusFragment instance) {
    // Each provider's get() runs exactly once here; whether a value is shared with other injected
    // objects depends on the provider.
    injectMQueueSelectStatusViewModel(instance, mQueueSelectStatusViewModelProvider.get());
    injectMGetQueueStatusListAdapter(instance, mGetQueueStatusListAdapterProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    // The ActivityMain comes from a provider like any other dependency, so the fragment gets
    // whichever activity object that provider yields.
    injectMActivityMain(instance, mActivityMainProvider.get());
    injectMQueueRepository(instance, mQueueRepositoryProvider.get());
  }

  public static void injectMQueueSelectStatusViewModel(
      QueueSelectStatusFragment instance, QueueSelectStatusViewModel mQueueSelectStatusViewModel) {
    // Each inject method is a direct field assignment with no null check.
    instance.mQueueSelectStatusViewModel = mQueueSelectStatusViewModel;
  }

  public static void injectMGetQueueStatusListAdapter(
      QueueSelectStatusFragment instance, GetQueueStatusListAdapter mGetQueueStatusListAdapter) {
    instance.mGetQueueStatusListAdapter = mGetQueueStatusListAdapter;
  }

  public static void injectMViewModelFactory(
      QueueSelectStatusFragment instance, MedFinViewModelFactory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  public static void injectMActivityMain(
      QueueSelectStatusFragment instance, ActivityMain mActivityMain) {
    instance.mActivityMain = mActivityMain;
  }

  public static void injectMQueueRepository(
      QueueSelectStatusFragment instance, QueueRepository mQueueRepository) {
    instance.mQueueRepository = mQueueRepository;
  }
}
