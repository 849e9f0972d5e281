/*
 * Performs field injection on HistoryQueueFragment. injectMembers resolves one DataSourceImpl from
 * the provider and passes it to the static injectMDataSourceImpl, which stores it in the
 * fragment's lateinit property.
 */
package com.oblevel.queqmedfin.main.history;

import com.oblevel.queqmedfin.api.DataSourceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets HistoryQueueFragment's DataSourceImpl. The field is assigned directly, so it must stay
 * non-private and keep this type.
 */
public final class HistoryQueueFragment_MembersInjector implements MembersInjector<HistoryQueueFragment> {
  private final Provider<DataSourceImpl> mDataSourceImplProvider;

  public HistoryQueueFragment_MembersInjector(Provider<DataSourceImpl> mDataSourceImplProvider) {
    this.mDataSourceImplProvider = mDataSourceImplProvider;
  }

  public static MembersInjector<HistoryQueueFragment> create(
      Provider<DataSourceImpl> mDataSourceImplProvider) {
    return new HistoryQueueFragment_MembersInjector(mDataSourceImplProvider);
  }

  @Override
  public void injectMembers(HistoryQueueFragment instance) {
    injectMDataSourceImpl(instance, mDataSourceImplProvider.get());
  }

  /**
   * Writes straight to the Kotlin property's backing field, so the property counts as initialized
   * once this has run.
   */
  public static void injectMDataSourceImpl(
      HistoryQueueFragment instance, DataSourceImpl mDataSourceImpl) {
    instance.mDataSourceImpl = mDataSourceImpl;
  }
}
