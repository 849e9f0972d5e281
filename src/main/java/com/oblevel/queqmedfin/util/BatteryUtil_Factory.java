/*
 * Builds BatteryUtil from a Context and a CompositeDisposable. It either resolves providers at
 * get() time or, through newBatteryUtil(), takes ready objects, and every path calls the same
 * constructor with the context first.
 */
package com.oblevel.queqmedfin.util;

import android.content.Context;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds BatteryUtil. Its singleton scope comes from the DoubleCheck wrapper in the component.
 */
public final class BatteryUtil_Factory implements Factory<BatteryUtil> {
  private final Provider<Context> mContextProvider;

  /**
   * Whether BatteryUtil shares this CompositeDisposable with other objects depends only on what
   * this provider returns.
   */
  private final Provider<CompositeDisposable> mGlobalCompositeDisposableProvider;

  public BatteryUtil_Factory(
      Provider<Context> mContextProvider,
      Provider<CompositeDisposable> mGlobalCompositeDisposableProvider) {
    this.mContextProvider = mContextProvider;
    this.mGlobalCompositeDisposableProvider = mGlobalCompositeDisposableProvider;
  }

  @Override
  public BatteryUtil get() {
    return provideInstance(mContextProvider, mGlobalCompositeDisposableProvider);
  }

  public static BatteryUtil provideInstance(
      Provider<Context> mContextProvider,
      Provider<CompositeDisposable> mGlobalCompositeDisposableProvider) {
    // Each call builds a new BatteryUtil and resolves both providers again.
    return new BatteryUtil(mContextProvider.get(), mGlobalCompositeDisposableProvider.get());
  }

  public static BatteryUtil_Factory create(
      Provider<Context> mContextProvider,
      Provider<CompositeDisposable> mGlobalCompositeDisposableProvider) {
    return new BatteryUtil_Factory(mContextProvider, mGlobalCompositeDisposableProvider);
  }

  public static BatteryUtil newBatteryUtil(
      Context mContext, CompositeDisposable mGlobalCompositeDisposable) {
    return new BatteryUtil(mContext, mGlobalCompositeDisposable);
  }
}
