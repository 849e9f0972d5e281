/*
 * Builds FinanceViewModel objects from a map that pairs ViewModel classes with their providers.
 * get and provideInstance read the map from creatorsProvider at call time and pass it to the
 * FinanceViewModel constructor, so each call returns a new instance. create wraps a provider in a
 * factory, and newFinanceViewModel takes a map the caller has already built.
 */
package com.oblevel.queqmedfin.app;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class FinanceViewModel_Factory implements Factory<FinanceViewModel> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public FinanceViewModel_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public FinanceViewModel get() {
    return provideInstance(creatorsProvider);
  }

  public static FinanceViewModel provideInstance(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    // The map is fetched on every call rather than once in the constructor, so later changes to
    // the provider's result reach new instances.
    return new FinanceViewModel(creatorsProvider.get());
  }

  public static FinanceViewModel_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new FinanceViewModel_Factory(creatorsProvider);
  }

  public static FinanceViewModel newFinanceViewModel(
      final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    return new FinanceViewModel(creators);
  }
}
