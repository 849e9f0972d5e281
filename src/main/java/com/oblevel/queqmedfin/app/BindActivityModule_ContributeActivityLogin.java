/*
 * Adds ActivityLogin to the activity-keyed injector map, with ActivityLoginSubcomponent.Builder as
 * its factory. Injecting that activity then builds a fresh subcomponent and injects the instance.
 * The subcomponent has no modules or scope of its own, so it resolves everything from its parent
 * component.
 */
package com.oblevel.queqmedfin.app;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindActivityModule_ContributeActivityLogin.ActivityLoginSubcomponent.class)
public abstract class BindActivityModule_ContributeActivityLogin {
  private BindActivityModule_ContributeActivityLogin() {}

  @Binds
  @IntoMap
  @ActivityKey(com.oblevel.queqmedfin.login.ActivityLogin.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      ActivityLoginSubcomponent.Builder builder);

  @Subcomponent
  public interface ActivityLoginSubcomponent
      extends AndroidInjector<com.oblevel.queqmedfin.login.ActivityLogin> {
    @Subcomponent.Builder
    public abstract class Builder
        extends AndroidInjector.Builder<com.oblevel.queqmedfin.login.ActivityLogin> {}
  }
}
