/*
 * Exposes QueueManagerModule.provideChildFragmentManager as a Factory of FragmentManager. get()
 * resolves the FragmentQueueManager from the provider, passes it to the module method through
 * proxyProvideChildFragmentManager, and returns the result. The module instance stays fixed, while
 * the fragment is looked up again on each get().
 */
package com.oblevel.queqmedfin.main.queueManager;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the child FragmentManager of the FragmentQueueManager the provider yields.
 */
public final class QueueManagerModule_ProvideChildFragmentManagerFactory implements Factory<FragmentManager> {
  /**
   * The same module object serves every get(), so any state it holds is shared across calls.
   */
  private final QueueManagerModule module;

  private final Provider<FragmentQueueManager> fragmentQueueProvider;

  public QueueManagerModule_ProvideChildFragmentManagerFactory(
      QueueManagerModule module, Provider<FragmentQueueManager> fragmentQueueProvider) {
    this.module = module;
    this.fragmentQueueProvider = fragmentQueueProvider;
  }

  @Override
  public FragmentManager get() {
    return provideInstance(module, fragmentQueueProvider);
  }

  public static FragmentManager provideInstance(
      QueueManagerModule module, Provider<FragmentQueueManager> fragmentQueueProvider) {
    return proxyProvideChildFragmentManager(module, fragmentQueueProvider.get());
  }

  public static QueueManagerModule_ProvideChildFragmentManagerFactory create(
      QueueManagerModule module, Provider<FragmentQueueManager> fragmentQueueProvider) {
    return new QueueManagerModule_ProvideChildFragmentManagerFactory(module, fragmentQueueProvider);
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException with the given message if the module
   * method returns null, so this binding never yields null.
   */
  public static FragmentManager proxyProvideChildFragmentManager(
      QueueManagerModule instance, FragmentQueueManager fragmentQueue) {
    return Preconditions.checkNotNull(
        instance.provideChildFragmentManager(fragmentQueue),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
