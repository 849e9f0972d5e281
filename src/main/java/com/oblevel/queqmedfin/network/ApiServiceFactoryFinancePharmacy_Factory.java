/*
 * Builds ApiServiceFactoryFinancePharmacy objects for Dagger from six providers of
 * ApiServiceFinancePharmacy. The constructor and create() only store the providers, and each get()
 * resolves all six and builds a new object from them, so nothing is cached here.
 * newApiServiceFactoryFinancePharmacy builds one from instances that are already resolved. Every
 * path passes the services in the same order: sit, uat, prod, loginSit, loginUat, loginProduction.
 */
package com.oblevel.queqmedfin.network;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The six providers all have the same type, so only their position tells them apart. Swapping two
 * arguments still compiles but hands the wrong environment's service to the factory.
 */
public final class ApiServiceFactoryFinancePharmacy_Factory implements Factory<ApiServiceFactoryFinancePharmacy> {
  private final Provider<ApiServiceFinancePharmacy> sitProvider;

  private final Provider<ApiServiceFinancePharmacy> uatProvider;

  private final Provider<ApiServiceFinancePharmacy> prodProvider;

  private final Provider<ApiServiceFinancePharmacy> loginSitProvider;

  private final Provider<ApiServiceFinancePharmacy> loginUatProvider;

  private final Provider<ApiServiceFinancePharmacy> loginProductionProvider;

  public ApiServiceFactoryFinancePharmacy_Factory(
      Provider<ApiServiceFinancePharmacy> sitProvider,
      Provider<ApiServiceFinancePharmacy> uatProvider,
      Provider<ApiServiceFinancePharmacy> prodProvider,
      Provider<ApiServiceFinancePharmacy> loginSitProvider,
      Provider<ApiServiceFinancePharmacy> loginUatProvider,
      Provider<ApiServiceFinancePharmacy> loginProductionProvider) {
    this.sitProvider = sitProvider;
    this.uatProvider = uatProvider;
    this.prodProvider = prodProvider;
    this.loginSitProvider = loginSitProvider;
    this.loginUatProvider = loginUatProvider;
    this.loginProductionProvider = loginProductionProvider;
  }

  @Override
  public ApiServiceFactoryFinancePharmacy get() {
    // Delegates to provideInstance, so get() and the static path build objects the same way.
    return provideInstance(sitProvider, uatProvider, prodProvider, loginSitProvider, loginUatProvider, loginProductionProvider);
  }

  public static ApiServiceFactoryFinancePharmacy provideInstance(
      Provider<ApiServiceFinancePharmacy> sitProvider,
      Provider<ApiServiceFinancePharmacy> uatProvider,
      Provider<ApiServiceFinancePharmacy> prodProvider,
      Provider<ApiServiceFinancePharmacy> loginSitProvider,
      Provider<ApiServiceFinancePharmacy> loginUatProvider,
      Provider<ApiServiceFinancePharmacy> loginProductionProvider) {
    // Each provider's get() is called once per call, left to right, and the results go straight
    // into the constructor.
    return new ApiServiceFactoryFinancePharmacy(sitProvider.get(), uatProvider.get(), prodProvider.get(), loginSitProvider.get(), loginUatProvider.get(), loginProductionProvider.get());
  }

  public static ApiServiceFactoryFinancePharmacy_Factory create(
      Provider<ApiServiceFinancePharmacy> sitProvider,
      Provider<ApiServiceFinancePharmacy> uatProvider,
      Provider<ApiServiceFinancePharmacy> prodProvider,
      Provider<ApiServiceFinancePharmacy> loginSitProvider,
      Provider<ApiServiceFinancePharmacy> loginUatProvider,
      Provider<ApiServiceFinancePharmacy> loginProductionProvider) {
    // Stores the providers without calling them; nothing is resolved until get().
    return new ApiServiceFactoryFinancePharmacy_Factory(sitProvider, uatProvider, prodProvider, loginSitProvider, loginUatProvider, loginProductionProvider);
  }

  public static ApiServiceFactoryFinancePharmacy newApiServiceFactoryFinancePharmacy(
      ApiServiceFinancePharmacy sit, ApiServiceFinancePharmacy uat,
      ApiServiceFinancePharmacy prod, ApiServiceFinancePharmacy loginSit,
      ApiServiceFinancePharmacy loginUat, ApiServiceFinancePharmacy loginProduction) {
    // Takes services that are already resolved and skips the providers entirely.
    return new ApiServiceFactoryFinancePharmacy(sit, uat, prod, loginSit, loginUat, loginProduction);
  }
}
