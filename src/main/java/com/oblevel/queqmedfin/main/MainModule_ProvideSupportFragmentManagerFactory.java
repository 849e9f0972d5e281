/*
 * Turns the ActivityMain from its provider into a FragmentManager through
 * MainModule.provideSupportFragmentManager, calling get(), provideInstance and the proxy method in
 * turn. The activity is requested on each get(), so the manager returned belongs to whichever
 * ActivityMain the provider yields at that call.
 */
package com.oblevel.queqmedfin.main;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the support FragmentManager of the ActivityMain the provider yields.
 */
public final class MainModule_ProvideSupportFragmentManagerFactory implements Factory<FragmentManager> {
  private final MainModule module;

  private final Provider<ActivityMain> activityMainProvider;

  public MainModule_ProvideSupportFragmentManagerFactory(
      MainModule module, Provider<ActivityMain> activityMainProvider) {
    this.module = module;
    this.activityMainProvider = activityMainProvider;
  }

  @Override
  public FragmentManager get() {
    return provideInstance(module, activityMainProvider);
  }

  public static FragmentManager provideInstance(
      MainModule module, Provider<ActivityMain> activityMainProvider) {
    // Holding the provider instead of the activity means this factory stores no activity reference
    // itself.
    return proxyProvideSupportFragmentManager(module, activityMainProvider.get());
  }

  public static MainModule_ProvideSupportFragmentManagerFactory create(
      MainModule module, Provider<ActivityMain> activityMainProvider) {
    return new MainModule_ProvideSupportFragmentManagerFactory(module, activityMainProvider);
  }

  public static FragmentManager proxyProvideSupportFragmentManager(
      MainModule instance, ActivityMain activityMain) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideSupportFragmentManager(activityMain),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
