/*
 * Supplies Dagger with the ApiServiceFinancePharmacy that
 * AppModule.provideApiServiceLoginProduction builds from an OkHttpClient. create() only stores the
 * module and the client provider, and nothing is built until get(). Through provideInstance, get()
 * asks clientProvider for a client on every call and passes it to the proxy method. The proxy
 * calls the module and runs the result through Preconditions.checkNotNull, so a null from the
 * module throws NullPointerException with that message instead of being injected.
 */
package com.oblevel.queqmedfin.app;

import com.oblevel.queqmedfin.network.ApiServiceFinancePharmacy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideApiServiceLoginProductionFactory implements Factory<ApiServiceFinancePharmacy> {
  private final AppModule module;

  private final Provider<OkHttpClient> clientProvider;

  public AppModule_ProvideApiServiceLoginProductionFactory(AppModule module,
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
    return proxyProvideApiServiceLoginProduction(module, clientProvider.get());
  }

  public static AppModule_ProvideApiServiceLoginProductionFactory create(AppModule module,
      Provider<OkHttpClient> clientProvider) {
    return new AppModule_ProvideApiServiceLoginProductionFactory(module, clientProvider);
  }

  public static ApiServiceFinancePharmacy proxyProvideApiServiceLoginProduction(AppModule instance,
      OkHttpClient client) {
    return Preconditions.checkNotNull(instance.provideApiServiceLoginProduction(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
