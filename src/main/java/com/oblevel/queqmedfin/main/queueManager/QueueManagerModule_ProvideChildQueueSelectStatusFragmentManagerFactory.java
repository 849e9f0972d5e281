/*
 * Exposes QueueManagerModule.provideChildQueueSelectStatusFragmentManager as a Factory of
 * FragmentManager. get() resolves a QueueSelectStatusFragment, hands it together with the fixed
 * module to the proxy method, and returns the checked result. The manager returned belongs to that
 * fragment, not to FragmentQueueManager as in the neighbouring child-manager factory.
 */
package com.oblevel.queqmedfin.main.queueManager;

import androidx.fragment.app.FragmentManager;

import com.oblevel.queqmedfin.main.dialog.QueueSelectStatusFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the child FragmentManager of the QueueSelectStatusFragment the provider yields.
 */
public final class QueueManagerModule_ProvideChildQueueSelectStatusFragmentManagerFactory implements Factory<FragmentManager> {
  private final QueueManagerModule module;

  /**
   * Yields the QueueSelectStatusFragment whose child manager is returned. It is resolved on every
   * get(), not once.
   */
  private final Provider<QueueSelectStatusFragment> fragmentQueueProvider;

  public QueueManagerModule_ProvideChildQueueSelectStatusFragmentManagerFactory(
      QueueManagerModule module, Provider<QueueSelectStatusFragment> fragmentQueueProvider) {
    this.module = module;
    this.fragmentQueueProvider = fragmentQueueProvider;
  }

  @Override
  public FragmentManager get() {
    return provideInstance(module, fragmentQueueProvider);
  }

  public static FragmentManager provideInstance(
      QueueManagerModule module, Provider<QueueSelectStatusFragment> fragmentQueueProvider) {
    return proxyProvideChildQueueSelectStatusFragmentManager(module, fragmentQueueProvider.get());
  }

  public static QueueManagerModule_ProvideChildQueueSelectStatusFragmentManagerFactory create(
      QueueManagerModule module, Provider<QueueSelectStatusFragment> fragmentQueueProvider) {
    return new QueueManagerModule_ProvideChildQueueSelectStatusFragmentManagerFactory(
        module, fragmentQueueProvider);
  }

  /**
   * A null from the module method becomes a NullPointerException here instead of reaching the
   * injection site.
   */
  public static FragmentManager proxyProvideChildQueueSelectStatusFragmentManager(
      QueueManagerModule instance, QueueSelectStatusFragment fragmentQueue) {
    return Preconditions.checkNotNull(
        instance.provideChildQueueSelectStatusFragmentManager(fragmentQueue),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
