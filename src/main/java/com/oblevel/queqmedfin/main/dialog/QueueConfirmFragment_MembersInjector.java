/*
 * Sets QueueConfirmFragment's MedFinViewModelFactory. The provider passed to create or the
 * constructor is kept, and injectMembers reads it once and passes the value to
 * injectMViewModelFactory.
 */
package com.oblevel.queqmedfin.main.dialog;

import com.oblevel.queqmedfin.MedFinViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets QueueConfirmFragment's ViewModel factory. The field is assigned directly, so it must stay
 * non-private and keep this type.
 */
public final class QueueConfirmFragment_MembersInjector implements MembersInjector<QueueConfirmFragment> {
  private final Provider<MedFinViewModelFactory> mViewModelFactoryProvider;

  public QueueConfirmFragment_MembersInjector(
      Provider<MedFinViewModelFactory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<QueueConfirmFragment> create(
      Provider<MedFinViewModelFactory> mViewModelFactoryProvider) {
    return new QueueConfirmFragment_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(QueueConfirmFragment instance) {
    // The provider runs on each injection, so each fragment instance receives whatever the
    // provider yields at that time.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(
      QueueConfirmFragment instance, MedFinViewModelFactory mViewModelFactory) {
    // The factory is stored as given, with no null check.
    instance.mViewModelFactory = mViewModelFactory;
  }
}
