/*
 * Supplies the QueueService built by AppModule.provideScarletClient from an OkHttpClient. get()
 * delegates to provideInstance, which requests a client from clientProvider on each call and
 * passes it to the proxy. The proxy invokes the module and rejects a null result through
 * Preconditions.checkNotNull, throwing NullPointerException. create() only pairs the module with
 * the provider.
 */
package com.oblevel.queqmedfin.app;

import com.oblevel.queqmedfin.network.QueueService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideScarletClientFactory implements Factory<QueueService> {
  private final AppModule module;

  private final Provider<OkHttpClient> clientProvider;

  public AppModule_ProvideScarletClientFactory(AppModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public QueueService get() {
    return provideInstance(module, clientProvider);
  }

  public static QueueService provideInstance(AppModule module,
      Provider<OkHttpClient> clientProvider) {
    // The client is fetched here, at injection time, not when the factory is created.
    return proxyProvideScarletClient(module, clientProvider.get());
  }

  public static AppModule_ProvideScarletClientFactory create(AppModule module,
      Provider<OkHttpClient> clientProvider) {
    return new AppModule_ProvideScarletClientFactory(module, clientProvider);
  }

  public static QueueService proxyProvideScarletClient(AppModule instance, OkHttpClient client) {
    return Preconditions.checkNotNull(instance.provideScarletClient(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
