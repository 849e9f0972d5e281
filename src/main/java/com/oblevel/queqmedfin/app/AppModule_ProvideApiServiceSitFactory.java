/*
 * Feeds Dagger the ApiServiceFinancePharmacy from AppModule.provideApiServiceSit. get() routes
 * through provideInstance, which asks clientProvider for an OkHttpClient on each call, and then
 * through proxyProvideApiServiceSit, which calls the module. Nothing is held between calls.
 * create() builds the factory from the module and provider without requesting a client.
 */
package com.oblevel.queqmedfin.app;

import com.oblevel.queqmedfin.network.ApiServiceFinancePharmacy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideApiServiceSitFactory implements Factory<ApiServiceFinancePharmacy> {
  private final AppModule module;

  private final Provider<OkHttpClient> clientProvider;

  public AppModule_ProvideApiServiceSitFactory(AppModule module,
                                               Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public ApiServiceFinancePharmacy get() {
    return provideInstance(module, clientProvider);
  }

  public static ApiServiceFinancePharmacy provideInstance(AppModule module,
                                                          Provider<OkHttpClient> clientProvider) {
    return proxyProvideApiServiceSit(module, clientProvider.get());
  }

  public static AppModule_ProvideApiServiceSitFactory create(AppModule module,
      Provider<OkHttpClient> clientProvider) {
    return new AppModule_ProvideApiServiceSitFactory(module, clientProvider);
  }

  public static ApiServiceFinancePharmacy proxyProvideApiServiceSit(AppModule instance,
      OkHttpClient client) {
    // The module must not return null; if it does, this throws NullPointerException with the given
    // message.
    return Preconditions.checkNotNull(instance.provideApiServiceSit(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
