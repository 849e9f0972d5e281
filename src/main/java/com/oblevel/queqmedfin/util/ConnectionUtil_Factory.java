/*
 * Builds ConnectionUtil from a single CompositeDisposable. get() and the static provideInstance()
 * resolve the provider on each call, create() only wraps it, and newConnectionUtil() takes the
 * object directly.
 */
package com.oblevel.queqmedfin.util;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds ConnectionUtil. Its singleton scope comes from the DoubleCheck wrapper in the component.
 */
public final class ConnectionUtil_Factory implements Factory<ConnectionUtil> {
  private final Provider<CompositeDisposable> mGlobalCompositeDisposableProvider;

  public ConnectionUtil_Factory(Provider<CompositeDisposable> mGlobalCompositeDisposableProvider) {
    this.mGlobalCompositeDisposableProvider = mGlobalCompositeDisposableProvider;
  }

  @Override
  public ConnectionUtil get() {
    return provideInstance(mGlobalCompositeDisposableProvider);
  }

  public static ConnectionUtil provideInstance(
      Provider<CompositeDisposable> mGlobalCompositeDisposableProvider) {
    // Each call makes a new ConnectionUtil. It receives whatever disposable the provider returns
    // at that moment, which may be the same one as on an earlier call.
    return new ConnectionUtil(mGlobalCompositeDisposableProvider.get());
  }

  public static ConnectionUtil_Factory create(
      Provider<CompositeDisposable> mGlobalCompositeDisposableProvider) {
    return new ConnectionUtil_Factory(mGlobalCompositeDisposableProvider);
  }

  public static ConnectionUtil newConnectionUtil(CompositeDisposable mGlobalCompositeDisposable) {
    return new ConnectionUtil(mGlobalCompositeDisposable);
  }
}
