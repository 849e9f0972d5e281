/*
 * Obtains SharedPreferences by passing the Application from its provider to
 * AppModule.provideDefaultSharePreference, going through get(), provideInstance, then the proxy
 * method. The factory holds only the module and the provider, so it keeps no preferences object
 * itself, and each get() calls the module method again.
 */
package com.oblevel.queqmedfin.app;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the default SharedPreferences of the application from AppModule.
 */
public final class AppModule_ProvideDefaultSharePreferenceFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideDefaultSharePreferenceFactory(
      AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module, applicationProvider);
  }

  public static SharedPreferences provideInstance(
      AppModule module, Provider<Application> applicationProvider) {
    // The Application is requested anew on each call, so whatever the provider yields at that
    // moment is what the module receives.
    return proxyProvideDefaultSharePreference(module, applicationProvider.get());
  }

  public static AppModule_ProvideDefaultSharePreferenceFactory create(
      AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ProvideDefaultSharePreferenceFactory(module, applicationProvider);
  }

  public static SharedPreferences proxyProvideDefaultSharePreference(
      AppModule instance, Application application) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideDefaultSharePreference(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
