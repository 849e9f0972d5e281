/*
 * Supplies the OkHttpClient built by AppModule's provideScarletOkHttpClient. get calls
 * provideInstance, which calls proxyProvideScarletOkHttpClient, which calls the module. Nothing is
 * cached, so each get asks the module again.
 */
package com.oblevel.queqmedfin.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideScarletOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  public AppModule_ProvideScarletOkHttpClientFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module);
  }

  public static OkHttpClient provideInstance(AppModule module) {
    return proxyProvideScarletOkHttpClient(module);
  }

  public static AppModule_ProvideScarletOkHttpClientFactory create(AppModule module) {
    return new AppModule_ProvideScarletOkHttpClientFactory(module);
  }

  /**
   * A null from the module throws a NullPointerException with this message, because the provider
   * method is not marked nullable.
   */
  public static OkHttpClient proxyProvideScarletOkHttpClient(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideScarletOkHttpClient(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
