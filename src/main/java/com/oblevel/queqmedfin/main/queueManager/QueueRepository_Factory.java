/*
 * Builds QueueRepository in two steps. First it passes a CompositeDisposable, a QueueService, a
 * DataSourceImpl and a Context to the constructor. Then it sets a QueueSelectStatusViewModel field
 * through QueueRepository_MembersInjector. get() hands all five providers to provideInstance,
 * which performs both steps and returns the repository. newQueueRepository performs only the first
 * step and does not set the view model.
 */
package com.oblevel.queqmedfin.main.queueManager;

import android.content.Context;

import com.oblevel.queqmedfin.api.DataSourceImpl;
import com.oblevel.queqmedfin.main.dialog.QueueSelectStatusViewModel;
import com.oblevel.queqmedfin.network.QueueService;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds QueueRepository from its four constructor providers, then sets its injected field.
 */
public final class QueueRepository_Factory implements Factory<QueueRepository> {
  /**
   * Each repository receives the CompositeDisposable this provider yields at build time.
   */
  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  private final Provider<QueueService> mDemoQueueServiceProvider;

  private final Provider<DataSourceImpl> mDataSourceImplProvider;

  private final Provider<Context> contextProvider;

  private final Provider<QueueSelectStatusViewModel> mQueueSelectStatusViewModelProvider;

  public QueueRepository_Factory(
      Provider<CompositeDisposable> mCompositeDisposableProvider,
      Provider<QueueService> mDemoQueueServiceProvider,
      Provider<DataSourceImpl> mDataSourceImplProvider,
      Provider<Context> contextProvider,
      Provider<QueueSelectStatusViewModel> mQueueSelectStatusViewModelProvider) {
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
    this.mDemoQueueServiceProvider = mDemoQueueServiceProvider;
    this.mDataSourceImplProvider = mDataSourceImplProvider;
    this.contextProvider = contextProvider;
    this.mQueueSelectStatusViewModelProvider = mQueueSelectStatusViewModelProvider;
  }

  /**
   * Every call constructs and injects a new repository; sharing one across consumers depends on
   * scoping applied outside this class.
   */
  @Override
  public QueueRepository get() {
    return provideInstance(
        mCompositeDisposableProvider,
        mDemoQueueServiceProvider,
        mDataSourceImplProvider,
        contextProvider,
        mQueueSelectStatusViewModelProvider);
  }

  public static QueueRepository provideInstance(
      Provider<CompositeDisposable> mCompositeDisposableProvider,
      Provider<QueueService> mDemoQueueServiceProvider,
      Provider<DataSourceImpl> mDataSourceImplProvider,
      Provider<Context> contextProvider,
      Provider<QueueSelectStatusViewModel> mQueueSelectStatusViewModelProvider) {
    // The field is set only after the constructor has run, so QueueRepository's init
    // blocks cannot read mQueueSelectStatusViewModel.
    QueueRepository instance = new QueueRepository(
        mCompositeDisposableProvider.get(),
        mDemoQueueServiceProvider.get(),
        mDataSourceImplProvider.get(),
        contextProvider.get());
    // Calls the static setter, so no injector object is created per build. The view model provider
    // is asked only after the constructor returns, so it is not asked if construction throws.
    QueueRepository_MembersInjector.injectMQueueSelectStatusViewModel(
        instance, mQueueSelectStatusViewModelProvider.get());
    return instance;
  }

  public static QueueRepository_Factory create(
      Provider<CompositeDisposable> mCompositeDisposableProvider,
      Provider<QueueService> mDemoQueueServiceProvider,
      Provider<DataSourceImpl> mDataSourceImplProvider,
      Provider<Context> contextProvider,
      Provider<QueueSelectStatusViewModel> mQueueSelectStatusViewModelProvider) {
    return new QueueRepository_Factory(
        mCompositeDisposableProvider,
        mDemoQueueServiceProvider,
        mDataSourceImplProvider,
        contextProvider,
        mQueueSelectStatusViewModelProvider);
  }

  /**
   * Returns a repository without the field-set view model. Callers must set it through
   * QueueRepository_MembersInjector before any code reads mQueueSelectStatusViewModel.
   */
  public static QueueRepository newQueueRepository(
      CompositeDisposable mCompositeDisposable,
      QueueService mDemoQueueService,
      DataSourceImpl mDataSourceImpl,
      Context context) {
    return new QueueRepository(mCompositeDisposable, mDemoQueueService, mDataSourceImpl, context);
  }
}
