/*
 * Builds DataSourceImpl for Dagger from a single provider of ApiServiceFactoryFinancePharmacy.
 * get() and provideInstance ask that provider three times and pass the results, in order, as the
 * api, demoLogin and prodLogin arguments. Whether those are one object or three depends on how the
 * provider is scoped. create() only wraps a provider, and newDataSourceImpl skips providers and
 * takes three ready instances.
 */
package com.oblevel.queqmedfin.api;

import com.oblevel.queqmedfin.network.ApiServiceFactoryFinancePharmacy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataSourceImpl_Factory implements Factory<DataSourceImpl> {
  private final Provider<ApiServiceFactoryFinancePharmacy> apiAndDemoLoginAndProdLoginProvider;

  public DataSourceImpl_Factory(
      Provider<ApiServiceFactoryFinancePharmacy> apiAndDemoLoginAndProdLoginProvider) {
    this.apiAndDemoLoginAndProdLoginProvider = apiAndDemoLoginAndProdLoginProvider;
  }

  @Override
  public DataSourceImpl get() {
    return provideInstance(apiAndDemoLoginAndProdLoginProvider);
  }

  public static DataSourceImpl provideInstance(Provider<ApiServiceFactoryFinancePharmacy> apiAndDemoLoginAndProdLoginProvider) {
    // Each provider call happens here, once per constructor argument.
    return new DataSourceImpl(apiAndDemoLoginAndProdLoginProvider.get(), apiAndDemoLoginAndProdLoginProvider.get(), apiAndDemoLoginAndProdLoginProvider.get());
  }

  public static DataSourceImpl_Factory create(
      Provider<ApiServiceFactoryFinancePharmacy> apiAndDemoLoginAndProdLoginProvider) {
    return new DataSourceImpl_Factory(apiAndDemoLoginAndProdLoginProvider);
  }

  public static DataSourceImpl newDataSourceImpl(ApiServiceFactoryFinancePharmacy api,
                                                 ApiServiceFactoryFinancePharmacy demoLogin, ApiServiceFactoryFinancePharmacy prodLogin) {
    return new DataSourceImpl(api, demoLogin, prodLogin);
  }
}
