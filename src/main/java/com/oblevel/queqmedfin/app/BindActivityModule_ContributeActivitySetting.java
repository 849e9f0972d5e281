/*
 * Registers ActivitySetting with Dagger Android. It puts ActivitySettingSubcomponent.Builder into
 * the map keyed by activity class, and that builder creates the subcomponent that injects the
 * activity. Without this entry, injecting ActivitySetting fails at runtime because no factory is
 * bound for its class.
 */
package com.oblevel.queqmedfin.app;

import android.app.Activity;

import com.oblevel.queqmedfin.setting.ActivitySetting;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindActivityModule_ContributeActivitySetting.ActivitySettingSubcomponent.class)
public abstract class BindActivityModule_ContributeActivitySetting {
  private BindActivityModule_ContributeActivitySetting() {}

  @Binds
  @IntoMap
  @ActivityKey(ActivitySetting.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      ActivitySettingSubcomponent.Builder builder);

  @Subcomponent
  public interface ActivitySettingSubcomponent
      extends AndroidInjector<com.oblevel.queqmedfin.setting.ActivitySetting> {
    @Subcomponent.Builder
    public abstract class Builder
        extends AndroidInjector.Builder<com.oblevel.queqmedfin.setting.ActivitySetting> {}
  }
}
