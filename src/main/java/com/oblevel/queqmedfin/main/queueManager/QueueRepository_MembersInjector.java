/*
 * Performs field injection of QueueRepository's QueueSelectStatusViewModel. injectMembers resolves
 * the provider and passes the value to the static injectMQueueSelectStatusViewModel, which does
 * the assignment.
 */
package com.oblevel.queqmedfin.main.queueManager;

import com.oblevel.queqmedfin.main.dialog.QueueSelectStatusViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets QueueRepository's field-injected QueueSelectStatusViewModel; QueueRepository_Factory calls
 * it right after construction. The field is assigned directly, so it must stay non-private and keep
 * this type.
 */
public final class QueueRepository_MembersInjector implements MembersInjector<QueueRepository> {
  private final Provider<QueueSelectStatusViewModel> mQueueSelectStatusViewModelProvider;

  public QueueRepository_MembersInjector(
      Provider<QueueSelectStatusViewModel> mQueueSelectStatusViewModelProvider) {
    this.mQueueSelectStatusViewModelProvider = mQueueSelectStatusViewModelProvider;
  }

  public static MembersInjector<QueueRepository> create(
      Provider<QueueSelectStatusViewModel> mQueueSelectStatusViewModelProvider) {
    return new QueueRepository_MembersInjector(mQueueSelectStatusViewModelProvider);
  }

  /**
   * Can be run on a repository built with QueueRepository_Factory.newQueueRepository to set its
   * view model. Running it again replaces the view model with a newly resolved one.
   */
  @Override
  public void injectMembers(QueueRepository instance) {
    injectMQueueSelectStatusViewModel(instance, mQueueSelectStatusViewModelProvider.get());
  }

  /**
   * Public and static, so callers that already hold a view model can set the field without a
   * provider.
   */
  public static void injectMQueueSelectStatusViewModel(
      QueueRepository instance, QueueSelectStatusViewModel mQueueSelectStatusViewModel) {
    instance.mQueueSelectStatusViewModel = mQueueSelectStatusViewModel;
  }
}
