/*
 * Maps ActivitySelectSelectStatus to its injector factory in the activity-keyed multibinding map.
 * When the activity is injected, Dagger Android looks up its class key, builds an
 * ActivitySelectSelectStatusSubcomponent from the bound Builder and injects the instance. The
 * subcomponent has no modules or scope, so every injection makes a new subcomponent that uses only
 * parent bindings.
 */
package com.oblevel.queqmedfin.app;

import android.app.Activity;

import com.oblevel.queqmedfin.main.ActivitySelectSelectStatus;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindActivityModule_ContributeActivitySelectSelectStatus.ActivitySelectSelectStatusSubcomponent.class)
public abstract class BindActivityModule_ContributeActivitySelectSelectStatus {
  private BindActivityModule_ContributeActivitySelectSelectStatus() {}

  @Binds
  @IntoMap
  @ActivityKey(ActivitySelectSelectStatus.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      ActivitySelectSelectStatusSubcomponent.Builder builder);

  @Subcomponent
  public interface ActivitySelectSelectStatusSubcomponent extends AndroidInjector<ActivitySelectSelectStatus> {
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<ActivitySelectSelectStatus> {}
  }
}
