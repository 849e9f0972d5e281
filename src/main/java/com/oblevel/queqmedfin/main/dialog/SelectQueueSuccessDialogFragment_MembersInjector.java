/*
 * Performs field injection on SelectQueueSuccessDialogFragment. injectMembers asks the provider
 * for a DataSourceImpl and hands it to the static injectMDataSourceImpl, which writes it into the
 * fragment.
 */
package com.oblevel.queqmedfin.main.dialog;

import com.oblevel.queqmedfin.api.DataSourceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets SelectQueueSuccessDialogFragment's DataSourceImpl. The field is assigned directly, so it
 * must stay non-private and keep this type.
 */
public final class SelectQueueSuccessDialogFragment_MembersInjector implements MembersInjector<SelectQueueSuccessDialogFragment> {
  private final Provider<DataSourceImpl> mDataSourceImplProvider;

  public SelectQueueSuccessDialogFragment_MembersInjector(
      Provider<DataSourceImpl> mDataSourceImplProvider) {
    this.mDataSourceImplProvider = mDataSourceImplProvider;
  }

  public static MembersInjector<SelectQueueSuccessDialogFragment> create(
      Provider<DataSourceImpl> mDataSourceImplProvider) {
    return new SelectQueueSuccessDialogFragment_MembersInjector(mDataSourceImplProvider);
  }

  /**
   * Takes a fresh value from the provider on each call, so injecting the same fragment twice
   * replaces the earlier DataSourceImpl with whatever the provider yields at that moment.
   */
  @Override
  public void injectMembers(SelectQueueSuccessDialogFragment instance) {
    injectMDataSourceImpl(instance, mDataSourceImplProvider.get());
  }

  public static void injectMDataSourceImpl(
      SelectQueueSuccessDialogFragment instance, DataSourceImpl mDataSourceImpl) {
    instance.mDataSourceImpl = mDataSourceImpl;
  }
}
