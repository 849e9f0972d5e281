/*
 * Dagger factory for MedFinViewModelFactory. It stores a provider of the map from ViewModel class
 * to ViewModel provider. get and provideInstance read that map on each call and build a new
 * factory from it, while newMedFinViewModelFactory takes a map directly.
 */
package com.oblevel.queqmedfin;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class MedFinViewModelFactory_Factory implements Factory<MedFinViewModelFactory> {
  /**
   * The map's values are providers, so reading the map creates no ViewModel. Instances appear only
   * when a provider's get is called.
   */
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public MedFinViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public MedFinViewModelFactory get() {
    return provideInstance(creatorsProvider);
  }

  public static MedFinViewModelFactory provideInstance(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new MedFinViewModelFactory(creatorsProvider.get());
  }

  public static MedFinViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new MedFinViewModelFactory_Factory(creatorsProvider);
  }

  public static MedFinViewModelFactory newMedFinViewModelFactory(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    return new MedFinViewModelFactory(creators);
  }
}
