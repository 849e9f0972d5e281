/*
 * Creates QueueConfirmViewModel by handing it a QueueSelectStatusViewModel. get() defers to the
 * static provideInstance, which asks the stored provider, while newQueueConfirmViewModel takes a
 * ready view model.
 */
package com.oblevel.queqmedfin.main.dialog;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Returns a new QueueConfirmViewModel on every get(), over whatever QueueSelectStatusViewModel the
 * provider yields at that moment.
 */
public final class QueueConfirmViewModel_Factory implements Factory<QueueConfirmViewModel> {
  private final Provider<QueueSelectStatusViewModel> mQueueSelectStatusViewModelProvider;

  public QueueConfirmViewModel_Factory(
      Provider<QueueSelectStatusViewModel> mQueueSelectStatusViewModelProvider) {
    this.mQueueSelectStatusViewModelProvider = mQueueSelectStatusViewModelProvider;
  }

  @Override
  public QueueConfirmViewModel get() {
    return provideInstance(mQueueSelectStatusViewModelProvider);
  }

  public static QueueConfirmViewModel provideInstance(
      Provider<QueueSelectStatusViewModel> mQueueSelectStatusViewModelProvider) {
    // The provider is called only here and not in the constructor, so building this factory
    // creates no QueueSelectStatusViewModel.
    return new QueueConfirmViewModel(mQueueSelectStatusViewModelProvider.get());
  }

  public static QueueConfirmViewModel_Factory create(
      Provider<QueueSelectStatusViewModel> mQueueSelectStatusViewModelProvider) {
    return new QueueConfirmViewModel_Factory(mQueueSelectStatusViewModelProvider);
  }

  public static QueueConfirmViewModel newQueueConfirmViewModel(
      QueueSelectStatusViewModel mQueueSelectStatusViewModel) {
    // Skips the provider, so the caller decides which QueueSelectStatusViewModel the new view
    // model receives.
    return new QueueConfirmViewModel(mQueueSelectStatusViewModel);
  }
}
