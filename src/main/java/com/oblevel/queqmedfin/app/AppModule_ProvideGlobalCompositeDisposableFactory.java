/*
 * Gives Dagger the CompositeDisposable returned by AppModule.provideGlobalCompositeDisposable. The
 * method takes no inputs, so get(), provideInstance and the proxy simply pass the module along.
 * The factory holds no instance of its own, so each get() calls the module method again.
 */
package com.oblevel.queqmedfin.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class AppModule_ProvideGlobalCompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final AppModule module;

  public AppModule_ProvideGlobalCompositeDisposableFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return provideInstance(module);
  }

  public static CompositeDisposable provideInstance(AppModule module) {
    return proxyProvideGlobalCompositeDisposable(module);
  }

  public static AppModule_ProvideGlobalCompositeDisposableFactory create(AppModule module) {
    return new AppModule_ProvideGlobalCompositeDisposableFactory(module);
  }

  public static CompositeDisposable proxyProvideGlobalCompositeDisposable(AppModule instance) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideGlobalCompositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
